/*
 * Runs the intro screen of a words-in-sentences training. On creation it copies the selected topic
 * id from the navigation arguments into the presenter's trainingId. Once the view exists, the play
 * button hands control to the presenter's playingScheduled. The presenter comes from an injected
 * Provider, fetched when createPresenter is called.
 */
package com.daldano.presentation.trainings.words_in_sentences.intro

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import javax.inject.Inject

import app.core.FragmentWordsInSentencesIntroBinding
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.WordsInSentencesIntroPresenter
import app.core.setOnSafeClickListener

class WordsInSentencesIntroFragment :
    Hilt_WordsInSentencesIntroFragment<FragmentWordsInSentencesIntroBinding, WordsInSentencesIntroFragment, WordsInSentencesIntroPresenter>(
        FragmentWordsInSentencesIntroBinding::inflate
    ) {

    @Inject
    lateinit var wordsInSentencesIntroPresenter: Provider<WordsInSentencesIntroPresenter>

    override val statusBarConfig = UiSettings(
        StatusBarStyle.Light,
        StatusBarStyle.Light,
        false
    )

    val wordsInSentencesIntroArgs: WordsInSentencesIntroFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val placeStartedFrom = wordsInSentencesIntroArgs.placeStartedFrom
        // This runs after super.onCreate, so the presenter must be reachable by then. A caller
        // that passed no topic id leaves trainingId at the argument default of -1.
        presenter.trainingId = wordsInSentencesIntroArgs.selectedTopicId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.play.setOnSafeClickListener { presenter.playingScheduled() }
    }

    override fun createPresenter(): WordsInSentencesIntroPresenter {
        return wordsInSentencesIntroPresenter.get()
    }
}
