package com.daldano.presentation.trainings.translation_practice.training

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.FocusListener
import app.core.InsetsListener
import app.core.MvpView
import app.core.SentencesListListener
import app.core.SentencesListObserver
import app.core.StatusBarStyle
import app.core.TrainingBindingInflater
import app.core.TranslationPracticeAdapter
import app.core.TranslationPracticeTrainingBinding
import app.core.TranslationPracticeTrainingPresenter
import app.core.UiSettings
import app.core.ViewModelFactory
import app.core.bindClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.core.w31
import javax.inject.Provider

@AndroidEntryPoint
class TranslationPracticeTrainingFragment : BaseTrainingFragment<
        TranslationPracticeTrainingBinding,
        TranslationPracticeTrainingFragment,
        TranslationPracticeTrainingPresenter>(TrainingBindingInflater), MvpView {

    @Inject
    lateinit var translationPracticeTrainingPresenter: Provider<TranslationPracticeTrainingPresenter>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val statusBarConfig = UiSettings(StatusBarStyle.Light, StatusBarStyle.Light, false)

    private val adapter by lazy {
        TranslationPracticeAdapter(this)
    }

    private val args by navArgs<TranslationPracticeTrainingFragmentArgs>()

    /**
     * Created once with the fragment, not per view.
     */
    private val focusListener = FocusListener(3, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The topic id and start place are handed to the presenter in onCreate, before the view
        // and its click handlers exist.
        presenter.init(args.selectedTopicId, args.placeStartedFrom)
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while binding.answerInput and its
        // window token are still available.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sentencesList.let { recyclerView ->
                recyclerView.adapter = adapter
                recyclerView.layoutManager = object : LinearLayoutManager(requireContext()) {
                    // Overridden to always return true.
                    override fun e(): Boolean = true
                }.also { it.f1(true) }
                (recyclerView.itemAnimator as w31).apply {
                    g = false
                    f = 0L
                }
                recyclerView.j(SentencesListListener(this@TranslationPracticeTrainingFragment, 2, recyclerView))
                adapter.m(SentencesListObserver(recyclerView, this@TranslationPracticeTrainingFragment))
            }
            closeButton bindClick { presenter.exitPressed() }
            // The answer text is read when submit is pressed, not tracked as it changes.
            submitButton bindClick { presenter.nextButtonPressed(answerInput.text.toString()) }
            hintButton bindClick { presenter.hintPressed() }

            // Window insets for the root layout go through InsetsListener(22).
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, InsetsListener(22))
        }
    }

    fun setSubmitButtonEnabled(isEnabled: Boolean) {
        binding.submitButton.isEnabled = isEnabled
        // A disabled submit button is drawn at half opacity as well as ignoring taps.
        binding.submitButton.alpha = if (isEnabled) 1f else 0.5f
    }

    override fun createPresenter(): TranslationPracticeTrainingPresenter {
        return translationPracticeTrainingPresenter.get()
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is cleared before hiding the keyboard so the input does not keep focus once the
        // keyboard is closed.
        binding.answerInput.clearFocus()
        imm.hideSoftInputFromWindow(binding.answerInput.windowToken, 0)
    }

    fun setInputBackground(isCorrect: Boolean) {
        // isCorrect selects the active background; false selects the inactive one.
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
