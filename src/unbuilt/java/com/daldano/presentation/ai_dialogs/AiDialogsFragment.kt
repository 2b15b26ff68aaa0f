package com.daldano.presentation.ai_dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.daldano.presentation.base.BaseMvvmFragment
import app.core.AiDialogsBinding
import app.core.AiDialogsViewModel
import app.core.AnswerSpacingDecoration
import app.core.StatusBarStyle
import app.core.setClickListenerWithHaptic
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogsFragment : BaseMvvmFragment<AiDialogsBinding, AiDialogsViewModel>(AiDialogsBinding::inflate) {

    override val shouldShowSplash: Boolean = true

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark

    override val viewModel: AiDialogsViewModel by viewModels()
    
    private val messagesAdapter: AiDialogsMessagesAdapter by lazy {
        AiDialogsMessagesAdapter(
            changePlaybackSpeedClicked = { speedModel ->
                viewModel.changePlaybackSpeedClicked(speedModel)
            },
            restartConversationClicked = {
                viewModel.restartConversationClicked()
            },
            playMessageVoiceClicked = { model ->
                viewModel.playMessageVoiceClicked(model)
            },
            storePracticeHistoryClicked = { model, isStoring ->
                viewModel.storePracticeHistoryClicked(model, isStoring)
            },
            selectAudioRecord = { model ->
                viewModel.selectAudioRecord(model)
            }
        )
    }

    private val suggestionsAdapter: SuggestionsAdapter by lazy {
        SuggestionsAdapter(skipSuggestionClicked = {
            viewModel.skipSuggestionClicked()
        }, selectSuggestionClicked = { item ->
            viewModel.selectSuggestionClicked(item)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.aiDialogsMessagesRecycler.apply {
            adapter = messagesAdapter
            addItemDecoration(AnswerSpacingDecoration(spaceBelow = 6))
            itemAnimator = null
        }

        binding.aiDialogsSuggestionsRecycler.apply {
            adapter = suggestionsAdapter
            addItemDecoration(AnswerSpacingDecoration(spaceBelow = 5))
            itemAnimator = null
        }

        binding.headerLayout.backIv.setClickListenerWithHaptic {
            viewModel.backClicked()
        }

        viewModel.state.observe(viewLifecycleOwner, ::updateState)
        viewModel.events.observe(viewLifecycleOwner, ::onNavigationEvent)

        viewModel.loadDialogs()
    }
}
