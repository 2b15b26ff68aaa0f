// The cases of the R8-merged ListenerDispatchFunction whose bound members belong to screens not in the
// build yet; they go back into ListenerDispatchFunction's when (caseIndex) when those classes come in.
// Out of the build.
package app.core

import com.daldano.data.deprecated.LanguageLevel
import com.daldano.data.server.toJson
import com.daldano.presentation.choose_words.ChooseWordsFragment
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.dialog_change_word_list.ChangeWordListDialog
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.dialog_permission.PermissionDialog
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType
import com.daldano.presentation.settings.language_level.LanguageLevelFragment
import com.daldano.presentation.settings.topics.TopicsFragment
import com.engbright.R
import com.google.gson.Gson
import java.util.HashSet

/**
 * Each index casts the bound receiver to the type that case needs, so the index given at
 * construction has to match the receiver given to the base.
 */
class ListenerDispatchFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int, val caseIndex: Int) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Both numbers are kept as pending page and scroll position on the fragment, and
                // the pager's top padding is set to the content height before the animate call.
                val from = (p1 as Number).toInt()
                val to = (p2 as Number).toInt()
                val f = this.receiver as ChooseWordsFragment
                f.pendingPage = from
                f.pendingScrollPosition = to
                (f.binding as TopicsScreenBinding).viewPager.setPadding(0,f.getContentHeight(),0,0)
                AnimatorUtils.animate((f.binding as TopicsScreenBinding).viewPager, 0L, ValueProvider2(11),3)
                return kotlin.Unit
            }
            1 -> {
                val type = p1 as SwitchType
                val state = p2 as Boolean
                // Each debug switch writes one setting; a type outside these three is reported and
                // yields null instead of Unit.
                val this_ = this.receiver as DebugPanelHolder

                when (type) {
                    SwitchType.DETAILED_LEARNING -> this_.settings.learningFlags.detailedLearning = state
                    SwitchType.SKIP_QUALIFICATION_FLOW -> this_.settings.skipQualificationFlow = state
                    SwitchType.INVOLUNTARY_COMPLETE_RECOVERY -> this_.settings.completeRecoveryPref.setValue(state, DebugSettings.properties[1])
                    else -> {
                        ErrorReporter.report("No support for ", type, " switch type")
                        return null
                    }
                }

                return kotlin.Unit
            }
            2 -> {
                val wi = p1 as wi4
                val i = (p2 as Number).toInt()
                val f = this.receiver as FlagHolder
                // The computed flag is stored on the receiver and also returned, so the caller
                // gets the same Boolean that the holder keeps.
                f.flag = !wi.j(i) && wi.h(i).f()
                return f.flag
            }
            4,5 -> {
                // Indices 4 and 5 share one body, which hands the receiver, the function argument
                // and the second argument to ScopeHelpers.runWithScope and returns its result.
                return ScopeHelpers.runWithScope(this.receiver as CoroutineScopeHolder, p1 as Function1<Any?, Any?>, p2 as hu0)
            }
            // 7 (a topic row's checkbox) is TopicsPresenter.onCheckBoxChanged.
            8 -> {
                val a = p1 as KotlinType2
                val b = p2 as KotlinType2
                // Strict ordering: the result is true only when a precedes b and b does not
                // precede a, so two keys that each precede the other give false, and comparing a
                // key with itself is always false.
                return KeyComparatorHolder.comparator.precedes(a, b) && !KeyComparatorHolder.comparator.precedes(b,a)
            }
            9 -> {
                val a = p1 as KotlinType2
                val b = p2 as KotlinType2

                // Deciding whether two keys match is left entirely to the receiver's matches.
                return (receiver as KeyComparator).matches(a,b)
            }
            // The first argument is converted to a Long and passed to the presenter's wordHandler
            // together with the presenter itself and the callback.
            10 -> {
                (this.receiver as WordsPresenter)
                        .wordHandler.process((p1 as Number).toLong(), this.receiver as WordsPresenter,p2 as ResultCallback)
                return kotlin.Unit
            }
            // 11 (a word card moved to another list) is WordDetailsPagerDialogFragment.onChangeListClick.
            else -> return null
        }
    }

    // Case 6's last branch (ListenerDispatchFunction.kt holds the rest of case 6): the settings
    // list ignores the debug panel's switch types, which SwitchType gains with the debug switches.
    private fun waitingSettingsSwitchBranch(switchType: SwitchType) {
        // All three debug types share one branch that yields Unit and touches no state.
        when (switchType) {
                    SwitchType.DETAILED_LEARNING,
                    SwitchType.SKIP_QUALIFICATION_FLOW,
                    SwitchType.INVOLUNTARY_COMPLETE_RECOVERY -> Unit
        }
    }
}
