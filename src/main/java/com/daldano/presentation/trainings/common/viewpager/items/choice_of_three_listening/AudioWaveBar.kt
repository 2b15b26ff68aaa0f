/*
 * Draws a row of rounded bars of random height that imitate an audio waveform and animates their
 * vertical scale. Init reads sizes and colour from styled attributes and builds the bars once.
 * animateWave scales each bar to a random factor, while updateWave either repeats that or returns
 * every bar to full scale. Both share one AnimatorSet, which is cancelled before each new one
 * starts, and tintBars recolours the bars unless a lock is set.
 */
package com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.engbright.R
import kotlin.random.Random

class AudioWaveBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    val bars = arrayListOf<View>()
    private var waveCount: Int = 28
    private val fillColor: Int
    private val barSpacing: Int
    private val barMaxHeight: Int
    private val barMinHeight: Int
    /**
     * Once true, tintBars ignores every later call until outside code clears it.
     */
    var blockColorChange = false
    var expanded = true
    private var animatorSet: AnimatorSet? = null

    init {
        // Styled attributes are resolved from the layout attributes and the theme
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveBar)
        // Without the count attribute 28 is used, which yields 29 bars since createBars iterates
        // an inclusive range.
        waveCount = attributes.getInt(R.styleable.AudioWaveBar_waveCount, 28)
        // A colour resource id, not a colour value; each bar resolves it with getColorStateList.
        fillColor = attributes.getResourceId(R.styleable.AudioWaveBar_waveFillColor, R.color.learning_audio_fill)
        barMaxHeight = attributes.getDimensionPixelOffset(
            R.styleable.AudioWaveBar_waveMaxHeight, context.resources
                .getDimensionPixelOffset(R.dimen.defaultMarginFifth)
        )
        barMinHeight = attributes.getDimensionPixelOffset(
            R.styleable.AudioWaveBar_waveMinHeight, context.resources
                .getDimensionPixelOffset(R.dimen.defaultMarginOneAndHalf)
        )
        barSpacing = attributes.getDimensionPixelOffset(
            R.styleable.AudioWaveBar_waveSpacing, context.resources
                .getDimensionPixelOffset(R.dimen.defaultMarginOneHalf)
        )
        attributes.recycle()
        createBars()
    }

    fun animateWave(blocked: Boolean) {
        expanded = false
        val animatorList = mutableListOf<Animator>()
        for (bar in bars) {
            // The random factor runs from 0.1 to 1.4 (nextInt excludes 15) and starts at the bar's
            // current scale, so a bar can grow past its laid-out height.
            animatorList += ObjectAnimator.ofFloat(
                bar, "scaleY", bar.scaleY, Random.nextInt(1, 15) * 0.1F
            )
        }
        // Cancelling first keeps the old set from still driving scaleY; the new animators continue
        // from where it stopped each bar.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            duration = 300L
        }
        animatorSet?.playTogether(animatorList)
        animatorSet?.start()

        if (blocked) {
            // tintBars returns at once if the lock is already on, and otherwise receives false, so
            // the lock is never set by this call.
            tintBars(R.color.learning_audio_fill_active, blockColorChange)
        }
    }

    fun updateWave(repeat: Boolean, colorChange: Boolean) {
        if (repeat) {
            animateWave(colorChange || blockColorChange)
            return
        }
        val blocked = colorChange || blockColorChange
        expanded = true
        val animatorList = mutableListOf<Animator>()
        for (bar in bars) {
            // With only an end value, each animator starts from the bar's current scale and ends
            // at 1.
            animatorList += ObjectAnimator.ofFloat(
                bar, "scaleY", 1f
            )
        }
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            duration = 200L
        }

        animatorSet?.playTogether(animatorList)
        animatorSet?.start()
    }

    fun tintBars(@ColorRes tintColor: Int, blockChange: Boolean = false) {
        if (blockColorChange) return
        if (blockChange) blockColorChange = true
        for (bar in bars) {
            bar.backgroundTintList = context.getColorStateList(tintColor)
        }
    }

    /**
     * Each call appends waveCount + 1 views to bars and to the layout without removing earlier
     * ones. Heights come from barMinHeight up to but excluding barMaxHeight, which must be larger
     * or Random throws.
     */
    fun createBars() {
        weightSum = waveCount.toFloat()
        for (i in 0..waveCount) {
            val imageView = View(context)
            val height = Random.nextInt(barMinHeight, barMaxHeight)
            imageView.layoutParams = LayoutParams(0, height).apply {
                leftMargin = barSpacing / 2
                rightMargin = barSpacing / 2
                gravity = Gravity.CENTER_VERTICAL
                weight = 1f
            }

            imageView.setBackgroundResource(R.drawable.background_rectangle_corners_16_white)
            imageView.backgroundTintList = context.getColorStateList(fillColor)

            bars.add(imageView)
            addView(imageView)
        }
    }
}
