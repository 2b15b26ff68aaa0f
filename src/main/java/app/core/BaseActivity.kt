/*
 * Base activity that ties a presenter to the activity's lifecycle. Subclasses supply the presenter
 * and the view it talks to.
 */
package app.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity driven by a presenter: the presenter is made on first use, attached to [getMvpView]
 * in onCreate, resumed and paused with the activity, and detached in onDestroy.
 * [layoutId], when given, is set as the content view.
 */
abstract class BaseActivity<P : BasePresenter<*>>(private val layoutId: Int?) : AppCompatActivity() {

    /**
     * Lazy, so createPresenter runs once, on first access. That is the attach in onCreate unless a
     * subclass reads the presenter earlier.
     */
    val presenter: P by lazy { createPresenter() }

    /** The permission checks the activity component gives the start activities (ActivityInjector). */
    lateinit var notificationPermissionChecker: NotificationPermissionChecker

    abstract fun createPresenter(): P

    abstract fun getMvpView(): MvpView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId?.let { setContentView(it) }
        presenter.attach(getMvpView())
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        // The presenter is paused before super.onPause and detached before super.onDestroy, so it
        // stops while the activity is still in its current state.
        presenter.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // getMvpView must again return a view of the presenter's view type. Detaching also clears
        // the presenter's subscriptions.
        presenter.detach(getMvpView())
        super.onDestroy()
    }
}
