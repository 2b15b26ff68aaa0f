/*
 * Repeatedly triggers page preparation on the main looper, so each tick reads views on the UI
 * thread. startRepeating cancels any pending tick before posting a new one, so repeated calls
 * never stack. run re-posts itself while periodMillis is positive.
 */
package app.core

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import com.daldano.presentation.new_onboarding.NewOnboardingFragment
import com.engbright.R

/**
 * Pager companion whose behaviour is chosen by type, like PageChangeListener (type 3: owner is
 * NewOnboardingFragment). While repeating it asks the shown page, every period, to prepare its
 * list; a state change to inactive stops it.
 */
class PagerStateListener(
    private val type: Int,
    private val owner: Any,
) : Runnable {

    private val handler = Handler(Looper.getMainLooper())
    private var periodMillis = 0L

    /** Prepares the shown page once, now. */
    fun preloadSound() {
        when (type) {
            3 -> {
                val fragment = owner as NewOnboardingFragment
                // Returns quietly when the fragment has no view or no pager yet; any type other
                // than 3 does nothing.
                val pager = fragment.view?.findViewById<ViewPager2>(R.id.pager) ?: return
                fragment.getPageFragment(pager.currentItem)?.inflateList()
            }
        }
    }

    fun startRepeating(periodMillis: Long) {
        handler.removeCallbacks(this)
        this.periodMillis = periodMillis
        handler.postDelayed(this, periodMillis)
    }

    fun onStateChanged(active: Boolean) {
        // Only stops; becoming active again does not restart the ticks, which needs another
        // startRepeating call.
        if (!active) handler.removeCallbacks(this)
    }

    override fun run() {
        preloadSound()
        // With a period of 0, startRepeating runs one tick without delay and then stops.
        if (periodMillis > 0L) handler.postDelayed(this, periodMillis)
    }
}
