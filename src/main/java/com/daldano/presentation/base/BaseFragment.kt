/*
 * Base fragment that inflates a view binding with the function passed to its constructor and keeps
 * that binding only between onCreateView and onDestroyView. Once the view exists, it applies the
 * subclass's statusBarConfig to the host activity and shows or hides the host's bottom navigation
 * to match. When a fragment that opts in through shouldShowSplash() is restored from saved state,
 * onViewCreated first applies dark settings and navigates to the training destination. Subclasses
 * override statusBarConfig and shouldShowSplash to choose these behaviours.
 */
package com.daldano.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.core.ActivitySingleBinding
import app.core.HostActivity
import app.core.BindingRoot
import app.core.StatusBarStyle
import app.core.UiSettings
import com.engbright.R

abstract class BaseFragment<VB : BindingRoot>(
    private val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>,
) : Fragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment does not hold
     * on to the old view hierarchy.
     */
    private var _binding: VB? = null
    open val statusBarConfig: UiSettings?
        get() = null
    open fun shouldShowSplash(): Boolean = false

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = _binding as VB

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the root view to the fragment manager.
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a restore (non-null saved state) on a fragment that opts in takes this path; a
        // first creation skips it.
        if (savedInstanceState != null && shouldShowSplash()) {
            val style = StatusBarStyle.Dark
            val darkSettings = UiSettings(style, style, true)
            (requireActivity() as? HostActivity<*, *, *, *>)?.applyUiSettings(darkSettings, 2000L)
            val controller = findNavController()
            val currentDestination = controller.currentDestination
            if (currentDestination != null) {
                val id = currentDestination.id
                // If a training entry is on the back stack, that entry and everything above it are
                // popped before the new one is pushed, so the back stack holds at most one
                // training entry.
                val options = navOptions { popUpTo(R.id.trainingFragment) { inclusive = true } }
                // navigate only while the current destination is still the same
                val destination = controller.currentDestination
                if (destination != null && id == destination.id) {
                    controller.navigate(R.id.trainingFragment, null, options)
                }
            }
        }
        (requireActivity() as? HostActivity<*, *, *, *>)?.applyUiSettings(statusBarConfig, 0L)
        // Only a host whose binding is ActivitySingleBinding has the bottom navigation view; any
        // other host is left as it is.
        val singleActivity = (requireActivity() as? HostActivity<*, *, *, *>)?.takeIf { it.binding is ActivitySingleBinding }
        if (singleActivity != null) {
            val configuration = statusBarConfig
            // A null config counts as having no bottom menu, so the default null statusBarConfig
            // hides the bar.
            val hasBottomMenu = configuration?.hasBottomMenu ?: false
            (singleActivity.binding as ActivitySingleBinding).bottomNavigationView.visibility = if (hasBottomMenu) View.VISIBLE else View.GONE
        }
    }
}
