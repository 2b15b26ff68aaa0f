package app.core;

import com.daldano.presentation.paywall.NewPaywallFragment;

/**
 * Hand injection of NewPaywallFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider and product mapper.
 */
public interface NewPaywallInjector {
    void injectNewPaywallFragment(NewPaywallFragment fragment);
}
