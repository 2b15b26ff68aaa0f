/*
 * A single-method interface whose implementation fills a TermsFragment's injected dependencies.
 */
package app.core;

import com.daldano.presentation.terms.TermsFragment;

/** Hand injection of TermsFragment: the fragment component implements this. */
public interface TermsComponent {
    void injectTermsFragment(TermsFragment fragment);
}
