/*
 * Packages one piece of deferred work as a no-argument function. Each constructor fixes `kind` and
 * stores what that work needs in `target`, `payload` and `flag`; `invoke` then switches on `kind`
 * and casts the stored values back. Kind 0 builds the word-card list for ChooseWordsFragment, 1
 * hands a back stack entry to the navigator state, 2 builds training items, and 3 moves
 * TrialInfoFragment's pager. Any other kind hides a view and runs a callback. Branches that
 * produce nothing return Unit.
 */
package app.core

import android.text.Spanned
import android.view.View
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.daldano.data.deprecated.LanguageLevel
import com.daldano.presentation.choose_words.ChooseWordsFragment
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import com.engbright.R
import kotlin.Unit

class DeferredAction : () -> Any? {
  /**
   * Selects the branch in invoke. Kinds 0, 1 and 2 each have their own constructor; kind 3 and
   * every other value come only from the general constructor.
   */
  val kind : Int
  /**
   * Its meaning depends on kind. For 0 it picks the id offset and the trailing item, for 3 a
   * direct jump versus an animated scroll, and for other kinds whether the view is hidden.
   */
  val flag : Boolean
  val target : Any?
  val payload : Any?

  constructor(layer: NavController.NavControllerNavigatorState, popBuilder: NavBackStackEntry, isDone: Boolean) {
    // For kind 1, invoke passes the navigator state, the entry and the flag to
    // NavControllerNavigatorState.b and returns its result.
    kind = 1
    this.target = layer
    this.payload = popBuilder
    this.flag = isDone
  }

  /**
   * Callers must match target and payload to kind: for 3, a TrialInfoFragment and a HeightState;
   * for unlisted kinds, a View and a nullable callback. Otherwise the casts in invoke throw
   * ClassCastException.
   */
  constructor(kind : Int, target : Any?, payload : Any?, isvisible : Boolean) {
    this.kind = kind
    this.flag = isvisible
    this.target = target
    this.payload = payload
  }

  constructor(mSetSupported: ChooseWordsFragment, baseId: Long, wordsList: List<WordToLearn>, contentShown: Boolean) {
    kind = 0
    this.target = mSetSupported
    this.payload = wordsList
    this.flag = contentShown
  }

  constructor(mulat: NewBaseTrainingFragment, done: Boolean, periods: ArrayList<TestPeriod>) {
    kind = 2
    this.target = mulat
    this.flag = done
    this.payload = periods
  }

  override fun invoke(): Any? {
    return when (kind) {
      0->{
        val fragment = target as ChooseWordsFragment
        @Suppress("UNCHECKED_CAST")
        val mWordsList = payload as List<WordToLearn>
        val res = fragment.resources
        val spannable4 = fragment.textDecorator
        val result = mWordsList.map { origWord ->
          val baseId = origWord.wordId
          // Offset keeps ids distinct from the ids of the other list variant.
          val wordId = if (flag) 1000000L + baseId else baseId

          // The transcription line falls back to an empty string when the word has no
          // transcription.
          val spannable: Spanned = res.getString(R.string.american_english).let {
            AppHelpers.decorate(spannable4, it, origWord.transcription ?: "")
          }

          // The level line is built only while FeatureFlags.isWordLevelHidden() is false.
          // Otherwise it is null and still goes into the list given to joinSpans.
          val spannable2: Spanned? = if (!FeatureFlags.isWordLevelHidden()) {
            res.getString(R.string.word_card_word_level_title).let { title ->
              val level = AppHelpers.levelTitle(
                res,
                LanguageLevel.fromInt(origWord.wordLevel)
              ).lowercase()
              AppHelpers.decorate(spannable4, title, level)
            }
          } else {
            null
          }

          val spannable3 =
            res.getString(R.string.word_card_word_topics_title).let { title ->
              AppHelpers.decorate(
                spannable4,
                title,
                origWord.topics.joinToString(separator = ", ")
              )
            }

          val description = AppHelpers.joinSpans(
            ArrayUtils.toList(
              arrayOf(
                spannable,
                spannable2,
                spannable3
              )
            )
          )

          // With flag true and a wordId of 42, stableId becomes 1000042 while baseId stays 42.
          WordItem(
            stableId = wordId,
            baseId = baseId,
            word = origWord.writing,
            translation = origWord.translation,
            transcription = origWord.transliteration,
            description = description,
            isSelectedForLearning = origWord.isSelectedForLearning,
            isMarkedKnown = origWord.isMarkedAsKnown,
            isExpanded = origWord.isExpanded
          )

        }.toMutableList<Any>().apply {
          // The list is typed Any so that word items and one trailing SeparatorItem or new
          // PlaceholderItem can share it.
          if (flag) {
            add(SeparatorItem)
          } else {
            add(PlaceholderItem())
          }
        }
        result }
      1->{
        NavController.NavControllerNavigatorState.b(
          target as NavController.NavControllerNavigatorState,
          payload as NavBackStackEntry,
          flag
        ) }
        // For kind 2, the resources, the flag and the stored periods go to AppUtils.buildItems,
        // whose result is returned.
        2->{
          val fragment = target as NewBaseTrainingFragment
          @Suppress("UNCHECKED_CAST")
          val level = payload as ArrayList<TestPeriod>
          val res = fragment.resources
           val items = AppUtils.buildItems(res, flag, level)
            items }
      3->{
        val fragment = target as TrialInfoFragment
        val index = (payload as HeightState).position
        // True sets the page directly; false scrolls through PagerAnimations using pageDelay.
        // Either way, animatePage runs afterwards.
        if (flag) {
          val binding = fragment.binding as BindingRoot
          binding.viewPager.setCurrentItem(index)
        } else {
          val binding = fragment.binding as BindingRoot
          PagerAnimations.scrollToPage(binding.viewPager, index, fragment.pageDelay, 12)
        }
        val binding = fragment.binding as BindingRoot
        ViewAnimations.animatePage(binding.viewPager, fragment.pageDelay, null, 6)
        Unit
      }
      else -> {
        val theShade = target as View
        @Suppress("UNCHECKED_CAST")
        val theDarkness = payload as (() -> Unit)?
        if (flag) {
          // INVISIBLE hides the view but keeps its layout space. The callback runs whether or not
          // the view was hidden.
          theShade.visibility = View.INVISIBLE
        }
        theDarkness?.invoke()
        Unit
      }
    }
  }
}
