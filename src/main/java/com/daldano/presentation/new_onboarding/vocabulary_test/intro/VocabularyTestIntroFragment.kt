/*
 * Shows the intro to the onboarding vocabulary test, with a start button and a later button, and
 * plays a start animation. In onCreate it begins loading a countdown animation from assets,
 * choosing the RTL file for right-to-left locales, and stores the parsed composition in
 * animationLoader when loading succeeds. onViewCreated then wires both buttons to
 * IntroClickHandler instances told apart by their integer argument, and plays the start animation,
 * switched to its RTL asset when needed.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.intro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.engbright.R
import javax.inject.Inject
import com.airbnb.lottie.LottieComposition as AnimationComposition
import com.airbnb.lottie.LottieCompositionFactory as LottieLoader
import app.core.IntroClickHandler
import app.core.TouchFeedbackStyle
import app.core.LocaleUtils
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.UiSettings
import app.core.ViewClickHelper
import javax.inject.Provider
import app.core.VocabularyTestIntroBinding
import app.core.VocabularyTestIntroPresenter

class VocabularyTestIntroFragment :
    Hilt_VocabularyTestIntroFragment<VocabularyTestIntroBinding,
            VocabularyTestIntroFragment,
            VocabularyTestIntroPresenter>(VocabularyTestIntroBinding::inflate) {

    @Inject
    lateinit var vocabularyTestIntroPresenter: Provider<VocabularyTestIntroPresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark)

    override fun createPresenter(): VocabularyTestIntroPresenter {
        return vocabularyTestIntroPresenter.get()
    }

    /**
     * Stays null until the asynchronous countdown load succeeds, so any reader must handle null;
     * the shown code assigns it only in that listener.
     */
    var animationLoader: AnimationComposition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        val path = if (LocaleUtils.isRtl(context)) {
            "animations/test/test-countdown-rtl.json"
        } else {
            "animations/test/test-countdown.json"
        }
        // The raw resource is cached under its own key ahead of use, so a later load of it by that
        // key can come from the cache.
        // (LottieCompositionFactory.fromRawRes keeps only a weak reference to the context.)
        LottieLoader.fromRawRes(requireContext(), R.raw.com_android_billingclient_heterodyne_info)
        // Loading starts in onCreate, before the view exists; the listener added here runs only on
        // success, and a failed load leaves animationLoader null.
        LottieLoader.fromAsset(requireContext(), path)
            .addListener { animationLoader = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val animationView = startAnimationView
            val startButton = startTextView
            val testLaterButton = laterButton

            // The second argument, 0 here and 1 for the later button, is the only thing that tells
            // the two handlers apart.
            ViewClickHelper.setClickAction(
                startButton,
                IntroClickHandler(this@VocabularyTestIntroFragment, 0)
            )

            ViewClickHelper.setClickAction(
                testLaterButton,
                IntroClickHandler(this@VocabularyTestIntroFragment, 1)
            )

            // Only the start button gets touch feedback; the later button has just its click
            // action.
            inputFeedbackManager.attach(startButton, TouchFeedbackStyle.DEFAULT)

            // Set before playAnimation so that the RTL file is the one that plays.
            if (LocaleUtils.isRtl(requireContext())) {
                animationView.setAnimation("animations/test/test-start-rtl.json")
            }

            animationView.playAnimation()
        }
    }

    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
