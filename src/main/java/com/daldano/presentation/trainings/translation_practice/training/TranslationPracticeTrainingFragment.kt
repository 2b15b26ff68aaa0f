/*
 * Runs a translation practice session: a list of sentences shown like a chat, an answer input, and
 * submit, hint and close buttons that forward to the presenter. onCreate passes the topic id and
 * start place from the navigation arguments to the presenter before any view exists. The presenter
 * then drives the screen through setSubmitButtonEnabled, setInputBackground and hideKeyboard, and
 * it adds textWatcher to the input. The adapter and textWatcher live as long as the fragment,
 * while the binding changes with each view.
 */
package com.daldano.presentation.trainings.translation_practice.training

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionTextWatcher
import app.core.MvpView
import app.core.StatusBarStyle
import app.core.TranslationPracticeAdapter
import app.core.TranslationPracticePresenter
import app.core.TranslationPracticeTrainingBinding
import app.core.TypedHolder
import app.core.UiSettings
import app.core.bindClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TranslationPracticeTrainingFragment : Hilt_TranslationPracticeTrainingFragment<
        TranslationPracticeTrainingBinding,
        TranslationPracticeTrainingFragment,
        TranslationPracticePresenter>(TranslationPracticeTrainingBinding::inflate), MvpView {

    /**
     * A Provider, so createPresenter takes a new presenter from the injection graph instead of
     * holding one fixed instance.
     */
    @Inject
    lateinit var translationPracticeTrainingPresenter: Provider<TranslationPracticePresenter>

    /** Styles the sentence to translate (its "<m>" part). */
    @Inject
    lateinit var textDecorator: TypedHolder

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    /**
     * Built on first use and kept for the life of the fragment, so each new view is given the same
     * adapter and its rows.
     */
    val adapter by lazy {
        TranslationPracticeAdapter()
    }

    private val args by navArgs<TranslationPracticeTrainingFragmentArgs>()

    /**
     * Created once with the fragment, not per view; the presenter adds it to the input for each
     * sentence.
     */
    val textWatcher = ActionTextWatcher(3, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before onViewCreated, so the presenter knows its topic
        // and start place before wiring any buttons.
        presenter.init(args.selectedTopicId, args.placeStartedFrom)
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the input is still attached and has a window
        // token to release the keyboard from.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sentencesList.let { recyclerView ->
                recyclerView.adapter = adapter
                // stackFromEnd keeps a short list pinned to the bottom, so the newest sentence
                // sits next to the input.
                recyclerView.layoutManager = LinearLayoutManager(requireContext()).also { it.stackFromEnd = true }
                (recyclerView.itemAnimator as DefaultItemAnimator).apply {
                    // Row changes redraw in place with no cross-fade, so updating a sentence does
                    // not flash.
                    supportsChangeAnimations = false
                    changeDuration = 0L
                }
                // Each new row scrolls the conversation to its end.
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // Scrolls to the last index whatever positionStart is: with 5 items it
                        // goes to position 4.
                        recyclerView.scrollToPosition(adapter.itemCount - 1)
                    }
                })
            }
            closeButton bindClick { presenter.exitPressed() }
            // The answer text is read at click time, so the presenter gets whatever is in the
            // input when submit is pressed.
            submitButton bindClick { presenter.nextButtonPressed(answerInput.text.toString()) }
            hintButton bindClick { presenter.hintPressed() }
        }
    }

    fun setSubmitButtonEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
        // Half alpha shows the disabled state, which the button would not show on its own.
        binding.submitButton.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun createPresenter(): TranslationPracticePresenter {
        return translationPracticeTrainingPresenter.get()
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is cleared first, so the input does not keep a cursor or call the keyboard back
        // after it is hidden.
        binding.answerInput.clearFocus()
        imm.hideSoftInputFromWindow(binding.answerInput.windowToken, 0)
    }

    fun setInputBackground(isCorrect: Boolean) {
        // A correct answer gets the active background and a wrong one the inactive background.
        binding.answerInput.setBackgroundResource(
            if (isCorrect) {
                R.drawable.background_translation_practice_edit_active
            } else {
                R.drawable.background_translation_practice_edit_inactive
            }
        )
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
