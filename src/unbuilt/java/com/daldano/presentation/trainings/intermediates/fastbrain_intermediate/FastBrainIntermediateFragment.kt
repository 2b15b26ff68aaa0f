package com.daldano.presentation.trainings.intermediates.fastbrain_intermediate

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.BaseFragment
import app.core.FastBrainIntermediateBinding
import app.core.FastBrainIntermediatePresenter
import app.core.StatusBarStyle
import app.core.SystemBarsConfig
import app.core.ViewRepetitionIntermediateInflater
import app.core.onClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class FastBrainIntermediateFragment :
    BaseFragment<FastBrainIntermediateBinding, FastBrainIntermediateFragment, FastBrainIntermediatePresenter>(
        ViewRepetitionIntermediateInflater.INSTANCE
    ) {

    /**
     * Both the status bar and the navigation bar use the light style.
     */
    override val statusBarConfig: SystemBarsConfig =
        SystemBarsConfig(StatusBarStyle.Light, StatusBarStyle.Light, false)

    @Inject
    lateinit var fastBrainIntermediatePresenter: Provider<FastBrainIntermediatePresenter>
    private val args: FastBrainIntermediateFragmentArgs by navArgs()
    /**
     * The Provider is asked each time a presenter is created, so every call gets whatever instance
     * the injector supplies rather than a cached field.
     */
    override fun createPresenter(): FastBrainIntermediatePresenter = fastBrainIntermediatePresenter.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            yesButton.text = getString(R.string.yes)
            noButton.text = getString(R.string.no)
            nextButton.text = getString(R.string.problem_words_result_btn_next)

            // Tapping anywhere on the root outside the buttons calls goDown.
            root onClick { goDown() }
            // Each button starts FastBrain with its own action, NEXT, FALSE or TRUE, so the
            // presenter can tell which answer was chosen.
            nextButton onClick { startFastBrain(TrainingTaskAction.NEXT) }
            noButton onClick { startFastBrain(TrainingTaskAction.FALSE) }
            yesButton onClick { startFastBrain(TrainingTaskAction.TRUE) }
        }

    }

}
