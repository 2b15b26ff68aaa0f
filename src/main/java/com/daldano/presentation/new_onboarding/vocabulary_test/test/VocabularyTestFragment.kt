/*
 * Runs the vocabulary test screen: a ViewPager2 shows the question pages of each part, a
 * three-segment tick bar tracks progress, and dialogs confirm a skip or show an answer result. The
 * presenter drives the screen. It calls showItems with a part's questions, advanceProgress for
 * each step, and the dialog methods. The pager reports each selected page back through
 * onPageSelected. onViewCreated must run before advanceProgress, because it builds the progress
 * helper and the segment queue that advanceProgress reads and changes.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.test

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.core.ActionDispatcher2
import app.core.AnswerResultArgs
import app.core.DialogUtils
import app.core.ListeningModel
import app.core.TouchFeedbackStyle
import app.core.TouchFeedbackBinder
import javax.inject.Provider
import app.core.MarginItemDecoration
import app.core.ProgressBarModelFactory
import app.core.ProgressSegment
import app.core.SegmentBarModel
import app.core.SegmentedProgressHelper
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.VocabularyTestAdapter
import app.core.VocabularyTestBinding
import app.core.VocabularyTestMapper
import app.core.VocabularyTestPresenter
import app.core.handleBackPress
import app.core.setDebounceClickListener
import com.daldano.common.dialog.answer_result.AnswerResultDialog
import com.engbright.R
import java.util.LinkedList
import javax.inject.Inject

class VocabularyTestFragment :
    Hilt_VocabularyTestFragment<VocabularyTestBinding, VocabularyTestFragment, VocabularyTestPresenter>(
        VocabularyTestBinding::inflate
    ) {

    @Inject
    lateinit var factory: ProgressBarModelFactory

    @Inject
    lateinit var mapper: VocabularyTestMapper

    @Inject
    lateinit var vocabularyTestPresenter: Provider<VocabularyTestPresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark)

    /**
     * Lazy, so the adapter is built on first use, after injection has set inputFeedbackManager.
     */
    private val pagerAdapter by lazy {
        VocabularyTestAdapter(this, inputFeedbackManager)
    }

    override fun createPresenter(): VocabularyTestPresenter = vocabularyTestPresenter.get()

    companion object {
        const val DEFAULT_TEST_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeImageView.setDebounceClickListener {
            showSkipTestConfirmation()
        }
        // The back press and the close icon share one path, so leaving the test always goes
        // through the skip confirmation.
        handleBackPress {
            showSkipTestConfirmation()
        }
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        val margin = resources.getDimension(R.dimen.defaultMarginOne)
        val pageOffset = resources.getDimension(R.dimen.defaultMarginTriple) + margin
        // Each page is shifted against its position: a page at position 1 moves left by pageOffset
        // (the triple margin plus the single margin). Its neighbours slide toward the centre, and
        // their edges show beside the current page.
        val pageTransformer = ViewPager2.PageTransformer { page, position ->
            page.translationX = -pageOffset * position
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.onPageSelected(position)
            }
        })
        // Keeps up to four pages bound on each side, so nearby questions are laid out before they
        // are shown.
        viewPager.offscreenPageLimit = 4
        // Swiping is off, so pages change only through code, such as the jump back to the first
        // page in showItems.
        viewPager.isUserInputEnabled = false
        viewPager.setPageTransformer(pageTransformer)
        viewPager.addItemDecoration(
            MarginItemDecoration(
                R.dimen.defaultMarginTriple,
                1,
                requireContext(),
            )
        )

        val progressBar = binding.tickProgressBar
        val modelFactory = factory
        // Tick counts per segment are 6, 5 and 5, sixteen ticks in all.
        val segments = listOf(
            ProgressSegment(6),
            ProgressSegment(5),
            ProgressSegment(5),
        )
        // The factory is used here only for its resources.
        val res = modelFactory.resources
        progressBar.model = SegmentBarModel(
            segments,
            res.getColor(R.color.navbar_progress_inverse_bg),
            res.getColor(R.color.navbar_progress_inverse_fill),
            res.getDimensionPixelSize(R.dimen.defaultMarginOneHalf),
            res.getDimensionPixelSize(R.dimen.defaultProgressBarRadius),
        )
        val helper = SegmentedProgressHelper()
        progressBar.helper = helper
        // A queue copy of the segments. The first is polled as the current segment, and the rest
        // wait for advanceProgress to take them in order. With no segments, the helper keeps its
        // defaults.
        val segmentQueue = LinkedList(progressBar.model.segments)
        if (segmentQueue.isNotEmpty()) {
            helper.segments = segmentQueue
            helper.segment = segmentQueue.poll()
        }
        // Receives every progress change reported by advanceProgress, as the new tick and the
        // current segment's count.
        progressBar.helper.listener = ActionDispatcher2(0, progressBar)

        inputFeedbackManager.attach(binding.nextButtonPanel.nextButton, TouchFeedbackStyle.Click)
    }

    /**
     * Yes calls presenter.skipTest and no only closes. Dismissal reports onSkipTestDialogDismissed
     * to the presenter.
     */
    fun showSkipTestConfirmation() {
        val context = requireContext()
        DialogUtils.showDialog(
            context = context,
            title = getString(R.string.skip_the_test),
            message = getString(R.string.your_result_wont_be_saved),
            positiveButtonText = getString(R.string.yes),
            onPositiveClick = { presenter.skipTest() },
            negativeButtonText = getString(R.string.no),
            onNegativeClick = null,
            onDismiss = { presenter.onSkipTestDialogDismissed() },
        )
    }

    /**
     * Closing reports onMistakeDialogClosed. showMistakeResultDialog below shows the same dialog
     * under the same tag but ends with presenter.done. Both live in childFragmentManager, so they
     * are tied to this fragment.
     */
    fun showMistakeDialog(result: AnswerResultArgs) {
        AnswerResultDialog(result) { presenter.onMistakeDialogClosed() }
            .show(childFragmentManager, "[MistakeDialog]")
    }

    fun showMistakeResultDialog(result: AnswerResultArgs) {
        AnswerResultDialog(result) { presenter.done() }
            .show(childFragmentManager, "[MistakeDialog]")
    }

    /** The questions of a part (the presenter's showPart): the pager shows them from the first. */
    fun showItems(items: List<ListeningModel>) {
        pagerAdapter.items = items
        // Jumps to the first page without animation, since the adapter content was just replaced.
        binding.viewPager.setCurrentItem(0, false)
        binding.splitScreen.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
    }

    /**
     * Moves the progress bar one tick forward, switching to the next segment
     * once the current one is full.
     */
    fun advanceProgress() {
        val helper = binding.tickProgressBar.helper
        // With segments 6, 5 and 5, progress equals 6 after the sixth tick. The next call polls
        // the 5-tick segment, resets progress to 0, then increments it to 1 and reports 1 of 5.
        if (helper.progress == helper.segment.count) {
            if (helper.segments.isNotEmpty()) {
                helper.segment = helper.segments.poll()
                helper.progress = 0
            }
        }
        // Pre-increment, so the stored progress and the reported value are the same new number.
        val progress = ++helper.progress
        helper.listener.onProgressChanged(progress, helper.segment.count)
    }
}
