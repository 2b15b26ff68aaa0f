package com.daldano.presentation.new_onboarding.vocabulary_test.intro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.engbright.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.core.AnimationCacheCallback
import app.core.AnimationComposition
import app.core.AnimationLoadListener
import app.core.BasePresenter
import app.core.TouchFeedbackStyle
import app.core.IntroBindingInflater
import app.core.IntroClickHandler
import app.core.LocaleUtils
import app.core.LottieLoader
import app.core.ProviderBinding
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.UiSettings
import app.core.ViewClickHelper
import app.core.VocabularyTestIntroBinding
import app.core.VocabularyTestIntroPresenter

class VocabularyTestIntroFragment :
    Hilt_VocabularyTestIntroFragment<VocabularyTestIntroBinding,
            VocabularyTestIntroFragment,
            VocabularyTestIntroPresenter>(IntroBindingInflater) {

    @Inject
    lateinit var vocabularyTestIntroPresenter: ProviderBinding

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark)

    override fun getPresenter(): BasePresenter {
        return vocabularyTestIntroPresenter.get() as VocabularyTestIntroPresenter
    }

    private var animationLoader: AnimationComposition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        // The countdown is chosen by layout direction: RTL locales get the mirrored file, all
        // others the default.
        val path = if (LocaleUtils.isRtl(context)) {
            "animations/test/test-countdown-rtl.json"
        } else {
            "animations/test/test-countdown.json"
        }
        val context1 = requireContext()
        // The raw resource is cached under its own key ahead of use, so a later load of it by that
        // key can come from the cache.
        val cacheKey = LottieLoader.rawResCacheKey(context1, R.raw.com_android_billingclient_heterodyne_info)
        // Only a weak reference to the fragment context goes into the callback, so a pending cache
        // load does not keep that context alive; the application context is passed separately for
        // work that outlives it.
        val contextReference = WeakReference(context1)
        val applicationContext = context1.applicationContext
        LottieLoader.cache(
            cacheKey,
            AnimationCacheCallback(contextReference, applicationContext, R.raw.com_android_billingclient_heterodyne_info, cacheKey),
            null
        )
        // Loading starts in onCreate, before any view exists, so the countdown can be ready by the
        // time it is shown.
        LottieLoader.fromAsset(requireContext(), path)
            .addListener(AnimationLoadListener(this, 2))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val animationView = startAnimationView
            val startButton = startTextView
            val testLaterButton = laterButton

            ViewClickHelper.setClickAction(
                startButton,
                IntroClickHandler(this@VocabularyTestIntroFragment, 0)
            )

            ViewClickHelper.setClickAction(
                testLaterButton,
                IntroClickHandler(this@VocabularyTestIntroFragment, 1)
            )

            inputFeedbackManager.attach(startButton, TouchFeedbackStyle.DEFAULT)

            // The RTL start animation must be set before playAnimation, or the default one would
            // start playing first.
            if (LocaleUtils.isRtl(requireContext())) {
                animationView.setAnimation("animations/test/test-start-rtl.json")
            }

            animationView.playAnimation()
        }
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
}
