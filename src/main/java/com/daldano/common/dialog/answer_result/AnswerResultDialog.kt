/*
 * Shows the outcome of an answer in a bottom sheet: a colored title, a top item that is always
 * filled, and a bottom item only when the args carry one. onCreateView inflates the layout and
 * stores the binding. onViewCreated then reads that binding, so the order of those two calls
 * matters. The presenter is built from the injected event tracker and the args. onDismiss passes
 * each dismissal on to the callback held by the constructor, as long as invokeOnDismiss stays
 * true.
 */
package com.daldano.common.dialog.answer_result

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.core.AnswerResultArgs
import app.core.AnswerResultClickAction
import app.core.AnswerResultItem
import app.core.AnswerResultTimer
import app.core.ChipClickListener
import app.core.ColorAnimator
import app.core.EventTracker
import app.core.ExerciseResultBinding
import app.core.ViewClickHelper
import com.engbright.R
import javax.inject.Inject
import javax.inject.Provider

/**
 * Bottom-sheet dialog that shows the answer result as a top item and an optional bottom item. The
 * args and dismiss callback are held by the constructor; the defaults only let the system re-create
 * the fragment from saved state, and that copy closes itself in onCreate.
 */
class AnswerResultDialog(private val args: AnswerResultArgs = AnswerResultArgs("", 0, AnswerResultItem(null, "", "", null, 0), null), private val onDismissCallback: () -> Unit = {}) :
    Hilt_AnswerResultDialog<AnswerResultDialog, AnswerResultTimer>() {

    // A Provider, so the tracker is only fetched when createPresenter calls get(); this field must
    // already be injected by then.
    @Inject
    lateinit var eventTrackerProvider: Provider<EventTracker>

    // Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var binding: ExerciseResultBinding
    // Starts true and gates onDismissCallback in onDismiss.
    private var invokeOnDismiss = true

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }

    override fun createPresenter(): AnswerResultTimer {
        // The event tracker comes from the singleton component. This needs injection to have
        // finished before the presenter is created.
        return AnswerResultTimer(
            eventTrackerProvider.get(),
            args,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created from saved state has lost its args and callback, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExerciseResultBinding.bind(
            inflater.inflate(
                R.layout.dialog_answer_result,
                container,
                false
            )
        )

        // The window may still be null here, in which case this step is skipped; otherwise the
        // content is laid out behind the system bars.
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }

        return binding.rootView
    }

    // Also runs for the dismiss issued in onCreate on a re-created copy, whose callback is the
    // default no-op.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (invokeOnDismiss) {
            onDismissCallback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val titleTextView = binding.titleTextView
            val bottomSoundImageView = binding.bottomSoundImageView
            val topSoundImageView = binding.topSoundImageView

            titleTextView.text = args.title
            titleTextView.setTextColor(args.titleColor)

            args.topItem.run {
                val itemId = this.itemId
                // The sound button gets a click action only when the item has an id; the id is
                // widened to Long and passed with 0, while the bottom item passes 1.
                if (itemId != null) {
                    val clickAction = AnswerResultClickAction(this@AnswerResultDialog, itemId.toLong(), 0)
                    ViewClickHelper.setClickAction(topSoundImageView, clickAction)
                }

                val subtitleTextView = topSubtitleTextView
                val isSoundVisible = itemId != null
                val isSubtitleVisible = subtitle != null

                // The top sound button keeps its space when hidden
                topSoundImageView.visibility = if (isSoundVisible) View.VISIBLE else View.INVISIBLE
                subtitleTextView.isVisible = isSubtitleVisible
                topLabelTextView.text = label
                topTitleTextView.text = title
                subtitleTextView.text = subtitle
                // The pulse starts even when the sound button is invisible.
                ColorAnimator.startPulse(view = topSoundImageView)
                // backgroundColor is resolved as a color resource id through requireContext, which
                // throws if the fragment is detached.
                topBackground.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), backgroundColor)
            }

            // The whole block is skipped when there is no bottom item; bottomGroup is hidden below
            // in that case.
            args.bottomItem?.run {
                itemId?.let {
                    val clickAction = AnswerResultClickAction(this@AnswerResultDialog, it.toLong(), 1)
                    ViewClickHelper.setClickAction(bottomSoundImageView, clickAction)
                }

                val subtitleTextView = bottomSubtitleTextView

                // Unlike the top button, the bottom sound button collapses (GONE) when there is no
                // id.
                bottomSoundImageView.isVisible = itemId != null
                subtitleTextView.isVisible = subtitle != null
                bottomLabelTextView.text = label
                ColorAnimator.startPulse(view = bottomSoundImageView)
                bottomTitleTextView.text = title
                subtitleTextView.text = subtitle
                bottomAnswerBackground.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), backgroundColor)
            }
            // Hiding the group keeps the layout's placeholder views from showing when there is no
            // bottom item.
            bottomGroup.isVisible = args.bottomItem != null

            ViewClickHelper.setClickAction(nextButton, ChipClickListener(10, this@AnswerResultDialog))
        }
    }

    companion object {
        @JvmStatic
        fun postOnMainThread(runnable: () -> Unit) {
            // Posts to the main looper, so the runnable runs on a later pass of the loop, even
            // when called from the main thread.
            Handler(Looper.getMainLooper())
                .post { runnable() }
        }
    }
}
