package app.core

import android.view.View

import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment
import com.engbright.R

internal class CreateProgramCallback(
    private val binding: CreateProgramBinding,
    private val fragment: VocabularyTestCreateProgramFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                binding.readyContainer.visibility = View.VISIBLE
                AnimatorUtils.animateIn(binding.readyContainer)
                // Right-to-left layouts get a mirrored loader ending.
                val animationResName =
                    if (fragment.requireContext().isRTL) "animations/loader-rtl-end.json" else "animations/loader-end.json"
                with(fragment.binding) {
                    loaderAnimation.h()
                    loaderAnimation.setAnimation(animationResName)
                    loaderAnimation.g()
                }
                fragment.inputFeedbackManager.clearTouchFeedback(TouchFeedbackStyle.Success)
                // The title text is only replaced after it has fully animated out, via the chained
                // callback.
                AnimatorUtils.animateOut(
                    binding.titleText,
                    endAction = CreateProgramCallback(binding, fragment, 1)
                )
            }

            else -> {
                with(binding.titleText) {
                    text = fragment.resources.getString(R.string.Programm_is_ready_lets_go)
                }
                AnimatorUtils.animateIn(binding.titleText)
            }
        }
    }
}
