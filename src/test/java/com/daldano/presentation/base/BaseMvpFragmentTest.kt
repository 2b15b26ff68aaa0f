/*
 * Starts SingleActivity, navigates straight to the progress tab and takes the presenter of the
 * fragment shown, checking that its view is that fragment. A tap on the training item of the
 * bottom navigation then leaves the tab. After the main looper runs, the same presenter must hold
 * no view.
 */
package com.daldano.presentation.base

import android.os.Looper
import android.view.View
import com.daldano.presentation.main.SingleActivity
import com.daldano.presentation.progress.ProgressFragment
import com.engbright.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The presenter lifecycle every MVP screen rests on, shown on the real progress tab of SingleActivity. */
@RunWith(RobolectricTestRunner::class)
class BaseMvpFragmentTest {

    @Test
    fun leavingATabDetachesItsPresenter() {
        val controller = Robolectric.buildActivity(SingleActivity::class.java)
        val activity = controller.setup().get()
        activity.navController.navigate(R.id.progressFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val progress = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ProgressFragment
        val presenter = progress.presenter
        assertSame(progress, presenter.view)

        activity.findViewById<View>(R.id.trainingFragment)!!.performClick()
        // The tab change runs from the main looper, so the presenter is checked only after the
        // looper has been idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(presenter.view)
    }
}
