@file:JvmName("ClockTimes")

package app.core

import com.google.android.material.slider.Slider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The time of day the time page's slider shows: its value is the minute of the day, in its steps. */
val Slider.selectedTime: Date
    get() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, value.toInt())
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

/** Moves the slider to the time of day of [date] (to the step at or before it). */
fun Slider.setSelectedTime(date: Date) {
    val calendar = Calendar.getInstance().apply { time = date }
    val minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    value = (minute - minute % stepSize.toInt()).toFloat()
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
