package com.daldano.presentation.trainings.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ProgressBarAnimation
import app.core.TimerProgressBarBinding
import app.core.getCompatColor
import app.core.setGradientRotation
import app.core.setPairTextColorWithRes
import com.engbright.R

/**
 * The only constructor takes an AttributeSet, so the widget is built from a layout rather than in
 * code.
 */
class TimerProgressBar(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private val binding: TimerProgressBarBinding
    /**
     * Length of the countdown in seconds. A value of 10 selects the long color scheme, and any
     * other value selects the short one.
     */
    private var duration: Int
    /**
     * Read only by updateCounter's skip check and written only by init and setDuration. Because
     * updateCounter never changes it, it stays at duration + 1 for the whole countdown.
     */
    private var lastDisplayedValue: Int

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_timer_progress_bar, this, false)
        addView(view)
        binding = TimerProgressBarBinding.bind(view)

        // Both fields are assigned directly because Kotlin requires them to be initialized in
        // init. The later setDuration(5) then sets max to 500 and progress to 500, and changes
        // lastDisplayedValue to 6.
        this.duration = 5 // initial set up
        lastDisplayedValue = 5
        setDuration(5) // set 5 on start
        binding.progressBar.setGradientRotation()
    }

    /**
     * Maps 10 to 0 onto five shades, two seconds per shade, with 0 sharing the last shade. A value
     * outside 0–10 still animates the bar but leaves the previous colors in place.
     */
    private fun setLongTimerColors(time: Int) {
        binding.apply {
            val bar = progressBar
            val text = counterTextView
            val gradientDrawable =
                (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress) as GradientDrawable
            // Animates from the current progress to time × 100, the same scale setDuration uses
            // for max. For example, 7 of a 10-second timer moves the bar toward 700 of 1000.
            val animation: Animation = ProgressBarAnimation(progressBar, progressBar.progress, time * 100)
            animation.duration = 400L
            progressBar.startAnimation(animation)
            when (time) {
                10, 9 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_1)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_1))
                }
                8, 7 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_2)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_2))
                }
                6, 5 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_3)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_3))
                }
                4, 3 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_4)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_4))
                }
                2, 1, 0 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_5)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_5))
                }
            }
        }
    }

    /**
     * Uses one shade per second from 5 down to 2, with 1 and 0 sharing the last. Any duration
     * other than 10 ends up here, so seconds above 5 keep whatever colors were last set.
     */
    private fun setShortTimerColors(time: Int) {
        binding.apply {
            val bar = progressBar
            val text = counterTextView
            val gradientDrawable =
                (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress) as GradientDrawable
            val animation: Animation = ProgressBarAnimation(progressBar, progressBar.progress, time * 100)
            animation.duration = 400L
            progressBar.startAnimation(animation)
            when (time) {
                5 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_1)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_1))
                }
                4 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_2)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_2))
                }
                3 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_3)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_3))
                }
                2 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_4)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_4))
                }
                1, 0 -> {
                    text.setPairTextColorWithRes(R.color.counter_text_5)
                    gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_5))
                }
            }
        }
    }

    /**
     * Takes the remaining seconds. The duration field decides the color scheme, so setDuration
     * must be called first. The early return skips only a value equal to duration + 1.
     */
    fun updateCounter(value: Int) {
        if (lastDisplayedValue == value) return
        // Update counter text
        binding.counterTextView.text = value.toString()

        // Update colors based on current state
        if (duration == 10) {
            // Here duration 10 uses five two-second steps, and every other duration uses the
            // one-second steps.
            setLongTimerColors(value)
        } else {
            setShortTimerColors(value)
        }
    }

    /**
     * Resets the bar for a new countdown: it is full, shows the duration as text, and uses the
     * first text and fill colors, whatever colors were left from before.
     */
    fun setDuration(duration: Int) {
        this.duration = duration

        binding.apply {
            progressBar.apply {
                // Scaled by 100 to match the time × 100 targets in the color methods. For example,
                // duration 5 gives max 500, and each second then lowers the target by 100.
                max = duration * 100
                progress = max
            }

            // Set one past the duration so the skip check in updateCounter never drops the first
            // value, which equals the duration.
            lastDisplayedValue = duration + 1

            counterTextView.apply {
                setPairTextColorWithRes(R.color.counter_text_1)
                text = duration.toString()
            }

            // The progress layer of the LayerDrawable is recolored directly. The cast fails if the
            // layout's progressDrawable is not a LayerDrawable holding a GradientDrawable under
            // android.R.id.progress.
            val gradientDrawable =
                (progressBar.progressDrawable as LayerDrawable)
                    .findDrawableByLayerId(android.R.id.progress) as GradientDrawable
            gradientDrawable.setColor(getCompatColor(R.color.counter_progress_fill_1))
        }
    }
}
