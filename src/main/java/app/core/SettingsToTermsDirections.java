/*
 * Describes the navigation from settings to terms: a fixed action id plus a bundle holding the
 * page to show.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.daldano.presentation.terms.TermsType;
import com.engbright.R;

/**
 * Navigation action from settings to the terms screen, carrying which page it shows (the key
 * TermsFragmentArgs reads).
 */
public final class SettingsToTermsDirections implements NavDirections {
    public final TermsType termsType;

    public SettingsToTermsDirections(TermsType termsType) {
        this.termsType = termsType;
    }

    @Override
    public final int getActionId() {
        // Navigation resolves this id in the graph, so it must stay an action leading to the terms
        // destination.
        return R.id.action_settingsFragment_to_termsFragment;
    }

    @Override
    public final Bundle getArguments() {
        // Each call builds a new bundle; the key termsType must match what the destination reads.
        Bundle bundle = new Bundle();
        // An enum is Serializable.
        bundle.putSerializable("termsType", this.termsType);
        return bundle;
    }
}
