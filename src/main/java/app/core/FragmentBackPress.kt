/*
 * Installs a back-press override that lasts as long as the fragment's view.
 */
package app.core

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/** The back button runs onBack (in place of going back) while the fragment's view lives. */
fun Fragment.handleBackPress(onBack: () -> Unit) {
    // Must run after the view exists, because viewLifecycleOwner throws before that. The callback
    // is removed when the view is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}

/** The same back handling under the name the AI dialog screens give it. */
fun Fragment.onBackPressedCallback(onBack: () -> Unit) = handleBackPress(onBack)
