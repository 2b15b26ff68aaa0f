package com.daldano.presentation.ai_dialogs

import android.os.Bundle
import android.view.View
import app.ScreenFunctionReference
import androidx.fragment.app.viewModels
import app.core.AiDialogsBinding
import app.core.AiDialogsChipsAdapter
import app.core.AiDialogsViewModel
import app.core.DialogItemsAdapter
import app.core.StatusBarStyle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AiDialogsFragment : Hilt_AiDialogsFragment<AiDialogsBinding, AiDialogsViewModel>() {

    /** The AI dialogs tab keeps the bottom navigation shown. */
    override fun shouldShowSplash(): Boolean = true

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Dark

    val viewModel: AiDialogsViewModel by viewModels()

    override fun createViewModel(): AiDialogsViewModel = viewModel

    /** The screen's views while it has them, for its ScreenFunctionReference branches. */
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
            itemAnimator = null
        }

        val updateState = ScreenFunctionReference(
            1, this, AiDialogsFragment::class.java, "updateState",
            "updateState(Lapp/core/AiDialogsState;)V", 0, 7
        )
        viewModel.state.observe(viewLifecycleOwner) { updateState(it) }
        val onNavigationEvent = ScreenFunctionReference(
            1, this, AiDialogsFragment::class.java, "onNavigationEvent",
            "onNavigationEvent(Lapp/core/PaywallAction;)V", 0, 8
        )
        viewModel.events.observe(viewLifecycleOwner) { onNavigationEvent(it) }

        viewModel.loadDialogs()
    }
}
