/*
 * Navigation action from the settings screen to the topics screen. It carries the screen the
 * topics screen was opened from, which the destination receives in its argument bundle under the
 * key screenOpenedFrom.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class SettingsToTopicsDirections implements NavDirections {
    public final AppEvent.LevelAndTopicsChangeSourceScreen screenOpenedFrom;

    public SettingsToTopicsDirections(AppEvent.LevelAndTopicsChangeSourceScreen screenOpenedFrom) {
        this.screenOpenedFrom = screenOpenedFrom;
    }

    @Override
    public final int getActionId() {
        return R.id.action_settingsFragment_to_topicsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Chooses how to store the argument by checking its class at runtime, Parcelable first and
        // then Serializable; if it is neither, the bundle is returned empty.
        if (Parcelable.class.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen.class)) {
            bundle.putParcelable("screenOpenedFrom", (Parcelable) (Object) this.screenOpenedFrom);
        } else if (Serializable.class.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen.class)) {
            bundle.putSerializable("screenOpenedFrom", this.screenOpenedFrom);
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the argument by reference, so two actions are equal only when they carry the
        // very same instance.
        if ((obj instanceof SettingsToTopicsDirections) && this.screenOpenedFrom == ((SettingsToTopicsDirections) obj).screenOpenedFrom) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null screenOpenedFrom; a null value makes this throw
        // NullPointerException.
        return this.screenOpenedFrom.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionSettingsFragmentToTopicsFragment(screenOpenedFrom=" + this.screenOpenedFrom + ")";
    }
}
