/*
 * Base for presenter-backed activities whose layout comes from a view binding built by the
 * supplied inflater function. The activity serves as its own MVP view, so a subclass must
 * implement V. Status and navigation bar icon colours are applied with a delay, when the caller
 * asks for them.
 */
package app.core

import android.view.LayoutInflater
import androidx.core.view.WindowCompat

/**
 * Presenter activity whose content is a view binding made by [bindingInflater]; fragments set
 * the colour of the system bar icons through [applyUiSettings].
 */
abstract class HostActivity<V : MvpView, VB : BindingRoot, P : BasePresenter<V>, I : Function1<LayoutInflater, *>>(
    private val bindingInflater: I,
) : BaseActivity<P>(null) {

    @Suppress("UNCHECKED_CAST")
    val binding: VB by lazy { bindingInflater.invoke(layoutInflater) as VB }

    @Suppress("UNCHECKED_CAST")
    open fun getView(): V = this as V

    override fun getMvpView(): MvpView = getView()

    /**
     * Sets the status and navigation bar icon colours after [delayMillis]; a null [settings] or
     * style leaves that bar as it is.
     */
    fun applyUiSettings(settings: UiSettings?, delayMillis: Long) {
        if (settings == null) return
        val decorView = window.decorView
        // The work runs on the decor view's message queue after the delay, so the insets
        // controller is taken at that time rather than now.
        decorView.postDelayed({
            val controller = WindowCompat.getInsetsController(window, decorView)
            val statusBar = settings.statusBarIconsColor
            // Dark maps to light appearance, which means dark icons on a light bar; any other
            // non-null style sets it to false.
            if (statusBar != null) controller.isAppearanceLightStatusBars = statusBar == StatusBarStyle.Dark
            val navigationBar = settings.navigationBarIconsColor
            if (navigationBar != null) controller.isAppearanceLightNavigationBars = navigationBar == StatusBarStyle.Dark
        }, delayMillis)
    }
}
