/*
 * Drives a word-building keyboard screen. Construction builds its own presenter from the
 * application's AppComponent. It also sets up a five-column key grid with spacing and
 * one-millisecond item animations, and wires the hint and skip taps. Key clicks go to the router,
 * not the presenter. Hint and sound methods act on popupWindow, which is assigned from outside;
 * while it is null they do nothing.
 */
package app.core

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.daldano.presentation.trainings.common.Key
import com.engbright.R
import java.util.concurrent.atomic.AtomicBoolean

class TrainingKeyboardView(
    val router: NewBaseTrainingPresenter,
    private val binding: WordBuildingBinding
) : BaseBindingHolder(binding), TrainingKeyboardContract {

    /**
     * Always assigned in init, so it is set before any method can use it.
     */
    override lateinit var presenter: TrainingPresenterBase

    /**
     * The adapter reports each tapped key through onKeyClicked.
     */
    val keyAdapter = KeyAdapter(::onKeyClicked)

    var popupWindow: PopupWindow? = null

    private val isAttached = AtomicBoolean(true)

    init {
        val context = binding.root.context.applicationContext
        val component = context.locate<AppComponent>()
        presenter = TrainingPresenterBase(
            audioPlayer = component.audioPlayer,
            eventTracker = component.eventTracker,
            notificationSwitchState = component.notificationSwitchState,
            eventLogger = component.eventLogger
        )
        // The spacing comes from a dimension resource, and the colour is passed as 0.
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                spacing = binding.root.context.resources.getDimensionPixelOffset(R.dimen.defaultMarginOneHalf),
                color = 0,
                context = binding.root.context
            )
        )

        (binding.recyclerView.itemAnimator as KeyItemAnimator).animateChanges = false
        (binding.recyclerView.itemAnimator as KeyItemAnimator).moveDuration = 1L
        (binding.recyclerView.itemAnimator as KeyItemAnimator).addDuration = 1L
        (binding.recyclerView.itemAnimator as KeyItemAnimator).removeDuration = 1L
        (binding.recyclerView.itemAnimator as KeyItemAnimator).changeDuration = 1L

        // Five keys per row, so for example 12 keys fill two full rows and two keys of a third.
        binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 5)
        binding.recyclerView.adapter = keyAdapter

        // Does nothing if popupWindow or its content view is null.
        binding.hintImageView.onClick { popupWindow?.contentView?.showHint() }
        // Skipping runs the same continue flow as onContinue.
        binding.skipTextView.onClick { onContinue() }
    }

    fun onKeyClicked(key: Key) {
        router.onKeyClicked(key)
    }

    fun setFadeVisible(visible: Boolean) {
        // Both directions take 200 ms.
        if (visible) binding.recyclerView.fadeIn(200L) else binding.recyclerView.fadeOut(200L)
    }

    fun setContentVisible(isVisible: Boolean) {
        // Uses GONE, so the hint icon takes no layout space while hidden.
        binding.hintImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun showSuccessText(text: String) {
        with(binding.correctAnswerTextView) {
            this.text = text
            // The colour is looked up from resources on each call.
            setTextColor(binding.root.resources.getColor(R.color.text_success))
        }
    }

    /**
     * When connected, this passes the current task's id and continueToNext to eventTracker.track.
     * Otherwise continueToNext is scheduled through runDelayed with 500 ms.
     */
    override fun onContinue() = with(presenter) {
        if (connectivity.isConnected) eventTracker.track(
            currentTask().task.id,
            ::continueToNext
        ) else runDelayed(
            500L,
            ::continueToNext
        )
    }

    /**
     * Each flag is handled on its own: true calls g() on its popup animation view, and false calls
     * d() and then sets the frame to 0. Missing views are skipped.
     */
    fun updateSoundAnimations(isSlowAvailable: Boolean, isSoundAvailable: Boolean) {
        if (isSoundAvailable) {
            ((popupWindow?.contentView?.findViewById(R.id.soundImageView) as LottieAnimationView?))?.g()
        } else {
            ((popupWindow?.contentView?.findViewById(R.id.soundImageView) as LottieAnimationView?))?.d()
            ((popupWindow?.contentView?.findViewById(R.id.soundImageView) as LottieAnimationView?))?.frame = 0
        }
        // Same handling as above, applied to the slow-sound view.
        if (isSlowAvailable) {
            ((popupWindow?.contentView?.findViewById(R.id.soundSlowImageView) as LottieAnimationView?))?.g()
        } else {
            ((popupWindow?.contentView?.findViewById(R.id.soundSlowImageView) as LottieAnimationView?))?.d()
            ((popupWindow?.contentView?.findViewById(R.id.soundSlowImageView) as LottieAnimationView?))?.frame = 0
        }
    }
}
