package app.core

import com.daldano.presentation.paywall.NewPaywallFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import java.util.Date
import java.util.LinkedHashSet

class PaywallPresenter(
    val appComponent: AppComponent,
    schedulers: AppHelpers,
    val tracker: PaywallTracker,
    val sessionHolder: SessionHolder,
    val billingManager: TaskHandler,
    val eventTracker: EventLogger,
    val analytics: PaywallExperimentManager,
) : BasePresenter<NewPaywallFragment>() {

    lateinit var paywallInfo: PaywallInfo
    var selectedPaywall: PaywallData? = null
    var countDownTimer: PaywallCountdownTimer? = null
    var paywallContext: PaywallContext = PaywallContext.EDUCATION
    val items = LinkedHashSet<Any>()

    /**
     * The view must be attached before loading so that onPaywallLoaded can reach it; the countdown
     * starts on each attach.
     */
    override fun attachView(fragment: NewPaywallFragment) {
        super.attachView(fragment)
        loadPaywall()
        startCountdown()
    }

    /**
     * Cancelling here keeps the timer from ticking against a detached fragment; a later attach
     * makes a fresh one.
     */
    override fun detachView(fragment: NewPaywallFragment) {
        countDownTimer?.cancel()
        countDownTimer = null
        super.detachView(fragment)
    }

    /**
     * Products are mapped on the background scheduler and delivered on the main thread; errors are
     * ignored, and the subscription is added to disposables.
     */
    fun loadPaywall() {
        val appComponent = this.appComponent
        val source = RxHelpers.mapSource(appComponent.billing.repository.products, Mapper2(16))
        val single = SourceOperator(source, ItemMapper(13), 2)
            .transform(ScrollObserver(appComponent))
            .runOn(WorkSchedulers.background)
        val mainScheduler = UiSchedulers.main()
        ScheduledSingle(single, mainScheduler, 0)
            .subscribe(
                { onPaywallLoaded(it) },
                { }
            )
            .also { disposables.add(it) }
    }

    /**
     * The event is logged before the selection changes, and the view update is skipped when no
     * view is attached.
     */
    fun onPaywallLoaded(paywall: PaywallData) {
        eventTracker.logEvent(
            PermissionOrProductEvent(
                paywall.details.type,
                paywall.offer.isPopular(),
            )
        )

        selectedPaywall = paywall

        view?.updateOfferSelection(paywall, true)
    }

    fun startCountdown() {
        // Cancels any running timer first so that repeated calls never leave two timers running.
        countDownTimer?.cancel()
        // Remaining milliseconds until the deadline computed from now; this value can be zero or
        // negative if the deadline has already passed.
        val diffMillis = AppHelpers.deadlineFrom(Date(), 0).time - System.currentTimeMillis()
        countDownTimer = PaywallCountdownTimer(diffMillis, this).also { it.start() }
    }
}
