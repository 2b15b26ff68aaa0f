/*
 * Shows the topics a training has covered. When its view is created, the fragment reads its
 * navigation arguments, wires the action button and passes the problem-word count and topic ids to
 * the presenter, which it takes from an injected provider. bindTopic fills in one topic's image
 * and title. It then starts the shared bounce animation on both the image and its container view.
 */
package com.daldano.presentation.trainings.topics_learned

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.navigation.fragment.navArgs
import app.core.AnimatorFactory
import javax.inject.Provider
import app.core.ActionHandler3
import app.core.LearnedTopic
import app.core.TopicsLearnedBinding
import app.core.TopicsLearnedPresenter
import app.core.setOnSafeClickListener
import javax.inject.Inject

class TopicsLearnedFragment :
    Hilt_TopicsLearnedFragment<TopicsLearnedBinding, TopicsLearnedFragment, TopicsLearnedPresenter>(
        TopicsLearnedBinding::inflate
    ) {

    val useBackNavigation = true

    /**
     * Read lazily from the fragment's arguments on first access, so a missing topicIds or
     * placeStartedFrom entry throws only when args is first used, here in onViewCreated.
     */
    val args by navArgs<TopicsLearnedFragmentArgs>()

    @Inject
    lateinit var topicsLearnedPresenter: Provider<TopicsLearnedPresenter>

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each click builds a new ActionHandler3 with 1 and this fragment and passes it the
        // clicked view.
        binding.actionButton.setOnSafeClickListener { ActionHandler3(1, this).invoke(it) }

        presenter.initialize(
            args.problemWordsCount,
            args.topicIds.toList()
        )
    }

    fun bindTopic(
        image: ImageView,
        layout: View,
        title: TextView,
        value: LearnedTopic
    ) {
        // The drawable is found by name, so a topic with id 7 resolves to ic_topic7. A name with
        // no match gives id 0, and getDrawable then throws Resources.NotFoundException.
        val topicDrawableRes = resources.getIdentifier("ic_topic${value.id}", "drawable", "com.engbright")
        val topicDrawable = resources.getDrawable(topicDrawableRes)
        image.setImageDrawable(topicDrawable)
        title.text = value.name
        animateBounce(image)
        animateBounce(layout)
    }

    override fun createPresenter(): TopicsLearnedPresenter {
        return topicsLearnedPresenter.get()
    }

    companion object {
        // Swings the view from 45 degrees back to rest and runs an extra view animation alongside.
        fun animateBounce(view: View) {
            SpringAnimation(view, DynamicAnimation.ROTATION, 0f)
                .apply {
                    setStartValue(45f)
                    setMinValue(-45f)
                    setMaxValue(45f)
                    spring.setStiffness(SpringForce.STIFFNESS_VERY_LOW)
                    start()
                }
            AnimatorFactory.animate({ target: View, fraction: Float -> target.scaleX = fraction }, view).start()
        }
    }
}
