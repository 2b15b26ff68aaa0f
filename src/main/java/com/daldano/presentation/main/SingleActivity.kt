/*
 * Hosts the app's single-activity navigation. It keeps its own lazily created Hilt component and
 * injects the presenter once a context is available. In onCreate it inflates the binding, binds
 * the bottom navigation bar to the nav host's controller and, on a fresh start, redirects out of
 * the onboarding once according to stored flags. Lifecycle calls and incoming intents go to the
 * presenter, which receives the "w2w_promocode" extra. Helper methods put an extra view on the
 * second tab's icon and open the activation dialog.
 */
package com.daldano.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialogArgs
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType
import com.engbright.R
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarMenuView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.core.ActivitySingleBinding
import app.core.ActivitySingleInflater
import app.core.ActionNewOnboardingToThankYou
import androidx.activity.enableEdgeToEdge
import dagger.hilt.internal.GeneratedComponentManager
import app.core.HostActivity
import javax.inject.Provider
import app.core.MainView
import app.core.ActivityInjector
import app.core.NavigationUtils
import dagger.hilt.internal.Preconditions
import app.core.SingleActivityPresenter
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class SingleActivity :
    HostActivity<MainView, ActivitySingleBinding, SingleActivityPresenter, ActivitySingleInflater>(
        ActivitySingleInflater.INFLATER
    ), GeneratedComponentManager<Any>, MainView {

    /**
     * Null until initViewModel takes it from the component manager; the safe call in onDestroy
     * skips clearing while it is still null.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val lock = Any()
    @JvmField
    var injected = false

    /**
     * Injected through the context-available listener; reading it before that listener has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var singleActivityPresenter: Provider<SingleActivityPresenter>
    /**
     * Set in onCreate after setContentView; navigateToW2wActivation reads it, so calling that
     * method before onCreate has set it throws.
     */
    lateinit var navController: NavController

    init {
        // Injects the dependencies once the activity has a context
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    /**
     * Delegates to the injected provider, so whether repeated calls share one presenter depends on
     * how the provider is bound.
     */
    override fun createPresenter(): SingleActivityPresenter = singleActivityPresenter.get()

    /**
     * Wraps the base factory with Hilt's activity factory, so Hilt view models are built with
     * injected dependencies and other view models fall back to the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val factory = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, factory)
        }

    override fun getView() = this

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Double-checked locking: the fast path skips the lock once the manager exists, and the second
     * check inside the lock stops two threads from each creating one.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * enableEdgeToEdge runs first, and the base onCreate runs inside initViewModel, so that method
     * must be called exactly once here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        initViewModel(savedInstanceState)

        // The content view is set before the lookup below because the NavHostFragment exists only
        // once the layout holding R.id.navHostFragment is attached; the cast throws if it is
        // missing or of another type.
        setContentView(binding.root)

        navController =
            (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        binding.bottomNavigationView.setupWithNavController(navController)
        // The tabs pop to the graph's start destination; the training tab is the one that stays
        // under them once the onboarding has left the back stack.
        navController.graph.setStartDestination(R.id.trainingFragment)
        // With any reselection listener set, tapping the current tab again skips the bar's
        // selection handling, so that tab's destination is not navigated to anew.
        binding.bottomNavigationView.setOnItemReselectedListener {
            // disable re-selection
        }

        with(presenter) {
            // Runs only while the flag is set and clears it afterwards, and not when the activity
            // is rebuilt from its saved state (its presenter is new then, and the back stack is
            // restored), so the redirect below happens once per start, not on every recreation.
            if (needToShowLastScreenOnStart && savedInstanceState == null) {
                with(sharedPrefs) {
                    onboardingStateStore.getOnboardingStatus()
                    // Example: with isRevenueCatInitialized true and showLastScreenOnStart false,
                    // the thank-you action runs with the onboarding trial paywall contexts. With
                    // showLastScreenOnStart true, it goes to training if isOnboardingCompleted and
                    // to the vocabulary test intro otherwise. With both false nothing navigates,
                    // but the flag is still cleared.
                    if (isRevenueCatInitialized || showLastScreenOnStart) {
                        // Without the last screen flag the paywall is opened again
                        if (!showLastScreenOnStart) {
                            (presenter.view as SingleActivity?)?.let { activity ->
                                NavigationUtils.navigate(
                                    activity.navController,
                                    ActionNewOnboardingToThankYou(
                                        AiDialogsPaywallContext.OnboardingTrialInfo,
                                        PaywallContext.ONBOADRING
                                    )
                                )
                            }
                        } else {
                            if (isOnboardingCompleted) {
                                (presenter.view as SingleActivity?)?.let { activity ->
                                    NavigationUtils.navigate(
                                        R.id.action_newOnboardingFragment_to_trainingFragment,
                                        activity.navController
                                    )
                                }
                            } else {
                                (presenter.view as SingleActivity?)?.let { activity ->
                                    NavigationUtils.navigate(
                                        R.id.action_newOnboardingFragment_to_vocabularyTestIntroFragment,
                                        activity.navController
                                    )
                                }
                            }
                        }
                    }
                    // The last screen is restored only once
                    needToShowLastScreenOnStart = false
                }
            }
        }
        // A missing extra yields null, which is passed on as is; the same call in onNewIntent
        // covers intents delivered to an instance that is already running.
        presenter.handleLinkParams(intent.extras?.getString("w2w_promocode"))
    }

    /**
     * The holder is cleared only after the base class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * Only the new intent's extras are read; getIntent() still returns the original intent because
     * setIntent is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.handleLinkParams(intent.extras?.getString("w2w_promocode"))
    }

    /**
     * Both pause and resume reach the presenter after the base call has run.
     */
    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    /**
     * Runs the base onCreate, during which the injection listener fires, then keeps the
     * component's saved-state holder. An invalid holder gets the activity's default creation
     * extras so view models can get a SavedStateHandle. checkState throws IllegalStateException
     * when its condition is false.
     */
    fun initViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val holder = componentManager().savedStateHandleHolder
        savedStateHandleHolder = holder

        if (holder.isInvalid) {
            val extras = defaultViewModelCreationExtras
            Preconditions.checkState(
                this is androidx.activity.ComponentActivity,
                "setExtras should only be called for an Activity that extends ComponentActivity"
            )
            holder.setExtras(extras)
        }
    }

    /**
     * Keyed by destination id; holds at most one view per key because addAiDialogView removes the
     * previous one first.
     */
    private val addedViews = mutableMapOf<Int, View?>()

    /**
     * Reaches the container by fixed child positions; each as-cast throws ClassCastException if
     * the bar's internal view tree has another shape.
     */
    fun addAiDialogView(view: ImageView) {
        removeAiDialogView()

        // Icon container of the second bottom navigation item
        val container = (((binding.bottomNavigationView.getChildAt(0) as NavigationBarMenuView)
            .getChildAt(1) as NavigationBarItemView)
            .getChildAt(0) as FrameLayout)

        container.addView(view)
        addedViews[R.id.aiDialogsFragment] = view
    }

    /**
     * Does nothing harmful when no view was added: the lookup yields null, no view is removed, and
     * removing the absent key changes nothing.
     */
    fun removeAiDialogView() {
        addedViews.getOrDefault(R.id.aiDialogsFragment, null)?.let { viewToRemove ->
            val container = (((binding.bottomNavigationView.getChildAt(0) as NavigationBarMenuView)
                .getChildAt(1) as NavigationBarItemView)
                .getChildAt(0) as FrameLayout)
            container.removeView(viewToRemove)
        }
        addedViews.remove(R.id.aiDialogsFragment)
    }

    /**
     * Addresses the dialog by its destination id rather than by an action, passing the arguments
     * as a bundle built from the generated args class.
     */
    fun navigateToW2wActivation(
        type: W2wActivationType,
        organizationId: Long?,
        inviterName: String?
    ) {
        // A null organization id (the access's end date) is passed as -1, the arguments' "no date".
        navController.navigate(
            R.id.w2wActivationDialog,
            W2wActivationDialogArgs(
                type,
                inviterName,
                organizationId ?: -1L
            ).toBundle()
        )
    }
}
