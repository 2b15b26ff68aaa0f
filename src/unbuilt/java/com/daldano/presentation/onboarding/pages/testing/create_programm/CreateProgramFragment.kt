/*
 * Hosts the onboarding screen where a program is created, taking a fresh presenter from an
 * injected Provider. When the presenter calls startProgressAnimation, it fills a progress bar from
 * 0 to 100 over three seconds. It then hands off to CreateProgramAnimatorListener, which shows the
 * check icon and the ready message. A tap on the start text goes to the presenter, which can call
 * navigateToTraining to move to the training screen. createPresenter depends on the provider,
 * which is filled by the injection in onCreate.
 */
package com.daldano.presentation.onboarding.pages.testing.create_programm

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.daldano.App
import com.engbright.R
import javax.inject.Inject
import javax.inject.Provider
import x.BaseMvpFragment
import x.CreateProgramPresenter
import x.CreateProgramView
import x.FragmentCreateProgramBinding
import x.NavBarStyle
import x.setClickListener

class CreateProgramFragment : BaseMvpFragment<FragmentCreateProgramBinding, CreateProgramView, CreateProgramPresenter>(),
    CreateProgramView {

    companion object {
        private fun applyAnimatedProgress(binding: FragmentCreateProgramBinding, animation: ValueAnimator) {
            // The cast to Int holds because the animator is built with ofInt, so each frame gives
            // a whole percent between 0 and 100.
            binding.progressBar.progress = animation.animatedValue as Int
        }
    }

    @Inject
    lateinit var createProgramPresenter2: Provider<CreateProgramPresenter>

    override fun createPresenter(): CreateProgramPresenter = createProgramPresenter2.get()

    override val navBarStyle = NavBarStyle(
        android.R.color.transparent,
        colorRes = R.color.test_result_nav_bar_color
    )

    override fun startProgressAnimation() {
        with(binding) {
            val animation = ValueAnimator.ofInt(0, 100).apply {
                duration = 3000L
                addUpdateListener {
                    applyAnimatedProgress(this@with, it)
                }
                // The listener acts on the animation's end, so the icon and the ready message
                // follow the filled bar.
                addListener(
                    CreateProgramAnimatorListener(this@with, this@CreateProgramFragment)
                )
            }
            animation.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent().inject(this)
    }

    override fun navigateToTraining() {
        findNavController().navigate(R.id.action_createProgramFragment_to_trainingFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            startTextView.setClickListener {
                presenter.onStartClicked()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCreateProgramBinding.inflate(inflater, container, false)
}
