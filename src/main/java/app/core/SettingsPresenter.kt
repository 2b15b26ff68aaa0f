/*
 * Computes the settings screen's state off the main thread and hands it to a TaggedDispatcher that
 * feeds the fragment. update runs on attach and from updateView and refreshView. readState turns
 * the access state into days left and an optional offer, then reads the learning settings from
 * NotificationSwitchState. restorePurchases stores the first restored purchase state, waits for
 * the access state holder's next value and then calls update again.
 */
package app.core

import com.daldano.billing.data.AppAccessState
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.settings.SettingsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * What the settings list shows (TaskRunnable case 24 builds the rows from it): the offer and the
 * days of access left (-1: no access row), the learning settings and the app rating.
 */
data class SettingsState(
    val subscriptionOffer: DiscountOffer?,
    val daysLeft: Int,
    val languageLevels: Set<LanguageLevel>,
    val wordsPerDay: Int,
    val listeningEnabled: Boolean,
    val pronunciationEnabled: Boolean,
    val answerSoundEnabled: Boolean,
    val rating: Int,
)

/**
 * Presenter of the settings tab: reads the settings into [state] and has the fragment show them
 * (TaggedDispatcher case 15). Its row callbacks are ReceiverCallback case 11 (buttons) and 12 (the
 * rating, bound to the fragment), ListenerDispatchFunction case 6 (switches) and ActionInvoker
 * cases 10 to 12 (banner, offer, seven more days).
 */
class SettingsPresenter(
    @JvmField val analytics: EventLogger,
    @JvmField val switchState: NotificationSwitchState,
    @JvmField val languageLevelPrefs: LanguageLevelPrefs,
    @JvmField val appAccessRepository: AppAccessRepository,
    @JvmField val permissionChecker: NotificationPermissionChecker,
    @JvmField val notificationScheduler: NotificationScheduler,
    @JvmField val userProperties: AnalyticsTrackerImpl,
) : BasePresenter<SettingsFragment>() {

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var state: SettingsState

    /** Set while the user is away granting a permission; the fragment checks it on resume. */
    var pendingCheck = false

    var permissionDialogShown = false

    override fun attachView(view: SettingsFragment) {
        // Each attach starts a fresh read, so returning to the screen shows settings changed
        // elsewhere.
        super.attachView(view)
        update()
    }

    fun update() {
        // Reads run on the io scheduler and results arrive on the main thread; an error is only
        // printed, so the screen keeps its last state.
        disposables.add(
            Single.fromCallable { readState() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaggedDispatcher(15, this)) { it.printStackTrace() }
        )
    }

    /**
     * The restore purchases row (ReceiverCallback case 11): asks Play for the purchases the user
     * holds once billing is connected (AppAccessRepository.observeSubscriptionState); a bought one
     * is stored as the access state, which is then read again (syncSubscription) and the list shown
     * anew. Without Play's billing it says so, as the paywalls do.
     */
    fun restorePurchases() {
        // Once purchase updates are available, the flow switches to the subscription state stream
        // and handles each list it emits on the main thread.
        disposables.add(
            appAccessRepository.analytics.getPurchaseUpdates()
                .flatMap { appAccessRepository.observeSubscriptionState() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ states ->
                    states.firstOrNull()?.let(appAccessRepository::updateAccessState)
                    // skip(1) ignores the holder's first emission and firstElement takes the next
                    // one. Subscribing before syncSubscription means the value the sync produces
                    // is not missed.
                    disposables.add(appAccessRepository.accessStateHolder.skip(1).firstElement().subscribe { update() })
                    appAccessRepository.syncSubscription()
                }, { error ->
                    AppLogger2.logger.logError(error)
                    // The dialog needs a context, so it is shown only while a view is attached.
                    view?.let { Dialogs.showUnavailable(it.requireContext()) }
                })
        )
    }

    fun updateView() = update()

    fun refreshView() = update()

    private fun readState(): SettingsState {
        val access = appAccessRepository.accessState
        // A free trial gives its own count, for example 3 days gives 3, and expired gives 0. Any
        // other state gives -1, which hides the access row.
        val daysLeft = when (access) {
            is AppAccessState.FreeTrial -> access.daysToExpiration
            is AppAccessState.Expired -> 0
            else -> -1
        }
        // An offer exists only for an expired state; its reason records whether only a trial had
        // ever been held.
        val offer = (access as? AppAccessState.Expired)?.let {
            DiscountOffer(
                if (it.hasOnlyTrialSubscription) AppEvent.Sales.BannersReason.TRIAL_EXPIRED
                else AppEvent.Sales.BannersReason.SUBSCRIPTION_EXPIRED
            )
        }
        // Each delegate is read with getValue and its entry of PROPERTIES, 1 to 5. The results are
        // untyped and cast, Number to Int for the counts, so a stored value of another type throws
        // ClassCastException and update just prints it.
        val properties = NotificationSwitchState.PROPERTIES
        return SettingsState(
            offer,
            daysLeft,
            languageLevelPrefs.selectedLanguageLevels,
            (switchState.learningWordsInDay.getValue(properties[1]) as Number).toInt(),
            switchState.listeningEnabled.getValue(properties[2]) as Boolean,
            switchState.pronouncingEnabled.getValue(properties[3]) as Boolean,
            switchState.answerSoundOn.getValue(properties[4]) as Boolean,
            (switchState.appRating.getValue(properties[5]) as Number).toInt(),
        )
    }
}
