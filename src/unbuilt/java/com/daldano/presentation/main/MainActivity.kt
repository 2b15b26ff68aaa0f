/*
 * Hosts the main screen: it inflates the layout, routes bottom-navigation taps to FeedPresenter,
 * and pads the content below the status bar unless fullscreen mode is on. applyScreenState
 * recolors the status bar and navigation bar for each screen state. The lifecycle callbacks pass
 * onCreate, onStart, onStop and onDestroy on to the two config refresh use cases and to the
 * presenter. ConnectivityReceiver is registered only between onStart and onStop, so a regained
 * connection triggers a config refresh while the activity is started. The view fields are assigned
 * from find in onCreate, so the other methods depend on onCreate having run first.
 */
package com.daldano.presentation.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.net.ConnectivityManagerCompat
import androidx.core.view.ViewCompat
import com.daldano.App
import com.daldano.util.AudioPlayer
import com.engbright.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import common.ABGroupUseCase
import common.ActivityTracker
import common.Analytics
import common.AppSettings
import common.BaseActivity
import common.CheckNotAcknowledgedPurchasesUseCase
import common.DateUtil
import common.FeedPresenter
import common.HotAnalytics
import common.RefreshConfigUseCase
import common.RefreshUserConfigUseCase
import common.ScreenState
import common.ScreenView
import common.UserVisitTrackingUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.UI
import org.jetbrains.anko.contentView
import org.jetbrains.anko.find
import org.jetbrains.anko.include
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class MainActivity : BaseActivity() {

    /**
     * The first child of this view is treated as the current screen by onBackPressed and onResume,
     * and its top padding carries the status-bar inset.
     */
    lateinit var contentHolder: ViewGroup

    lateinit var screenRoot: ViewGroup

    lateinit var bottomNavigation: BottomNavigationView

    @Inject
    lateinit var feedPresenter: FeedPresenter

    @Inject
    lateinit var hotAudioPlayer: AudioPlayer

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var refreshConfigUseCase: RefreshConfigUseCase

    @Inject
    lateinit var refreshUserConfigUseCase: RefreshUserConfigUseCase

    @Inject
    lateinit var hotAnalytics: HotAnalytics

    @Inject
    lateinit var abGroupUseCase: ABGroupUseCase

    @Inject
    lateinit var userVisitTrackingUseCase: UserVisitTrackingUseCase

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var checkNotAcknowledgedPurchasesUseCase: CheckNotAcknowledgedPurchasesUseCase

    /**
     * Created once in onCreate, then registered in every onStart and unregistered in every onStop.
     */
    lateinit var connectivityReceiver: ConnectivityReceiver

    @Inject
    lateinit var dateUtil: DateUtil

    /**
     * The last top inset delivered to the insets listener; it stays 0 until the first dispatch, so
     * setFullscreenMode(false) before then gives zero padding.
     */
    private var statusBarInset: Int = 0

    /**
     * The insets listener also reads this flag, so a later inset dispatch keeps the padding at 0
     * while fullscreen is on.
     */
    val fullscreen = AtomicBoolean(false)

    /**
     * Holds the purchase-check subscription started in onStart; clear() in onStop disposes it but
     * leaves the container usable for the next start.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs on every onStart and re-reads the strings through contentView's context; if contentView
     * is null the titles are set to null.
     */
    private fun updateMenuTitles() {
        bottomNavigation.menu.findItem(R.id.action_statistics).title =
            contentView?.context?.getString(R.string.Progress)

        bottomNavigation.menu.findItem(R.id.action_tasks).title =
            contentView?.context?.getString(R.string.main_menu_tasks)

        bottomNavigation.menu.findItem(R.id.action_preferences).title =
            contentView?.context?.getString(R.string.main_menu_preferences)
    }

    fun selectStatisticsTab() {
        bottomNavigation.selectedItemId = R.id.action_statistics
    }

    /**
     * The same selector list tints both icons and text, so the two always match.
     */
    private fun setBottomNavTint(light: Boolean) {
        val tintColor = when {
            light -> ContextCompat.getColorStateList(this, R.color.main_menu_color_selector_light)
            else -> ContextCompat.getColorStateList(this, R.color.main_menu_color_selector)
        }
        bottomNavigation.itemIconTintList = tintColor
        bottomNavigation.itemTextColor = tintColor
    }

    /**
     * Stores the flag so the insets listener makes the same choice later: enabled gives padding 0,
     * disabled restores the last known inset.
     */
    fun setFullscreenMode(enabled: Boolean) {
        val inset = if (enabled) 0 else statusBarInset
        fullscreen.set(enabled)
        contentHolder.setPadding(0, inset, 0, 0)
    }

    private fun setLightStatusBar(light: Boolean) {
        // The light status bar flag exists only from API 23, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            var flags: Int = decor.systemUiVisibility
            // OR sets only the light bit and AND with its inverse clears only that bit, so the
            // other visibility flags are kept.
            if (light) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            decor.systemUiVisibility = flags
        }
    }

    fun refreshFeed() {
        feedPresenter.refresh()
    }

    /**
     * duration is the cross-fade length in milliseconds, used only on the fade path; instant
     * forces a direct color swap.
     */
    fun applyScreenState(
        screenState: ScreenState,
        duration: Int,
        instant: Boolean
    ) {
        window.statusBarColor = screenState.statusBarColor(this)

        // cross-fade the bar color only while the bar stays visible
        val oldVisibility = bottomNavigation.visibility
        val newVisibility = screenState.bottomNavigationVisibility()

        // The color is swapped directly when visibility changes, when the bar is not visible, or
        // when instant is set. For example VISIBLE to VISIBLE with instant false fades, while GONE
        // to VISIBLE swaps at once.
        if (oldVisibility != newVisibility || newVisibility != View.VISIBLE || instant) {
            bottomNavigation.background = ColorDrawable(ContextCompat.getColor(this, screenState.style().backgroundColor()))
            bottomNavigation.visibility = newVisibility
        } else {
            val background = bottomNavigation.background
            if (background != null) {
                val color = ColorDrawable(ContextCompat.getColor(this, screenState.style().backgroundColor()))
                // Fades from whatever background is current; after earlier calls that background
                // is itself a TransitionDrawable, so the layers nest.
                val transitionDrawable = TransitionDrawable(arrayOf(background, color))
                transitionDrawable.startTransition(duration)
                bottomNavigation.background = transitionDrawable
            } else bottomNavigation.background = ColorDrawable(ContextCompat.getColor(this, screenState.style().backgroundColor()))
        }

        setLightStatusBar(screenState.style().lightStatusBar())
        setBottomNavTint(screenState.style().lightMenu())
    }

    /**
     * Counting and saving the visit time happen only for a new visit, but a visit event is logged
     * on every call.
     */
    private fun trackVisit() {
        if (userVisitTrackingUseCase.isNewVisit()) {
            userVisitTrackingUseCase.countVisit()
            userVisitTrackingUseCase.saveVisitTime()
        }

        val groupId = userVisitTrackingUseCase.groupId()
        val visitNumber = userVisitTrackingUseCase.visitNumber()
        val userIdHash = dateUtil.daysSince(userVisitTrackingUseCase.groupId())
        val source = userVisitTrackingUseCase.source()

        hotAnalytics.logVisit(
            sourceId = groupId,
            userIdHash = userIdHash,
            visitNumber = visitNumber,
            source = source
        )
    }

    /**
     * Holds the use cases through weak references so that the receiver does not keep them
     * reachable; if one has been collected, its refresh is skipped.
     */
    class ConnectivityReceiver(
        refreshConfigUseCase: RefreshConfigUseCase,
        refreshUserConfigUseCase: RefreshUserConfigUseCase
    ) : BroadcastReceiver() {
        private val refreshConfigRef: WeakReference<RefreshConfigUseCase> =
            WeakReference(refreshConfigUseCase)
        private val refreshUserConfigRef: WeakReference<RefreshUserConfigUseCase> =
            WeakReference(refreshUserConfigUseCase)

        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // A null NetworkInfo counts as disconnected.
            val activeNetwork: NetworkInfo? =
                ConnectivityManagerCompat.getNetworkInfoFromBroadcast(connectivityManager, intent)
            val isConnected: Boolean = activeNetwork?.isConnected == true
            // Only a connect triggers a refresh; disconnect broadcasts are ignored.
            if (isConnected) {
                refreshConfigRef.get()?.refresh()
                refreshUserConfigRef.get()?.refresh()
            }
        }
    }

    /**
     * The current screen gets the back press first, and a true result consumes it.
     */
    override fun onBackPressed() {
        val fragment = contentHolder.getChildAt(0)
        if (fragment is ScreenView) {
            if (fragment.handleBackPressed()) return
            else super.onBackPressed()
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every @Inject field is set before the rest of
        // creation.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The find calls below depend on this layout having been inflated as the content view.
        UI { include<ViewGroup>(R.layout.main_activity) }

        screenRoot = find(R.id.layoutScreenRoot)
        contentHolder = find(R.id.layoutContent)
        bottomNavigation = find(R.id.bottomNavigation)

        // The selection is set before the listener is attached, so this initial choice does not
        // call showTasks.
        bottomNavigation.selectedItemId = R.id.action_tasks
        bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.action_tasks -> feedPresenter.showTasks()
                R.id.action_preferences -> feedPresenter.showPreferences()
                R.id.action_statistics -> feedPresenter.showStatistics()
            }
            return@setOnNavigationItemSelectedListener true
        }

        // keep the content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(screenRoot) { _, insets ->
            statusBarInset = insets.systemWindowInsetTop
            // The padding is recomputed on each inset dispatch and honors the fullscreen flag.
            contentHolder.setPadding(0, if (fullscreen.get()) 0 else statusBarInset, 0, 0)

            // The insets are returned unconsumed, so child views still receive them.
            return@setOnApplyWindowInsetsListener insets
        }

        // These flags let the content draw behind the status bar, which is why the listener above
        // adds the top padding itself.
        findViewById<View>(android.R.id.content).systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        analytics.initialize(this)
        hotAnalytics.setAbGroup(abGroupUseCase.getGroup().groupName())

        trackVisit()

        refreshConfigUseCase.onCreate()
        refreshUserConfigUseCase.onCreate()

        // Receives the same use case instances that this activity drives through its lifecycle.
        connectivityReceiver = ConnectivityReceiver(refreshConfigUseCase, refreshUserConfigUseCase)

        // The view is attached before onCreate, so the presenter can use it from its first
        // callback.
        feedPresenter.attachView(this)
        feedPresenter.onCreate()
        // The soft keyboard neither resizes nor pans this window.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroy() {
        refreshConfigUseCase.onDestroy()
        refreshUserConfigUseCase.onDestroy()
        super.onDestroy()
        hotAudioPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        (contentHolder.getChildAt(0) as? ScreenView)?.onResume()
    }

    override fun onStart() {
        super.onStart()
        refreshConfigUseCase.onStart()
        refreshUserConfigUseCase.onStart()
        // The result is ignored; the subscription is kept only so that onStop can dispose it.
        checkNotAcknowledgedPurchasesUseCase
            .execute()
            .subscribe()
            .addTo(disposables)

        updateMenuTitles()
        feedPresenter.onStart()
        ActivityTracker.onStart(this)

        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on every start; the matching unregister is in onStop.
        registerReceiver(connectivityReceiver, intentFilter)
    }

    override fun onStop() {
        analytics.flush()

        refreshConfigUseCase.onStop()
        refreshUserConfigUseCase.onStop()
        disposables.clear()

        feedPresenter.onStop()
        // Unregistered before super.onStop, which pairs with the registration in onStart.
        unregisterReceiver(connectivityReceiver)
        super.onStop()
    }
}
