/*
 * Runs a two-step reveal once program creation finishes. Kind 0 shows and fades in the ready
 * container, switches the loader to its end clip (the RTL variant for right-to-left locales) and
 * clears touch feedback with the success style. It then animates the title with a new kind-1
 * instance as the end action. Any other kind sets the title to the "program is ready" text and
 * fades it in.
 */
package app.core

import android.view.View

import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment
import com.engbright.R

internal class CreateProgramCallback(
    private val binding: VocabularyTestCreateProgramBinding,
    private val fragment: VocabularyTestCreateProgramFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                binding.readyContainer.visibility = View.VISIBLE
                AnimatorUtils.fadeIn(binding.readyContainer)
                val animationResName =
                    if (LocaleUtils.isRtl(fragment.requireContext())) "animations/loader-rtl-end.json" else "animations/loader-end.json"
                with(fragment.binding) {
                    // The running loader is cancelled before the end clip is set and played.
                    loaderAnimationView.cancelAnimation()
                    loaderAnimationView.setAnimation(animationResName)
                    loaderAnimationView.playAnimation()
                }
                fragment.inputFeedbackManager.clearTouchFeedback(TouchFeedbackStyle.Success)
                AnimatorUtils.animate(
                    binding.titleText,
                    endAction = CreateProgramCallback(binding, fragment, 1)
                )
            }

            else -> {
                with(binding.titleText) {
                    text = fragment.resources.getString(R.string.Programm_is_ready_lets_go)
                }
                AnimatorUtils.fadeIn(binding.titleText)
            }
        }
    }
}
