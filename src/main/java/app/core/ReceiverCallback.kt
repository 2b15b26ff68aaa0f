/*
 * ReceiverCallback is a bound function reference that acts as a one-argument callback for
 * progress, word list, record-permission and settings screens. The receiver is fixed when the
 * reference is built, and caseId chooses which branch of invoke runs. Each branch casts the
 * argument and the receiver to the types that case expects. It then logs analytics, moves
 * navigation forward, opens a dialog or launches an activity. Branches that reach a screen read
 * presenter.view at the time of the call and null-check it, so they do nothing visible once the
 * view is gone.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.common.dialog.record_permission_dialog.RecordPermissionDialog
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.terms.TermsType
import com.engbright.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first six constructor arguments go straight to FunctionReferenceImpl, and caseId is kept for
 * dispatch. A receiver whose type does not match the cast in its case's branch fails with
 * ClassCastException on the first call.
 */
class ReceiverCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), (Any?) -> Any? {
    /**
     * Returns Unit for every handled case and null when caseId has no branch. A wrong argument
     * type fails at the branch's cast, before any side effect.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            3 -> {
                val wordListType = o as WordListType
                val presenter = this.receiver as ProgressPresenter
                // The list type maps to an analytics label before navigation. For example,
                // REPEATING logs "repeat" and then navigates to the word list for REPEATING.
                presenter.analytics.log(WordListOpenedEvent(when (wordListType) {
                    WordListType.KNOWN -> "learned"
                    WordListType.REPEATING -> "repeat"
                    WordListType.DIFFICULT -> "problem"
                }))
                (presenter.view as ProgressFragment?)?.findNavController()?.navigateSafely(
                    ToWordListDirections(wordListType)
                )
                // The branches evaluate to Unit, so the function-type contract returns a value
                // rather than null.
                Unit
            }
            4 -> {
                // Going through Number accepts either a boxed Int or a boxed Long, so 7 and 7L
                // both become offset 7L.
                val offset = (o as Number).toLong()
                (receiver as WordListPresenter).pageOffset = offset
                // The offset is stored on the presenter before playback starts, so the presenter
                // already holds the page that is being played.
                EventTracker.playWord((receiver as WordListPresenter).wordPlayer, offset)
                Unit
            }
            5 -> {
                val offset = (o as Number).toLong()
                val presenter = receiver as WordListPresenter
                // The offset is saved even when the view is null, so a later view reads the page
                // the user chose.
                presenter.pageOffset = offset
                (presenter.view as ProgressWordListFragment?)?.apply {
                    val type = presenter.wordListType()
                    // The dialog receives this bound reference, so changes made inside it reach
                    // the presenter's onWordListChanged.
                    val callback = presenter::onWordListChanged
                    // A second pager dialog is shown only if none with this tag is already in the
                    // child fragment manager, which stops repeated taps from stacking dialogs.
                    if (childFragmentManager.findFragmentByTag("WordPagerDialogFragment") == null) {
                        WordDetailsPagerDialogFragment(
                            type,
                            offset,
                            callback
                        ).show(childFragmentManager, "WordPagerDialogFragment")
                    }
                }
                Unit
            }
            6 -> {
                val action = o as RecordPermissionAction
                val dialog = this.receiver as RecordPermissionDialog
                when (action) {
                    CloseRecordPermissionDialog -> dialog.dismiss()
                    OpenRecordPermissionSettings -> {
                        // This settings action, with package data for this app, opens the app's
                        // system details page, where the recording permission can be granted.
                        val intent =
                            Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        // NEW_TASK lets the settings screen start in its own task apart from this
                        // dialog's activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setData(
                            Uri.fromParts(
                                "package",
                                dialog.context?.packageName,
                                null
                            )
                        )
                        // The activity starts before dismiss, so the dialog closes only after the
                        // settings screen has been requested.
                        dialog.startActivity(intent)
                        dialog.dismiss()
                    }
                }
            }
            11 -> {
                val viewDescription = o as SettingsItems.ButtonType
                val presenter = this.receiver as SettingsPresenter
                val analytics = presenter.analytics
                // Each navigation button reads presenter.view again and does nothing if the
                // settings fragment is gone.
                when (viewDescription) {
                    SettingsItems.ButtonType.LEVEL_BUTTON -> {
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            fragment.findNavController().navigateSafely(LanguageLevelNavAction(AppEvent.LevelAndTopicsChangeSourceScreen.SETTINGS))
                        }
                    }
                    SettingsItems.ButtonType.TOPICS_BUTTON -> {
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            fragment.findNavController().navigateSafely(SettingsToTopicsDirections(AppEvent.LevelAndTopicsChangeSourceScreen.SETTINGS))
                        }
                    }
                    SettingsItems.ButtonType.WORD_COUNT -> {
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            // This button navigates through NavigationUtils with a raw action id
                            // rather than a directions object.
                            NavigationUtils.navigate(
                                R.id.action_settingsFragment_to_wordsInDayFragment,
                                fragment.findNavController()
                            )
                        }
                    }
                    SettingsItems.ButtonType.FEEDBACK_BUTTON -> {
                        // The support event is logged before the view check, so it is counted even
                        // when no fragment is attached.
                        analytics.log(SettingsEvents.ContactSupportEvent)
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            val subject = fragment.getString(R.string.contact_support_default_subject)
                            val chooserTitle = fragment.getString(R.string.write_to_support)
                            try {
                                SupportMailer(fragment.requireContext()).sendEmail(
                                    subject = subject,
                                    chooserTitle = chooserTitle
                                )
                            } catch (unused: SupportMailer.EmailAppNotFoundException) {
                                // On the failure path the view is read a second time, and the
                                // alert is shown only if a fragment is still attached.
                                val currentFragment = presenter.view as SettingsFragment?
                                if (currentFragment != null) {
                                    val context = currentFragment.requireContext()
                                    DialogUtils.showAlertDialog(
                                        DialogUtils.variantFour,
                                        context,
                                        currentFragment.getString(R.string.cant_send),
                                        currentFragment.getString(R.string.cant_send_description),
                                        currentFragment.getString(R.string.ok),
                                        null, null, null, null, 0
                                    )
                                }
                            }
                        }
                    }
                    SettingsItems.ButtonType.RESTORE_PURCHASE_BUTTON -> {
                        // The event is logged before the restore starts, so it is recorded
                        // whatever the restore's outcome.
                        analytics.log(RestorePurchaseEvent.INSTANCE)
                        presenter.restorePurchases()
                    }
                    SettingsItems.ButtonType.REMINDERS_BUTTON -> {
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            // Unlike the other buttons, this one calls navigate directly instead
                            // of navigateSafely.
                            fragment.findNavController().navigate(
                                ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationSettingsFragment)
                            )
                        }
                    }
                    SettingsItems.ButtonType.TERMS_BUTTON -> {
                        analytics.log(SettingsEvents.TermsAndPolicyEvent(
                            AppEvent.TermsAndPolicy.TermsAndPolicyScreens.SETTINGS,
                            1
                        ))
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            fragment.findNavController().navigateSafely(SettingsToTermsDirections(TermsType.TERMS))
                        }
                    }
                    SettingsItems.ButtonType.POLICY_BUTTON -> {
                        analytics.log(SettingsEvents.TermsAndPolicyEvent(
                            AppEvent.TermsAndPolicy.TermsAndPolicyScreens.SETTINGS,
                            0
                        ))
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            fragment.findNavController().navigateSafely(SettingsToTermsDirections(TermsType.POLICY))
                        }
                    }
                    SettingsItems.ButtonType.DEBUG_BUTTON -> {
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            NavigationUtils.navigate(
                                R.id.action_settingsFragment_to_debugFragment,
                                fragment.findNavController()
                            )
                        }
                    }
                    else -> {
                        // An unknown button makes invoke return null instead of Unit (the share
                        // button's branch waits in ReceiverCallback.screens.kt).
                        ErrorReporter.unsupported("No support for $viewDescription button type")
                        return null
                    }
                }
                Unit
            }
            12 -> {
                // The star count arrives as a Number and is turned into an Int before it is stored
                // and compared.
                val rateStars = (o as Number).toInt()
                val settingsFragment = this.receiver as SettingsFragment
                val presenter = settingsFragment.presenter
                val settingsRepository = presenter.switchState
                // The rating is saved, the view is refreshed and the event is logged before the
                // store branch runs.
                settingsRepository.appRating.setValue(rateStars, NotificationSwitchState.PROPERTIES[5])
                presenter.refreshView()
                val analytics = presenter.analytics
                val screen = AppEvent.FeedbackGiveAdviceScreen.Settings
                analytics.log(
                    MultiPlaceEvent(
                        rateStars,
                        screen
                    )
                )
                // The Play Store build's branch (another store's build asks for its review flow
                // or the rate feedback dialog instead).
                val view = presenter.view
                // Four or five stars send the user to the store page. One to three stars open the
                // feedback screen instead; for example, 3 stars navigates to feedback.
                if (rateStars >= 4) {
                    val fragment = view as SettingsFragment?
                    if (fragment != null) {
                        try {
                            // The market: scheme opens the installed store app. If no activity
                            // handles it, the exception is reported to Crashlytics and the same
                            // details page is opened with an http URL.
                            val marketUri = Uri.parse(
                                "market://details?id=" + fragment.requireContext().packageName
                            )
                            fragment.startActivity(Intent("android.intent.action.VIEW", marketUri))
                        } catch (e: ActivityNotFoundException) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                            val webUri = Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + fragment.requireContext().packageName
                            )
                            fragment.startActivity(Intent("android.intent.action.VIEW", webUri))
                        }
                    }
                } else {
                    val fragment = view as SettingsFragment?
                    if (fragment != null) {
                        NavigationUtils.navigate(
                            R.id.action_settingsFragment_to_feedBackFragment,
                            fragment.findNavController()
                        )
                    }
                }
                // Rating handling ends here with Unit, whichever branch ran and even when no
                // fragment was attached.
                Unit
            }
            // The other cases wait in ReceiverCallback.screens.kt, which says where 25, 26 and 27 stand.
            else -> null
        }
    }
}
