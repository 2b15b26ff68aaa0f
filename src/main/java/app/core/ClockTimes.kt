/*
 * Converts a time of day to a step of the notification-time slider and formats an hour for
 * analytics user properties. clockStep turns a Date into a step and setSelectedTime applies it.
 * The touch helper reports only the end of a touch, so a caller can act once per change.
 */
@file:JvmName("ClockTimes")

package app.core

import com.google.android.material.slider.Slider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The time page slider's step for the time of day of [date] (at or before it): a step is five
 * minutes after 06:00, from 0 (06:00) to 216 (00:00), the span the slider's labels name. A time
 * between 00:00 and 06:00 takes the nearer end: up to 03:00 the last step, after it the first.
 */
fun clockStep(date: Date): Int {
    val calendar = Calendar.getInstance().apply { time = date }
    // Adding 18 hours puts 06:00 at minute 0. 20:00 gives (1200+1080)%1440=840, so step 168. 03:00
    // gives 1260, clamped to 1080, so step 216. 03:05 gives 1265, which is past 21*60, so step 0.
    val minute = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE) + 18 * 60) % (24 * 60)
    return if (minute > 21 * 60) 0 else minOf(minute, 18 * 60) / 5
}

/** Moves the slider to the step of the time of day of [date] (clockStep). */
fun Slider.setSelectedTime(date: Date) {
    value = clockStep(date).toFloat()
}

/** The hour of the day of these epoch milliseconds, as the user property user_loc_notification_time holds it ("20:00"). */
fun Long.formatHourForUserProperties(): String = SimpleDateFormat("HH:mm", Locale.US).format(Date(this))


/** Calls [onReleased] each time the finger leaves the slider. */
fun Slider.addOnSliderTouchListener(onReleased: () -> Unit) {
    addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {}

        override fun onStopTrackingTouch(slider: Slider) = onReleased()
    })
}
