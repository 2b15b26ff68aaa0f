package com.daldano.presentation.ai_dialogs

import android.os.Bundle
import android.view.View
import app.ScreenFunctionReference
import androidx.fragment.app.viewModels
import app.core.AiDialogItem
import app.core.AiDialogItemsAdapter
import app.core.AiDialogsBinding
import app.core.AiDialogsChipsAdapter
import app.core.AiDialogsState
import app.core.AiDialogsViewModel
import app.core.ChipItem
import app.core.ChipModel
import app.core.LevelModel
import app.core.StatusBarStyle
import app.core.TextFormatter
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogsFragment : Hilt_AiDialogsFragment<AiDialogsBinding, AiDialogsViewModel>() {

    /** The AI dialogs tab keeps the bottom navigation shown. */
    override fun shouldShowSplash(): Boolean = true

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark

    val viewModel: AiDialogsViewModel by viewModels()

    override fun createViewModel(): AiDialogsViewModel = viewModel

    /** The category chips (AiDialogsFragmentAction mode 1). */
    val adapter = lazy { AiDialogsChipsAdapter { key -> viewModel.onCategoryClick(key) } }

    /** The dialogs of the chosen category (AiDialogsFragmentAction mode 0). */
    val upsaleAdapter = lazy { AiDialogItemsAdapter { id -> viewModel.onDialogClick(id) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.chips.adapter = adapter.value
        binding.list.apply {
            adapter = upsaleAdapter.value
            itemAnimator = null
        }

        viewModel.state.observe(viewLifecycleOwner, ::updateState)
        val onNavigationEvent = ScreenFunctionReference(
            1, this, AiDialogsFragment::class.java, "onNavigationEvent",
            "onNavigationEvent(Lapp/core/PaywallAction;)V", 0, 8
        )
        viewModel.events.observe(viewLifecycleOwner) { onNavigationEvent(it) }

        viewModel.loadDialogs()
    }

    /** ScreenFunctionReference case 7: the chips of the categories and the cards of the chosen one's dialogs. */
    private fun updateState(state: AiDialogsState) {
        val context = requireContext()
        val selectedKey = state.selectedKey
        val chips = state.categories.map { category ->
            val key = category.id
            // Unknown category keys use the Recommend label. Only language_practice gets the
            // star icon.
            val title = when (key) {
                "food_and_drinks" -> R.string.food_and_drinks
                "communication" -> R.string.communication
                "work_and_interview" -> R.string.work_and_interview
                "travel" -> R.string.travel
                "language_practice" -> R.string.language_practice
                "recommend" -> R.string.Recommend
                "in_the_city" -> R.string.in_the_city
                else -> R.string.Recommend
            }
            val icon = if (key == "language_practice") R.drawable.ic_star_2 else 0
            ChipItem(key, key == selectedKey, ChipModel(context.getString(title), icon))
        }
        adapter.value.submitList(chips)
        val dialogItems = state.items.map { item ->
            AiDialogItem(
                item.id,
                LevelModel(TextFormatter.format(context, item.id), item.difficulty, item.isCompleted, R.drawable.image_ai_dialog, state.isLocked)
            )
        }
        upsaleAdapter.value.submitList(dialogItems)
        // A new list starts at its top.
        binding.list.scrollToPosition(0)
    }
}
