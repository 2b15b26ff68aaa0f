/*
 * Navigation directions for one fixed action id, carrying the screen the navigation was started
 * from as its only argument. The navigation component reads getActionId for the action and
 * getArguments for the bundle passed to the destination. equals, hashCode and toString all depend
 * only on that one field.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.io.Serializable;

public final class LanguageLevelNavAction implements NavDirections {
   public final AppEvent.LevelAndTopicsChangeSourceScreen screenOpenedFrom;

   public LanguageLevelNavAction(AppEvent.LevelAndTopicsChangeSourceScreen screenOpenedFrom) {
      this.screenOpenedFrom = screenOpenedFrom;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LanguageLevelNavAction) {
            LanguageLevelNavAction action = (LanguageLevelNavAction) other;
            // Compares the source screen by reference, so two actions are equal only when they
            // hold the same instance.
            if (screenOpenedFrom == action.screenOpenedFrom) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int getActionId() {
      return R.id.action_settingsFragment_to_languageLevelFragment;
   }

   @Override
   public final Bundle getArguments() {
      Bundle result = new Bundle();
      // Checks the argument type at runtime. A Parcelable type is stored with putParcelable,
      // otherwise a Serializable one with putSerializable, and if it is neither the bundle is
      // returned empty.
      boolean parcelable = Parcelable.class.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen.class);
      AppEvent.LevelAndTopicsChangeSourceScreen screenOpenedFrom = this.screenOpenedFrom;
      if (parcelable) {
         result.putParcelable("screenOpenedFrom", (Parcelable) (Object) screenOpenedFrom);
         return result;
      }
      if (Serializable.class.isAssignableFrom(AppEvent.LevelAndTopicsChangeSourceScreen.class)) {
         result.putSerializable("screenOpenedFrom", screenOpenedFrom);
      }
      return result;
   }

   @Override
   public final int hashCode() {
      // A null source screen makes this throw NullPointerException, since no null check is made
      // here.
      return screenOpenedFrom.hashCode();
   }

   @Override
   public final String toString() {
      return "ActionSettingsFragmentToLanguageLevelFragment(screenOpenedFrom=" + screenOpenedFrom + ")";
   }
}
