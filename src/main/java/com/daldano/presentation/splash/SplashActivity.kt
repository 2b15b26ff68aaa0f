/*
 * Runs startup work and then hands routing to the presenter. onCreate calls StartAppHelper.start,
 * passes the launch intent to the presenter's notification, app-route and Facebook deep link
 * checks, runs the Amplitude session check, and only then calls openScreen. Intents that arrive
 * later through onNewIntent go only to the notification handler. Both open methods start the next
 * activity with the promo code extra and then finish the splash.
 */
package com.daldano.presentation.splash

import android.content.Intent
import android.os.Bundle

import com.daldano.presentation.choose_language.ChooseLanguageActivity
import com.daldano.presentation.main.SingleActivity

import app.core.BaseActivity
import app.core.MvpView
import app.core.SplashPresenter
import app.core.ActivityInjector
import app.core.StartAppHelper

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class SplashActivity : BaseActivity<SplashPresenter>(null), MvpView {

    @Inject
    lateinit var splashPresenter: Provider<SplashPresenter>

    @JvmField
    var injected = false

    init {
        // Hand injection (no Hilt processor): the activity component sets splashPresenter.
        addOnContextAvailableListener(ActivityInjector(this, 3))
    }

    fun generatedComponent(): Any = ActivityComponentManager(this).generatedComponent()

    override fun createPresenter() = splashPresenter.get()

    override fun getMvpView(): MvpView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartAppHelper.start()
        presenter.run {
            handleNotificationIntent(intent)
            checkIntentForRouteFromApps(intent)
            checkIntentForFacebookDeepLink(intent)
            checkAmplitudeSession(this@SplashActivity)
            openScreen()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes the newly delivered intent; setIntent is never called
        // here.
        presenter.handleNotificationIntent(intent)
    }

    fun openMainScreen(promocode: String?) {
        val intent = Intent(this, SingleActivity::class.java)
        // If SingleActivity is already in the task, the activities above it are cleared and that
        // instance receives the intent in onNewIntent instead of a new instance being created.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("w2w_promocode", promocode)
        startActivity(intent)
        finish()
    }

    fun openChooseLanguageScreen(promocode: String?) {
        // No flags are set here, so the activity is launched normally on the current task.
        val intent = Intent(this, ChooseLanguageActivity::class.java)
        intent.putExtra("w2w_promocode", promocode)
        startActivity(intent)
        finish()
    }
}
