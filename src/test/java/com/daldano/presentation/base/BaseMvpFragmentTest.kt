package com.daldano.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.core.BasePresenter
import app.core.BindingRoot
import app.core.MvpView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseMvpFragmentTest {

    class Root(private val view: View) : BindingRoot {
        override fun getRoot(): View = view
    }

    class Screen : BaseMvpFragment<Root, Screen, BasePresenter<Screen>>({ inflater, _, _ -> Root(FrameLayout(inflater.context)) }) {
        val calls = mutableListOf<String>()
        override fun createPresenter() = object : BasePresenter<Screen>() {
            override fun attachView(view: Screen) { super.attachView(view); calls += "attach:${(view.binding as Any?) != null}" }
            override fun detachView(view: Screen) { calls += "detach:${(view.binding as Any?) != null}"; super.detachView(view) }
            override fun resume() { calls += "resume" }
            override fun pause() { calls += "pause" }
        }
    }

    @Test
    fun presenterSeesTheBindingFromAttachUntilDetach() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val screen = Screen()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        controller.pause().stop().destroy()

        assertEquals(listOf("attach:true", "resume", "pause", "detach:true"), screen.calls)
    }
}
