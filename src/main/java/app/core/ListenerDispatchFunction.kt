/*
 * Turns a bound two-argument listener call into one of several handlers chosen by caseIndex:
 * invoke casts the arguments and the bound receiver to that case's types, runs the handler and
 * returns Unit, or null for an unsupported checkbox or an index it does not handle. Case 3 toggles
 * a language level in a JSON set kept in a preference, then reloads the presenter's selection and
 * resubmits the fragment's list. Case 6 writes a settings switch into the shared switch state,
 * logs it and redraws the view; the pronouncing switch may first go through a permission dialog or
 * a RECORD_AUDIO request.
 */
package app.core

import com.daldano.data.deprecated.LanguageLevel
import com.daldano.data.server.toJson
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.settings.language_level.LanguageLevelFragment
import com.google.gson.Gson
import com.daldano.presentation.settings.adapter.SettingsItems.SwitchType
import com.daldano.presentation.settings.dialog_permission.PermissionDialog
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * caseIndex is fixed at construction, and each case casts the bound receiver to its own presenter
 * type, so an index paired with the wrong receiver throws ClassCastException.
 */
class ListenerDispatchFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int, val caseIndex: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            3 -> {
                val checkableData = p1 as SettingsItems.CheckBoxType
                val presenter = this.receiver as LanguageLevelPresenter
                if (checkableData !is SettingsItems.LanguageLevelItem) {
                    ErrorReporter.unsupported("There is no support for another checkbox types")
                    return null
                }

                val selectedLevel = checkableData.level
                val storage = presenter.languageLevelArgs
                // The tapped level is toggled in the stored set, then the selected levels and the
                // list are refreshed from storage.
                run {
                    val levelsPref = storage.languageLevelPref
                    val gson: Gson = storage.gson
                    val properties = LanguageLevelPrefs.properties
                    // The set is decoded fresh from the first property's JSON on each tap, so the
                    // toggle starts from what is persisted rather than from
                    // presenter.selectedLevels.
                    val levels: HashSet<LanguageLevel> = gson.fromJson(levelsPref.getValue(properties[0]) as String, LanguageLevelSetTypeToken())
                    // the last selected level cannot be deselected
                    if (levels.contains(selectedLevel) && levels.size > 1) {
                        levels.remove(selectedLevel)
                    } else {
                        levels.add(selectedLevel)
                    }
                    // The write happens before selectedLanguageLevels is read below, so both the
                    // presenter and the resubmitted list see the new set.
                    levelsPref.setValue(levels.toJson(), properties[0])
                }
                presenter.selectedLevels = storage.selectedLanguageLevels
                (presenter.view as LanguageLevelFragment?)?.let { fragment ->
                    fragment.adapter.value.submitList(SwitchFunction0(fragment,10,presenter.selectedLevels).invoke() as List<SettingsItems>)
                }
                return kotlin.Unit
            }
            6 -> {
                val switchType: SwitchType = p1 as SwitchType
                val state = p2 as Boolean
                val presenter = this.receiver as SettingsPresenter
                val analytics = presenter.analytics
                when(switchType) {
                    SwitchType.AUDITION_SWITCH -> {
                        // Each switch writes its own property of the shared switch state and logs
                        // an event with its own fixed id; only the audition switch also updates
                        // user properties.
                        presenter.switchState.listeningEnabled.setValue(state, NotificationSwitchState.PROPERTIES[2])
                        presenter.userProperties.sendUserProperties(mapOf("user_audition_status" to state))
                        analytics.log(SettingsEvents.SettingsSwitchEvent(4, state))
                        presenter.updateView()
                    }
                    SwitchType.PTR_SWITCH -> {
                        // A change is stored, shown and logged; the reminders keep their schedule.
                        val permissionChecker = presenter.permissionChecker
                        (presenter.view as SettingsFragment?)?.let { fragment ->
                            val activity = fragment.requireActivity()
                            // Turning the switch off is stored at once, while turning it on is
                            // stored only when hasPermission already reports a grant; nothing
                            // happens when no fragment is attached.
                            if (state) {
                                if(NotificationPermissionChecker.hasPermission(activity)){
                                    presenter.switchState.setPronouncingEnabled(state)
                                    presenter.updateView()
                                    analytics.log(SettingsEvents.SettingsSwitchEvent(5, state))
                                } else {
                                    if (state) {
                                        // While this stored flag is true, the app's own dialog is
                                        // shown instead of the system request and the switch stays
                                        // unchanged; the tag lookup keeps repeated taps from
                                        // stacking dialogs.
                                        if (presenter.switchState.shouldShowRecordPermissionDialog.getValue(NotificationSwitchState.PROPERTIES[7]) as Boolean) {
                                            if (fragment.childFragmentManager.findFragmentByTag("[PermissionDialog]") == null) {
                                                PermissionDialog(PermissionDialogType.Record).show(fragment.childFragmentManager,"[PermissionDialog]")
                                            }
                                            presenter.permissionDialogShown = true
                                            return kotlin.Unit
                                        }
                                    }

                                    val hostActivity = fragment.requireActivity() as HostActivity<*, *, *, *>
                                    // The rationale answer is taken before the request starts and
                                    // is handed to PermissionResultListener along with the
                                    // requested state. The subscription joins
                                    // presenter.disposables, and errors are only printed, leaving
                                    // the switch unchanged.
                                    val shouldShowRequestPermissionRationale = hostActivity.shouldShowRequestPermissionRationale(
                                        "android.permission.RECORD_AUDIO"
                                    )
                                    // The request runs on the io scheduler and its result is
                                    // delivered on the main thread.
                                    presenter.disposables.add(permissionChecker.request("android.permission.RECORD_AUDIO", hostActivity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(PermissionResultListener(presenter, state, shouldShowRequestPermissionRationale), { it.printStackTrace() }))
                                }
                            } else {
                                presenter.switchState.setPronouncingEnabled(state)
                                presenter.updateView()
                                analytics.log(SettingsEvents.SettingsSwitchEvent(5, state))
                            }
                        }
                    }
                    SwitchType.MILESTONE_NOTIFICATIONS_SWITCH -> {
                        // Milestone notifications are persisted in answerSoundOn and logged before
                        // the view refresh.
                        presenter.switchState.answerSoundOn.setValue(state, NotificationSwitchState.PROPERTIES[4])
                        analytics.log(SettingsEvents.SettingsSwitchEvent(3, state))
                        presenter.updateView()
                    }
                    // The debug panel's switch types (case 6's last branch) wait in
                    // ListenerDispatchFunction.screens.kt.
                }
                // A switch type not named in the when reaches here with no state changed and still
                // returns Unit.
                return Unit
            }
            // The other cases wait in ListenerDispatchFunction.screens.kt, which says where 7 and 11 stand.
            else -> return null
        }
    }

}
