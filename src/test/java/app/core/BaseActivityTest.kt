package app.core

import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseActivityTest {

    class Screen : BaseActivity<BasePresenter<MvpView>>(null), MvpView {
        val calls = mutableListOf<String>()
        override fun createPresenter(): BasePresenter<MvpView> = object : BasePresenter<MvpView>() {
            override fun resume() { calls += "resume" }
            override fun pause() { calls += "pause" }
        }
        override fun getMvpView(): MvpView = this
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun presenterFollowsTheActivityLifecycle() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        val presenter = screen.presenter
        assertSame(screen, presenter.view)
        val work = Disposable.empty()
        presenter.disposables.add(work)

        controller.pause().stop().destroy()

        assertEquals(listOf("resume", "pause"), screen.calls)
        assertNull(presenter.view)
        assertTrue(work.isDisposed)
    }
}
