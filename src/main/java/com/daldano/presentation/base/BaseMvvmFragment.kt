/*
 * Fragment base for view-model screens that owns the view binding and sets up the host activity's
 * chrome. onStart shows or hides the bottom navigation based on shouldShowSplash(), and
 * onViewCreated applies UiSettings built from navigationBarTheme and statusBarTheme. The lifecycle
 * overrides are final, so subclasses keep these steps.
 */
package com.daldano.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.ActivitySingleBinding
import app.core.BaseViewModel
import app.core.HostActivity
import app.core.BindingRoot
import app.core.StatusBarStyle
import app.core.UiSettings

abstract class BaseMvvmFragment<VB : BindingRoot, VM : BaseViewModel>(
    private val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>,
) : Fragment() {

    /**
     * Exists only between onCreateView and onDestroyView; binding throws IllegalStateException
     * outside that span.
     */
    private var _binding: VB? = null

    protected val binding: VB
        get() = checkNotNull(_binding)

    /**
     * Both themes are null by default; subclasses override them to set a style.
     */
    open val statusBarTheme: StatusBarStyle?
        get() = null
    open val navigationBarTheme: StatusBarStyle?
        get() = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    final override fun onPause() {
        // Pauses the subclass's view model before the fragment itself pauses.
        createViewModel().pause()
        super.onPause()
    }

    final override fun onStart() {
        // show or hide the bottom navigation of the main activity
        (requireActivity() as? HostActivity<*, *, *, *>)?.takeIf { it.binding is ActivitySingleBinding }?.apply {
            (this.binding as ActivitySingleBinding).bottomNavigationView.visibility = if (shouldShowSplash()) View.VISIBLE else View.GONE
        }
        // Visibility is set before super.onStart, so it changes before the fragment is started.
        super.onStart()
    }

    /**
     * Only a HostActivity receives the settings; the safe cast skips any other activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as? HostActivity<*, *, *, *>)?.applyUiSettings(UiSettings(navigationBarTheme, statusBarTheme), 0L)
    }

    /**
     * False by default, which makes onStart hide the bottom navigation.
     */
    open fun shouldShowSplash(): Boolean = false

    abstract fun createViewModel(): VM
}
