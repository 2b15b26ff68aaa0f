@file:JvmName("ClockTimes")

package app.core

import com.google.android.material.slider.Slider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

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
