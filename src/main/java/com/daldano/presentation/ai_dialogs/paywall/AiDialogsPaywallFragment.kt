/*
 * Shows a horizontally scrolling paywall of five fixed pages: a header with tiles, three animated
 * dialog pages and a subscription page listing features. Shortly after the view appears, an
 * animator's end advances the list by one page, unless the user has started dragging first. Scroll
 * listeners do three things: report each dialog page to the view model the first time it is fully
 * visible, record the page where scrolling settled, and reveal the hidden close button once the
 * list can't scroll further right. checkedStates and pageIndex are fragment fields, so they
 * outlive a recreated view. Button taps, back presses, state and events are routed to the view
 * model or to AiDialogsPaywallActionHandler.
 */
package com.daldano.presentation.ai_dialogs.paywall

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AiDialogsPaywallActionHandler
import app.core.AiDialogsPaywallBinding
import app.core.AiDialogsPaywallViewModel
import app.core.DialogPaywallSubscription
import app.core.DialogTextModel
import app.core.DialogTilesModel
import app.core.FeatureInfo
import app.core.FeatureUnit
import app.core.IntValueHolder2
import app.core.PaywallDialogItem
import app.core.PaywallHeaderItem
import app.core.PaywallInfoAdapter
import app.core.PaywallSubscriptionItem
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.TouchFeedbackStyle
import app.core.TypedHolder
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AiDialogsPaywallFragment :
    Hilt_AiDialogsPaywallFragment<AiDialogsPaywallBinding, AiDialogsPaywallViewModel>(AiDialogsPaywallBinding::inflate) {

    override val navigationBarTheme: StatusBarStyle = StatusBarStyle.Light

    /**
     * Serves only as a timer: no update listener reads the 0 to 200 values, and with no duration
     * set the animator's default duration applies. Only its end matters, because that triggers the
     * auto-advance.
     */
    private val adapterListAnim: Animator by lazy {
        ValueAnimator.ofInt(0, 200).apply {
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Maps each dialog page's itemId to whether it has already been reported. Pages "1" to "3"
     * start false and each flips to true once.
     */
    private val checkedStates = mutableMapOf<String, Boolean>()
    /**
     * The first fully visible position when scrolling stops. It becomes -1 if no item is fully
     * visible at that moment.
     */
    private var pageIndex: Int = 0

    /** The text decorator (TypedHolder kind 21) that styles the pages' and price's tagged parts. */
    @Inject
    lateinit var textDecorator: TypedHolder

    /**
     * Attaches the Pulse touch feedback to the upgrade button.
     */
    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    private val viewModel: AiDialogsPaywallViewModel by viewModels()

    override fun createViewModel(): AiDialogsPaywallViewModel = viewModel

    fun requireBinding(): AiDialogsPaywallBinding = binding

    /**
     * Created once per fragment and set on every new RecyclerView, so a recreated view reuses the
     * same adapter.
     */
    private val paywallInfoAdapter: PaywallInfoAdapter by lazy { PaywallInfoAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.paywallRv.adapter = paywallInfoAdapter

        // Hidden until the last page is reached, as set by the scroll listener further down.
        binding.closeButton.visibility = View.GONE
        binding.closeButton.setOnSafeClickListener(AiDialogsPaywallActionHandler.TestButton(this))

        binding.upgradeButton.setOnSafeClickListener(AiDialogsPaywallActionHandler.BuyOfferImmediateButton(this))

        inputFeedbackManager.attach(binding.upgradeButton, TouchFeedbackStyle.Pulse)

        // The callback is tied to the view lifecycle and replaces the default back behaviour with
        // onCloseClick. Back therefore closes the paywall even while the close button is hidden.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCloseClick()
        }

        val formattedPart =
            textDecorator.applySpans(
                getString(R.string.ai_upsale_paywall_1_description_1),
                IntValueHolder2(R.color.ai_text_1),
            )

        val primaryItem1 = PaywallHeaderItem(
            DialogTilesModel(
                title = formattedPart,
                tile1Text = requireContext().getString(R.string.ai_upsale_paywall_1_description_2),
                tile2Text = requireContext().getString(R.string.ai_upsale_paywall_1_description_3),
                tile3Text = requireContext().getString(R.string.ai_upsale_paywall_1_description_4),
            )
        )

        // The itemIds "1" to "3" are the keys of checkedStates and the ids passed to
        // paywallListeningScrolledDown.
        val primaryItem2 = PaywallDialogItem(
            itemId = "1",
            DialogTextModel(
                title = textDecorator.applySpans(
                    getString(R.string.ai_upsale_paywall_2_description_1),
                    IntValueHolder2(R.color.ai_text_1)
                ),
                subtitle = getString(R.string.ai_upsale_paywall_2_description_2),
                message = getString(R.string.ai_upsale_paywall_2_description_3),
                animPath = "animations/ai/ai_dialog_paywall_info_1.json"
            )
        )

        val primaryItem3 = PaywallDialogItem(
            itemId = "2",
            DialogTextModel(
                title = null,
                subtitle = getString(R.string.ai_upsale_paywall_3_description_1),
                message = getString(R.string.ai_upsale_paywall_3_description_2),
                animPath = "animations/ai/ai_dialog_paywall_info_2.json"
            )
        )

        val primaryItem4 = PaywallDialogItem(
            itemId = "3",
            DialogTextModel(
                title = null,
                subtitle = getString(R.string.ai_upsale_paywall_4_description_1),
                message = getString(R.string.ai_upsale_paywall_4_description_2),
                animPath = "animations/ai/ai_dialog_paywall_info_3.json"
            )
        )

        val formattedPart1 =
            textDecorator.applySpans(
                getString(R.string.ai_upsale_paywall_5_description_1),
                IntValueHolder2(R.color.ai_text_1),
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

        // List order sets adapter positions: the header is 0, the dialog pages are 1 to 3 and the
        // subscription page is 4.
        val items = listOf(primaryItem1, primaryItem2, primaryItem3, primaryItem4, primaryItem5)

        // Seeds the flags only on the first view creation, so pages already reported stay true
        // when the view is rebuilt.
        if (checkedStates.isEmpty()) {
            items.forEachIndexed { _, item ->
                if (item is PaywallDialogItem) {
                    checkedStates[item.itemId] = false
                }
            }
        }

        // The cast throws if the list uses another layout manager.
        val layoutManager = binding.paywallRv.layoutManager as LinearLayoutManager

        // Reports each listening page once, when it first becomes fully visible
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // getOrNull turns the -1 returned when no item is fully visible into null, and as?
                // skips the header and subscription pages. For example, settling fully on position
                // 2 reports "2" once; later scrolls that still show it find the flag true and do
                // nothing.
                val currentItem = paywallInfoAdapter.currentList
                    .getOrNull(layoutManager.findLastCompletelyVisibleItemPosition()) as? PaywallDialogItem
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

        adapterListAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Scrolls one page past the first visible position. From the starting page 0, it
                // moves to position 1.
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                requireBinding().paywallRv.smoothScrollToPosition(firstVisibleItem + 1)
            }
        })
        adapterListAnim.start()

        // Shows the close button once the last page is reached
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollHorizontally(1) is false only when nothing is left to the right.
                // Nothing in this fragment hides the button again.
                if (!recyclerView.canScrollHorizontally(1)) {
                    requireBinding().closeButton.visibility = View.VISIBLE
                }
            }
        })

        // Stops the intro auto-scroll as soon as the user drags the list
        binding.paywallRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && adapterListAnim.isRunning) {
                    // cancel() also calls onAnimationEnd on Android animators. Removing the
                    // listeners first keeps a drag from triggering the auto-advance.
                    adapterListAnim.removeAllListeners()
                    adapterListAnim.cancel()
                }
            }
        })

        // The list is submitted after every listener is attached.
        paywallInfoAdapter.submitList(items)

        // A new handler is built for each emission. State goes to BannerBody and events go to
        // ChangingProcessor.
        viewModel.state.observe(viewLifecycleOwner) { AiDialogsPaywallActionHandler.BannerBody(this)(it) }
        viewModel.events.observe(viewLifecycleOwner) { AiDialogsPaywallActionHandler.ChangingProcessor(this)(it) }
    }
}
