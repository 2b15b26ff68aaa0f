package com.daldano.common.dialog.answer_result

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.core.AnswerResultArgs
import app.core.AnswerResultClickAction
import app.core.AnswerResultDialogPresenterFactory
import app.core.AnswerResultTimer
import app.core.Api30InsetsController
import app.core.Api35InsetsController
import app.core.AndroidCompatUtils
import app.core.BasePresenter
import app.core.BitFlagFactory
import app.core.ChipClickListener
import app.core.ColorAnimator
import app.core.EventTracker
import app.core.ExerciseResultBinding
import app.core.FunctionRunnable
import app.core.LegacyInsetsController
import app.core.setOnClick
import com.engbright.R
import javax.inject.Inject

/**
 * Bottom-sheet dialog that shows the answer result as a top item and an optional bottom item. The
 * dismiss callback is held by the constructor, so it is lost if the fragment is recreated from
 * saved state.
 */
class AnswerResultDialog(private val args: AnswerResultArgs, private val onDismissCallback: () -> Unit) :
    Hilt_AnswerResultDialog<AnswerResultDialog, AnswerResultTimer>() {

    @Inject
    lateinit var answerResultDialogPresenterFactory: AnswerResultDialogPresenterFactory

    lateinit var binding: ExerciseResultBinding
    /**
     * Gates the dismiss callback. In the shown code it stays true, so every dismissal runs the
     * callback.
     */
    private var invokeOnDismiss = true

    override fun getThemeResId(): Int {
        return R.style.BottomSheetDialog
    }

    override fun createPresenter(): BasePresenter {
        // The event tracker comes from the singleton component through the factory. This needs
        // injection to have finished before the presenter is created.
        return AnswerResultTimer(
            answerResultDialogPresenterFactory.component.singletonComponent.eventTrackerProvider.get() as EventTracker,
            args,
        )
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

        // The window exists only when shown as a dialog. Otherwise edge-to-edge setup is skipped.
        dialog?.window?.let {
            val windowFlagController = BitFlagFactory(it.decorView)
            val sdkInt = Build.VERSION.SDK_INT
            // Picks the insets controller by API level: 35 and up, then 30 to 34, then anything
            // older.
            val insetsController = if (sdkInt >= 35) {
                Api35InsetsController(it, windowFlagController)
            } else if (sdkInt >= 30) {
                Api30InsetsController(it, windowFlagController)
            } else {
                LegacyInsetsController(it, windowFlagController)
            }
            insetsController.setEdgeToEdge(true)
        }

        return binding.rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The superclass runs first, then the callback fires at most once per dismiss.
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
                // A sound click handler is attached only when the item has an id. The index 0
                // marks the top item, and 1 marks the bottom one.
                if (itemId != null) {
                    val clickAction = AnswerResultClickAction(this@AnswerResultDialog, itemId.toLong(), 0)
                    topSoundImageView.setOnClick(clickAction)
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
                // The pulse starts even when the button is invisible.
                ColorAnimator.startPulse(view = topSoundImageView)
                topBackground.backgroundTintList =
                    AndroidCompatUtils.getColorStateListCompat(
                        context = requireContext(),
                        colorRes = backgroundColor
                    )
            }

            // Bottom views are filled only when a bottom item exists. The group's visibility is
            // set below either way.
            args.bottomItem?.run {
                itemId?.let {
                    val clickAction = AnswerResultClickAction(this@AnswerResultDialog, it.toLong(), 1)
                    bottomSoundImageView.setOnClick(clickAction)
                }

                val subtitleTextView = bottomSubtitleTextView

                bottomSoundImageView.isVisible = itemId != null
                subtitleTextView.isVisible = subtitle != null
                bottomLabelTextView.text = label
                ColorAnimator.startPulse(view = bottomSoundImageView)
                bottomTitleTextView.text = title
                subtitleTextView.text = subtitle
                bottomAnswerBackground.backgroundTintList =
                    AndroidCompatUtils.getColorStateListCompat(
                        context = requireContext(),
                        colorRes = backgroundColor
                    )
            }
            // This runs after the block, so a null bottom item hides the whole group.
            bottomGroup.isVisible = args.bottomItem != null

            nextButton.setOnClick(ChipClickListener(10, this@AnswerResultDialog))
        }
    }

    companion object {
        /**
         * Posts to the main looper, so it is callable from any thread. A new Handler is created on
         * each call.
         */
        fun postOnMainThread(runnable: () -> Unit) {
            Handler(Looper.getMainLooper())
                .post(FunctionRunnable(0, runnable))
        }
    }
}
