/*
 * Shows an AI dialog's info screen for the id navigation argument: the adapter fills the
 * RecyclerView, close, start and back presses go to the presenter with that id, and view model
 * state and navigation events are rendered while the view exists.
 */
package com.daldano.presentation.trainings.ai_dialogs.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.core.AiDialogInfoAdapter
import app.core.AiDialogInfoPresenter
import app.core.AiDialogsViewModel
import app.core.AnswerSpacingDecoration
import app.core.StartScreenBinding
import app.core.doOnBackPressed
import app.core.setOnClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AiDialogInfoFragment :
    Hilt_AiDialogInfoFragment<StartScreenBinding, AiDialogsViewModel>(StartScreenBinding::inflate) {

    @Inject
    lateinit var presenter: AiDialogInfoPresenter

    private val navArgs by navArgs<AiDialogInfoFragmentArgs>()

    /**
     * viewModels scopes the view model to this fragment and caches it, so each createViewModel
     * call below returns the same instance.
     */
    private val viewModel by viewModels<AiDialogsViewModel>(
        extrasProducer = { defaultViewModelCreationExtras }
    )
    override fun createViewModel(): AiDialogsViewModel = viewModel

    private val adapter by lazy { AiDialogInfoAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            recyclerView.adapter = adapter
            // With no item animator, list updates are drawn at once without change animations.
            recyclerView.itemAnimator = null
            // index -1 appends the decoration after the existing ones
            recyclerView.addItemDecoration(
                AnswerSpacingDecoration(2),
                -1
            )
            closeImageView.setOnClick { presenter.onCloseClicked(navArgs.id) }
            startButton.setOnClick { presenter.onStartClicked(navArgs.id) }
        }
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not get duplicates.
        createViewModel().state.observe(viewLifecycleOwner, this::updateState)
        createViewModel().events.observe(viewLifecycleOwner, this::onNavigationEvent)
        doOnBackPressed { presenter.onBackPressed(navArgs.id) }
    }
}
