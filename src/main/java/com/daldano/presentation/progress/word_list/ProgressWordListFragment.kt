/*
 * Shows one word list (known, repeating or difficult), chosen by the navigation argument. A
 * toolbar search field filters the list through the presenter, and an action button opens
 * repetition training for the same list. onCreate hands the list type to the presenter before any
 * view exists. onViewCreated wires the adapter, search view and toolbar, and onDestroy hides the
 * soft keyboard.
 */
package com.daldano.presentation.progress.word_list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.ActionProgressWordListToRepetition
import app.core.FragmentLambdaFunction
import app.core.ProgressWordListBinding
import app.core.StatusBarStyle
import app.core.TrainingPlaces
import app.core.UiSettings
import app.core.WordListAdapter
import app.core.WordListPresenter
import app.core.setOnSafeClickListener
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType
import javax.inject.Provider
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProgressWordListFragment :
    Hilt_ProgressWordListFragment<ProgressWordListBinding, ProgressWordListFragment, WordListPresenter>(
        ProgressWordListBinding::inflate
    ) {

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)
    private val navArgs by navArgs<ProgressWordListFragmentArgs>()

    @Inject
    lateinit var wordListPresenter: Provider<WordListPresenter>

    /**
     * The adapter is built on first access in onViewCreated from FragmentLambdaFunction kind 19
     * and is kept for the fragment's lifetime.
     */
    val wordListAdapter = lazy { FragmentLambdaFunction(19, this).invoke() as WordListAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onViewCreated, so the presenter knows which list to filter before any
        // search callback fires.
        presenter.wordListType = navArgs.selectedWordList
    }

    override fun onDestroy() {
        with(requireActivity()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard the search field may have opened. With no focused view, a new
            // View supplies the window token.
            imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = wordListAdapter.value
        with(binding.toolbar.searchView) {

            val searchButton =
                requireViewById<ImageView>(androidx.appcompat.R.id.search_button).apply {
                    // Consuming every touch stops taps on the built-in search button; it only
                    // opens through performClick from the toolbar icon below.
                    setOnTouchListener { _, _ -> true }
                }

            requireViewById<ImageView>(androidx.appcompat.R.id.search_close_btn).apply {
                imageTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.icon_primary)
            }

            binding.toolbar.searchIcon.imageTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.icon_primary)

            queryHint = getString(R.string.search_placeholder)
            // The toolbar's own icon forwards to the SearchView's search button, which expands the
            // field.
            binding.toolbar.searchIcon.setOnClickListener {
                searchButton.performClick()
            }
            // Closing clears the query and refilters to the whole list. Returning false lets
            // SearchView go on with its default close handling.
            setOnCloseListener {
                presenter.searchQuery = ""
                presenter.filterWords(false)
                false
            }

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit adds nothing, since filtering already runs on every change.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Each keystroke shows the words or translations holding the query; a null
                    // query matches all.
                    presenter.searchQuery = newText ?: ""
                    presenter.filterWords(false)

                    return false
                }
            })
        }

        with(binding.toolbar) {
            navButton.setOnSafeClickListener {
                findNavController().popBackStack()
            }
            // Starts repetition from the main place, passing the same list type so the training
            // works on this list.
            binding.actionButton.setOnSafeClickListener {
                findNavController().navigate(
                    ActionProgressWordListToRepetition(TrainingPlaces.MAIN, RepetitionIntermediateType.REPETITION_START, navArgs.selectedWordList)
                )
            }
            // The when covers all three WordListType values. Adding a new value stops this from
            // compiling until it has a title.
            titleView.text = when (navArgs.selectedWordList) {
                WordListType.KNOWN -> getString(R.string.already_know_words)
                WordListType.REPEATING -> getString(R.string.repeating_words)
                WordListType.DIFFICULT -> getString(R.string.difficult_words)
            }
            // Only the difficult list gets the train label; known and repeating lists get the
            // repeat label.
            binding.actionButton.text = getString(
                if (navArgs.selectedWordList == WordListType.DIFFICULT) R.string.train_words else R.string.word_repeat
            )
        }
    }

    /**
     * Takes a presenter from the injected provider on each call.
     */
    override fun createPresenter(): WordListPresenter = wordListPresenter.get()
}
