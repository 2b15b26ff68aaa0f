/*
 * Shows the program-creation step of the onboarding vocabulary test. It plays a loader animation,
 * switching to a right-to-left asset first for RTL locales, and wires the create button to touch
 * feedback and a click action. The presenter comes from an injected provider, so each
 * createPresenter call asks that provider for an instance. The base class supplies the view
 * binding through the inflate reference.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.create_program

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import javax.inject.Provider
import app.core.ActionHandler3
import app.core.CreateProgramCallback
import app.core.TouchFeedbackStyle
import app.core.LocaleUtils
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.UiSettings
import app.core.ViewClickHelper
import app.core.ViewLayoutHelper
import app.core.VocabularyTestCreateProgramBinding
import app.core.VocabularyTestCreateProgramPresenter

class VocabularyTestCreateProgramFragment :
    Hilt_VocabularyTestCreateProgramFragment<VocabularyTestCreateProgramBinding,
            VocabularyTestCreateProgramFragment,
            VocabularyTestCreateProgramPresenter>(VocabularyTestCreateProgramBinding::inflate) {

    @Inject
    lateinit var vocabularyTestCreateProgramPresenter: Provider<VocabularyTestCreateProgramPresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark)

    override fun createPresenter(): VocabularyTestCreateProgramPresenter {
        return vocabularyTestCreateProgramPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            val createProgramButton = createProgramTextView
            val loader = loaderAnimationView

            val context = requireContext()
            // The RTL asset has to be set before playAnimation below so that the mirrored file is
            // the one played; in LTR the view keeps whatever animation the layout gives it.
            if (LocaleUtils.isRtl(context)) {
                loader.setAnimation("animations/loader-rtl-start.json")
            }
            // Hands both the binding and this fragment to the layout callback; the trailing
            // integer is passed as it stands.
            ViewLayoutHelper.runOnLayout(
                loader,
                CreateProgramCallback(this@with, this@VocabularyTestCreateProgramFragment, 0)
            )

            loader.playAnimation()

            // Feedback is attached before the click action, and both go to the same create button.
            inputFeedbackManager.attach(createProgramButton, TouchFeedbackStyle.DEFAULT)
            ViewClickHelper.setClickAction(
                createProgramButton,
                ActionHandler3(11, this@VocabularyTestCreateProgramFragment)
            )
        }
    }
}
