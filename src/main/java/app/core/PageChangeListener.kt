/*
 * Routes ViewPager2 page callbacks to one owner, picking behaviour by the integer type given at
 * construction. Each branch casts owner to the class that code expects, so the owner must match
 * the chosen type or the callback throws. Type 1 reports a state change to a PagerStateListener,
 * type 2 fires first-time page hooks in a training fragment, type 3 updates onboarding controls,
 * and type 5 may show a dialog in a vocabulary test. Unlisted types do nothing.
 */
package app.core

import android.content.res.Resources
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.dialog.support_dialog.SupportDialog
import com.daldano.presentation.new_onboarding.NewOnboardingFragment
import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment
import com.daldano.presentation.trainings.NewBaseTrainingFragment
import com.engbright.R

class PageChangeListener(
    private val type: Int,
    private val owner: Any
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No type reacts to scroll offsets, so this is a no-op.
        when (this.type) {
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
       when (this.type) {
           // Type 1 reports false both here and on selection, so any scroll state change or page
           // selection gives the same signal.
           1 -> {
               (owner as PagerStateListener).onStateChanged(false)
           }
       }
    }

    override fun onPageSelected(position: Int) {
        when (this.type) {
            // Type 2 uses pageKeys as a seen-set keyed by itemTag, so onShown runs at most once
            // per tag.
            2 -> {
                val fragment = (owner as NewBaseTrainingFragment<*, *>)
                val set = (fragment.pageKeys)
                AppLogger2.d("onPageSelected $position ${set.contains(fragment.itemTag(position))}")
                if (!set.contains(fragment.itemTag(position))) {
                    set.add(fragment.itemTag(position))
                    // ViewPager2's first child is its internal RecyclerView; the holder is null if
                    // that position is not bound yet, so onShown is then skipped while the tag
                    // stays recorded.
                    val pageView = (fragment.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as? BaseBindingHolder
                    pageView?.onShown()
                }
            }
            1 -> {
                (owner as PagerStateListener).onStateChanged(false)
            }
            5 -> {
                val presenter = (owner as VocabularyTestFragment)
                    .presenter as VocabularyTestPresenter
                val items = (presenter.currentPartItems)
                if (items[position] is ChoiceOfFourListeningModel) {
                    // Clearing started means the dialog appears only for the first listening item
                    // selected per started run.
                    if (presenter.started) {
                        presenter.started = false
                        (presenter.view as VocabularyTestFragment?)?.let { fragment ->
                            val resources = fragment.factory.resources as Resources
                            val model = SupportDialogModel(
                                resources.getString(R.string.listening_task),
                                resources.getString(R.string.we_recommend_wearing_headphones),
                                resources.getString(R.string.problem_words_result_btn_next)
                            )
                            SupportDialog(model) {}.show(fragment.childFragmentManager, "[SupportDialog]")
                        }
                    }
                }
            }
            3 -> {
                val fragment = (owner as NewOnboardingFragment)
                (fragment.getPageFragment(position) as? OnboardingPage)?.let { page ->
                    val binding = FragmentNewOnboardingBinding.bind(fragment.requireView())
                    fragment.viewModel.onPageShown(page)
                    page.onShown()
                    // indexOf gives -1 for a screen not in screens; takeIf turns that into null,
                    // so such a page hides the indicator. A screen at index 2 shows it at position
                    // 2.
                    val pageNum = fragment.viewModel.screens.indexOf(page.screen).takeIf { it >= 0 }
                    val hasPrev = pageNum != null
                    // Animates only when visibility actually changes, avoiding repeated show or
                    // hide animations.
                    if (hasPrev != binding.indicator.isVisible) {
                        if (hasPrev) {
                            binding.indicator.showAnimated()
                        } else {
                            binding.indicator.hideAnimated()
                        }
                    }
                    pageNum?.let { binding.indicator.position = it }
                    val hasPageTitle = page.label != null
                    // The next button is shown only for pages with a label, and its text is that
                    // label.
                    if (hasPageTitle) binding.buttonNext.showAnimated() else binding.buttonNext.hideAnimated()
                    binding.buttonNext.text = page.label
                    // The skip control follows the page's isSkippable flag.
                    val allowRepeat = page.isSkippable
                    if (allowRepeat) binding.skip.showAnimated() else binding.skip.hideAnimated()
                }
            }
        }
    }
}
