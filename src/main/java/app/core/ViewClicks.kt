/*
 * Installs a click listener that drops taps arriving within 500 ms of the last accepted one; the
 * three other extensions are aliases of it.
 */
@file:JvmName("ViewClicks")

package app.core

import android.os.SystemClock
import android.view.View

/**
 * Click listener that lets one tap through and ignores further taps for the next 500 ms, so a
 * quick double tap does not run the action twice.
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    // Each call gets its own timestamp, captured by the listener; 0 means no tap has been accepted
    // yet.
    var lastClickAt = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // Ignored taps leave lastClickAt unchanged: taps at 1000, 1300 and 1600 ms run the action
        // at 1000 and 1600 only.
        if (lastClickAt != 0L && now - lastClickAt < 500L) return@setOnClickListener
        lastClickAt = now
        onSafeClick(view)
    }
}

/** The same safe click under the name the vocabulary test's close icon gives it. */
fun View.setDebounceClickListener(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

/** The same safe click, bound as the translation practice's buttons bind theirs. */
infix fun View.bindClick(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

/** The same safe click under the name the AI dialog screens give it. */
fun View.setOnClick(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)
