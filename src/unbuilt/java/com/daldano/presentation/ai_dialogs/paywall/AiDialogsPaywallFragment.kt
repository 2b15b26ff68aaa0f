package com.daldano.presentation.ai_dialogs.paywall

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.base.BaseMvvmFragment
import com.engbright.R
import app.core.AiDialogsPaywallBinding
import app.core.AiDialogsPaywallViewModel
import app.core.TouchFeedbackStyle
import app.core.ColorResource
import app.core.DialogPaywallSubscription
import app.core.DialogTextModel
import app.core.DialogTilesModel
import app.core.FeatureInfo
import app.core.FeatureUnit
import app.core.TouchFeedbackBinder
import app.core.ListeningModel
import app.core.PaywallHeaderItem
import app.core.PaywallInfoAdapter
import app.core.PaywallSubscriptionItem
import app.core.StatusBarStyle
import app.core.TextDecorator
import app.core.addEndListener
import app.core.handleBackPressed
import app.core.setClickListenerWithHaptic
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AiDialogsPaywallFragment :
    BaseMvvmFragment<AiDialogsPaywallBinding, AiDialogsPaywallViewModel>(AiDialogsPaywallBinding::inflate) {

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Light

    private val adapterListAnim: Animator by lazy {
        ValueAnimator.ofInt(0, 200).apply {
            interpolator = LinearInterpolator()
        }
    }

    private val checkedStates = mutableMapOf<String, Boolean>()
    private var pageIndex: Int = 0

    @Inject
    lateinit var textDecorator: TextDecorator

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    override val viewModel: AiDialogsPaywallViewModel by viewModels()

    private val paywallInfoAdapter: PaywallInfoAdapter by lazy {
        PaywallInfoAdapter(
            restorePurchaseClicked = {
                viewModel.restorePurchaseClicked()
            },
            buyClicked = { purchase, paywallId, replacedSkuId ->
                viewModel.buyClicked(
                    purchase = purchase,
                    paywallId = paywallId,
                    replacedSkuId = replacedSkuId,
                )
            },
            enterPromoCodeClicked = {
                viewModel.enterPromoCodeClicked()
            },
            purchasesRestored = { success ->
                viewModel.purchasesRestored(success)
            },
            purchaseFinished = { purchaseFinishInfo ->
                viewModel.purchaseFinished(
                    purchaseFinishInfo
                )
            },
            startPromoSubscription = {
                viewModel.startPromoSubscription()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.paywallRv.adapter = paywallInfoAdapter

        binding.closeButton.visibility = View.GONE
        binding.closeButton.setClickListenerWithHaptic {
            viewModel.backClicked()
        }

        binding.upgradeButton.setClickListenerWithHaptic {
            val index =
                (requireBinding().paywallRv.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            val isAiDialog = when (pageIndex) {
                1 -> true
                2 -> true
                3 -> false
                4 -> false
                else -> false
            }
            val item = paywallInfoAdapter.currentList.getOrNull(index) as? ListeningModel
            if (item != null) {
                viewModel.continueClicked(item.itemId, isAiDialog)
            } else {
                viewModel.continueClicked(null, isAiDialog)
            }
        }

        inputFeedbackManager.attach(binding.upgradeButton, TouchFeedbackStyle.Pulse)

        handleBackPressed {
            viewModel.backClicked()
        }

        val formattedPart =
            textDecorator.decorate(
                text = getString(R.string.ai_upsale_paywall_1_description_1),
                textColor = ColorResource(R.color.ai_text_1),
            )

        val primaryItem1 = PaywallHeaderItem(
            DialogTilesModel(
                desc1 = formattedPart,
                desc2 = requireContext().getString(R.string.ai_upsale_paywall_1_description_2),
                desc3 = requireContext().getString(R.string.ai_upsale_paywall_1_description_3),
                desc4 = requireContext().getString(R.string.ai_upsale_paywall_1_description_4),
            )
        )

        val primaryItem2 = ListeningModel(
            itemId = "1",
            DialogTextModel(
                tagDescription = textDecorator.decorate(
                    text = getString(R.string.ai_upsale_paywall_2_description_1),
                    textColor = ColorResource(R.color.ai_text_1)
                ),
                mainDescription = getString(R.string.ai_upsale_paywall_2_description_2),
                description = getString(R.string.ai_upsale_paywall_2_description_3),
                dialogImage = "animations/ai/ai_dialog_paywall_info_1.json"
            )
        )

        val primaryItem3 = ListeningModel(
            itemId = "2",
            DialogTextModel(
                tagDescription = null,
                mainDescription = getString(R.string.ai_upsale_paywall_3_description_1),
                description = getString(R.string.ai_upsale_paywall_3_description_2),
                dialogImage = "animations/ai/ai_dialog_paywall_info_2.json"
            )
        )

        val primaryItem4 = ListeningModel(
            itemId = "3",
            DialogTextModel(
                tagDescription = null,
                mainDescription = getString(R.string.ai_upsale_paywall_4_description_1),
                description = getString(R.string.ai_upsale_paywall_4_description_2),
                dialogImage = "animations/ai/ai_dialog_paywall_info_3.json"
            )
        )

        val formattedPart1 =
            textDecorator.decorate(
                text = getString(R.string.ai_upsale_paywall_5_description_1),
                textColor = ColorResource(R.color.ai_text_1),
            )

        val primaryItem5 = PaywallSubscriptionItem(
            DialogPaywallSubscription(
                formattedPart1,
                listOf(
                    FeatureUnit(
                        FeatureInfo(
                            R.drawable.ic_two_and_half_x,
                            requireContext().getString(R.string.ai_upsale_paywall_5_description_2),
                            requireContext().getString(R.string.ai_upsale_paywall_5_description_3)
                        )
                    ),
                    FeatureUnit(
                        FeatureInfo(
                            R.drawable.ic_star_pluses,
                            requireContext().getString(R.string.ai_upsale_paywall_5_description_4),
                            requireContext().getString(R.string.ai_upsale_paywall_5_description_5)
                        )
                    ),
                    FeatureUnit(
                        FeatureInfo(
                            R.drawable.ic_wallet,
                            requireContext().getString(R.string.ai_upsale_paywall_5_description_6),
                            requireContext().getString(R.string.ai_upsale_paywall_5_description_7)
                        )
                    )
                )
            )
        )

        val items = listOf(primaryItem1, primaryItem2, primaryItem3, primaryItem4, primaryItem5)

        if (checkedStates.isEmpty()) {
            items.forEachIndexed { _, item ->
                if (item is ListeningModel) {
                    checkedStates[item.itemId] = false
                }
            }
        }

        val layoutManager = binding.paywallRv.layoutManager as LinearLayoutManager

        // Reports each listening page once, when it first becomes fully visible
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val currentItem = paywallInfoAdapter.currentList
                    .getOrNull(layoutManager.findLastCompletelyVisibleItemPosition()) as? ListeningModel
                if (currentItem != null && checkedStates[currentItem.itemId] == false) {
                    viewModel.paywallListeningScrolledDown(currentItem.itemId)
                    checkedStates[currentItem.itemId] = true
                }
            }
        })

        // Remembers the page the list settled on
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pageIndex = (recyclerView.layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition()
                }
            }
        })

        adapterListAnim.addEndListener {
            val firstVisibleItem =
                (requireBinding().paywallRv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            requireBinding().paywallRv.smoothScrollToPosition(firstVisibleItem + 1)
        }
        adapterListAnim.start()

        // Shows the close button once the last page is reached
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollHorizontally(1)) {
                    requireBinding().closeButton.visibility = View.VISIBLE
                }
            }
        })

        // Stops the intro auto-scroll as soon as the user drags the list
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && adapterListAnim.isRunning) {
                    adapterListAnim.removeAllListeners()
                    adapterListAnim.cancel()
                }
            }
        })

        paywallInfoAdapter.submitList(items)

        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                AiDialogsPaywallFragmentEvents.RetryClicked -> {
                    requireBinding().upgradeButton.text = getString(R.string.onboard_paywall_go_on)
                }
                AiDialogsPaywallFragmentEvents.ShowMainPaywall -> {
                    requireBinding().upgradeButton.text = getString(R.string.forgot_password_and_auth_continue_btn)
                }

            }
        }

        viewModel.state.observe(viewLifecycleOwner) {
        }
    }

}
