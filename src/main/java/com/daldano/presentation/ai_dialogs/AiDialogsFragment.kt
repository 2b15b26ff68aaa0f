/*
 * Shows the AI dialogs tab: a row of category chips, then a list that may open with an upsale
 * banner and holds the dialogs of the chosen category. The view model pushes state and navigation
 * events through LiveData, observed only while the view exists. Each state rebuilds both lists
 * from scratch in updateState, and each event becomes one navigation action in onNavigationEvent.
 * Chip taps go back to the view model through onCategoryClick, which then emits the next state.
 */
package com.daldano.presentation.ai_dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.ActionAiDialogsFragmentToAiDialogsLoadingFragment
import app.core.ActionAiDialogsFragmentToTrialInfoFragment
import app.core.ActionAiDialogsToNewPaywall
import app.core.AiDialogItem
import app.core.AiDialogsBinding
import app.core.AiDialogsChipsAdapter
import app.core.AiDialogsState
import app.core.AiDialogsToPaywallAction
import app.core.AiDialogsViewModel
import app.core.ChipItem
import app.core.ChipModel
import app.core.DialogItemSelector
import app.core.DialogItemsAdapter
import app.core.ImageTextModel
import app.core.LevelModel
import app.core.ListeningModel
import app.core.NavigationUtils
import app.core.PaywallAction
import app.core.RecommendedComparator
import app.core.StatusBarStyle
import app.core.TextFormatter
import app.core.UpsaleBannerUiModel
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogsFragment : Hilt_AiDialogsFragment<AiDialogsBinding, AiDialogsViewModel>() {

    /** The AI dialogs tab keeps the bottom navigation shown. */
    override fun shouldShowSplash(): Boolean = true

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark

    /**
     * Scoped to this fragment. createViewModel hands the same instance to the base class, so both
     * work on one view model.
     */
    val viewModel: AiDialogsViewModel by viewModels()

    override fun createViewModel(): AiDialogsViewModel = viewModel

    /** The screen's views while it has them. */
    val viewBinding: AiDialogsBinding?
        get() = if (view == null) null else binding

    /** The category chips (AiDialogsFragmentAction mode 1). */
    val adapter = lazy { AiDialogsChipsAdapter { key -> viewModel.onCategoryClick(key) } }

    /** The upsale banner and the dialogs of the chosen category (DialogItemBinder's rows). */
    val upsaleAdapter = lazy { DialogItemsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.chips.adapter = adapter.value
        binding.list.apply {
            adapter = upsaleAdapter.value
            // No item animations, so a state update that replaces the whole list swaps rows
            // without animating each change.
            itemAnimator = null
        }

        // Observing with the view's lifecycle drops both observers when the view is destroyed, so
        // a recreated view subscribes again without doubled callbacks.
        viewModel.state.observe(viewLifecycleOwner, ::updateState)
        viewModel.events.observe(viewLifecycleOwner, ::onNavigationEvent)

        // Runs on every view creation, including a return from the back stack, and only after both
        // observers exist, so the resulting state reaches updateState.
        viewModel.loadDialogs()
    }

    /**
     * Rebuilds chips and dialog rows from one state. For example, categories travel and
     * language_practice with selectedKey travel give a selected travel chip with icon 0 and an
     * unselected language_practice chip with the star.
     */
    private fun updateState(state: AiDialogsState) {
        val context = requireContext()
        val items = state.items
        val selectedKey = state.selectedKey
        val chips = state.categories.map { category ->
            val key = category.id
            val selected = key == selectedKey
            // Unknown category keys use the Recommend label. Only language_practice gets
            // the star icon.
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
            val text = context.getString(title)
            val icon = if (key == "language_practice") R.drawable.ic_star_2 else 0
            ChipItem(key, selected, ChipModel(text, icon))
        }
        adapter.value.submitList(chips)
        val list = ArrayList<ListeningModel>()
        // A locked user sees the upsale banner first and every dialog locked.
        if (state.isLocked) {
            val string = context.getString(R.string.ai_upsale_advertiser)
            list.add(UpsaleBannerUiModel(ImageTextModel(string)))
        }
        val dialogItems = items.map { item ->
            val key = item.id
            val text = TextFormatter.format(context, key)
            val width = TextFormatter.width(item.id)
            // The lock flag goes into every row, so one state locks or unlocks all dialogs
            // together.
            AiDialogItem(key, LevelModel(text, item.difficulty, item.isCompleted, width, state.isLocked))
        }
        // sortedWith is stable, so dialogs that compare equal keep their order from state.items.
        // With compareBy, the second selector only breaks ties of the first, and the third breaks
        // ties of both.
        list.addAll(
            dialogItems.sortedWith(
                if (selectedKey == "Recommend") {
                    RecommendedComparator(4)
                } else {
                    compareBy<AiDialogItem>(
                        DialogItemSelector(26), DialogItemSelector(27), DialogItemSelector(28)
                    )
                }
            )
        )
        // A new list starts at its top, scrolled there once the list is in.
        upsaleAdapter.value.submitList(list) { viewBinding?.list?.scrollToPosition(0) }
    }

    /**
     * The trial route takes the event's context first and AI_DIALOGS second, while the new paywall
     * route takes AI_DIALOGS first.
     */
    private fun onNavigationEvent(action: PaywallAction) {
        when (action) {
            is PaywallAction.OpenTrialPaywall -> NavigationUtils.navigateSafely(
                findNavController(),
                ActionAiDialogsFragmentToTrialInfoFragment(action.paywallContext, PaywallContext.AI_DIALOGS, action.id)
            )

            is PaywallAction.OpenPaywall -> NavigationUtils.navigateSafely(
                findNavController(),
                ActionAiDialogsToNewPaywall(PaywallContext.AI_DIALOGS, action.paywallContext, action.id)
            )

            is PaywallAction.OpenDialog -> NavigationUtils.navigateSafely(
                findNavController(),
                ActionAiDialogsFragmentToAiDialogsLoadingFragment(action.id)
            )

            is PaywallAction.OpenUpsale -> NavigationUtils.navigateSafely(
                findNavController(),
                AiDialogsToPaywallAction(action.paywallContext, action.id)
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
