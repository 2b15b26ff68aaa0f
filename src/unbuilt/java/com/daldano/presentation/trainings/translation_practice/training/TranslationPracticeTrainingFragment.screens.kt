// The first commit's lines of TranslationPracticeTrainingFragment (built in src/main/java) that
// name what no file declares: its base BaseTrainingFragment on TrainingBindingInflater (the built
// base is Hilt_TranslationPracticeTrainingFragment on TranslationPracticeTrainingBinding::inflate),
// the presenter provider xz0 (built as javax.inject.Provider) and
// TranslationPracticeTrainingPresenter (the built presenter is TranslationPracticePresenter), a
// TranslationPracticeAdapter taking the fragment (the built adapter takes none), FocusListener, the
// list's setup through w31, SentencesListListener, SentencesListObserver and the R8 short names e,
// f1, g, f, j and m (the built list stacks from its end, turns change animations off and scrolls to
// each new row), and InsetsListener. ViewModelFactory waits in src/unbuilt; the built fragment
// injects no view-model factory. Out of the build.
package com.daldano.presentation.trainings.translation_practice.training

import androidx.core.view.ViewCompat
import app.core.FocusListener
import app.core.InsetsListener
import app.core.SentencesListListener
import app.core.SentencesListObserver
import app.core.TrainingBindingInflater
import app.core.TranslationPracticeTrainingPresenter
import app.core.ViewModelFactory
import app.core.w31
import app.core.xz0

@AndroidEntryPoint
class TranslationPracticeTrainingFragment : BaseTrainingFragment<
        TranslationPracticeTrainingBinding,
        TranslationPracticeTrainingFragment,
        TranslationPracticeTrainingPresenter>(TrainingBindingInflater), MvpView {

    @Inject
    lateinit var translationPracticeTrainingPresenter: xz0<TranslationPracticeTrainingPresenter>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val adapter by lazy {
        TranslationPracticeAdapter(this)
    }

    /**
     * Created once with the fragment, not per view.
     */
    private val focusListener = FocusListener(3, this)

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

    override fun createPresenter(): TranslationPracticeTrainingPresenter {
        return translationPracticeTrainingPresenter.get()
    }
}
