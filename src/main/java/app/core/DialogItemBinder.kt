/*
 * Fills one list row for the AI dialog, paywall and upsale screens from a view binding and an
 * item, both inherited from ItemViewHolder. Each constructor pairs one generated binding class
 * with the fragment that hosts it, fixing viewType and storing that fragment in adapterHolder.
 * bind then switches on viewType, casts binding and item to the pair that type expects, and writes
 * text, icons, visibility and selection into the views. It also installs click objects built
 * around this holder. The item must be assigned before bind runs and must match the binding's
 * type.
 */
package app.core

import android.content.res.ColorStateList
import android.view.View
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import com.engbright.R

/**
 * One holder for many row kinds; the constructor picks viewType, and bind casts binding and
 * item to the matching types, so a mismatched item throws ClassCastException. Built here: the
 * AI dialog's tutor message, tip, user message and rate rows, whose clicks go to the dialog's
 * screen; the other kinds wait in DialogItemBinder.screens.kt.
 */
class DialogItemBinder : ItemViewHolder {

    /**
     * Set once by the constructor and never changed. bind uses it alone to decide how to cast
     * binding and item, so it has to agree with the binding class passed in.
     */
    val viewType: Int
    /**
     * The hosting fragment, kept as Any because the constructors take three different fragment
     * classes. bind never reads it directly; it hands this holder to each click object instead.
     */
    val adapterHolder: Any

    /**
     * The binding's class decides viewType, so a holder made from AiDialogCardBinding always binds
     * as TYPE_SINGLE_VIEW and expects an AiDialogItem.
     */
    constructor(view: AiDialogCardBinding, bridge: AiDialogsFragment) : super(view) {
        viewType = TYPE_SINGLE_VIEW
        adapterHolder = bridge
    }

    constructor(view: PaywallHeaderBinding, adapterDelegate: AiDialogsPaywallFragment) : super(view) {
        viewType = TYPE_PAYWALL_HEADER
        adapterHolder = adapterDelegate
    }

    /**
     * The four constructors taking AiDialogTrainingFragment cover the tip, user message, tutor
     * message and rate rows hosted by that fragment.
     */
    constructor(view: AiDialogMessageTipBinding, delegate: AiDialogTrainingFragment) : super(view) {
        viewType = TYPE_AI_MESSAGE_TIP
        adapterHolder = delegate
    }

    constructor(view: AiDialogMessageUserBinding, delegate: AiDialogTrainingFragment) : super(view) {
        viewType = TYPE_AI_MESSAGE_USER
        adapterHolder = delegate
    }

    constructor(view: AiDialogMessageAiViewBinding, delegate: AiDialogTrainingFragment) : super(view) {
        viewType = TYPE_AI_MESSAGE_AI
        adapterHolder = delegate
    }

    constructor(view: AiDialogRateBinding, delegate: AiDialogTrainingFragment) : super(view) {
        viewType = TYPE_RATE
        adapterHolder = delegate
    }

    /**
     * The only constructor here that yields TYPE_UPSALE_BANNER, which bind handles in its else
     * branch.
     */
    constructor(view: UpsaleBannerBinding, delegate: AiDialogsFragment) : super(view) {
        viewType = TYPE_UPSALE_BANNER
        adapterHolder = delegate
    }

    /**
     * View-type codes 0 to 13 are all distinct. Only seven of them are set by the constructors
     * here: single view, AI message, tip, user message, paywall header, rate and upsale banner.
     */
    companion object {
        const val TYPE_SINGLE_VIEW = 0
        const val TYPE_AI_MESSAGE_AI = 1
        const val TYPE_AI_MESSAGE_TIP = 2
        const val TYPE_AI_MESSAGE_USER = 3
        const val TYPE_PAYWALL_HEADER = 4
        const val TYPE_RATE = 5
        const val TYPE_CHECKBOX = 6
        const val TYPE_SWITCH = 7
        const val TYPE_MULTIPLE_CHOICE = 8
        const val TYPE_TASK_LIST = 9
        const val TYPE_CAROUSEL = 10
        const val TYPE_RADIO = 11
        const val TYPE_TOGGLE = 12
        const val TYPE_UPSALE_BANNER = 13
    }

    /**
     * Each branch reads binding and item once and touches only the views of its own layout.
     */
    override fun bind() {
        when (viewType) {
            TYPE_SINGLE_VIEW -> {
                val singleBinding = binding as AiDialogCardBinding
                // The model is pushed first, then the safe-click listener is attached.
                // BinderCallback receives this holder, not the item.
                singleBinding.rootView.setView((item as AiDialogItem).model)
                singleBinding.rootView.setOnSafeClickListener(BinderCallback(1, this))
            }

            TYPE_AI_MESSAGE_AI -> {
                val messageView = (binding as AiDialogMessageAiViewBinding).messageView
                val item = item as AiDialogMessageAiItem
                messageView.setTopText(item.topText)
                val viewBinding = messageView.binding
                viewBinding.bottomTextView.setText(item.bottomText)
                // One flag drives both the divider and the bottom text, so the two are always
                // shown or hidden together. GONE also removes the space they take.
                viewBinding.dividerView.visibility = if (item.showBottomText) View.VISIBLE else View.GONE
                viewBinding.bottomTextView.visibility = if (item.showBottomText) View.VISIBLE else View.GONE
                // Branches on the enum's ordinal, so the declaration order of iconOne's enum
                // decides which icon appears. For example, the constant at position 3 shows
                // ic_audio; reordering the constants remaps every state.
                when (item.iconOne.ordinal) {
                    // Passes 0 in place of a drawable id, and this branch sets no click listener.
                    0 -> messageView.setIconOneVisibility(0)
                    1 -> {
                        messageView.setIconOneVisibility(R.drawable.ic_translate_on)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 0))
                    }
                    2 -> {
                        messageView.setIconOneVisibility(R.drawable.ic_translate_off)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 4))
                    }
                    3 -> {
                        messageView.setIconOneVisibility(R.drawable.ic_audio)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 5))
                    }
                    4 -> {
                        // The loading state drives iconOneImageView directly rather than through
                        // setIconOneVisibility. It makes the view visible, loads the animation
                        // asset and tints its background with ai_bg_icon.
                        val loader = viewBinding.iconOneImageView
                        loader.visibility = View.VISIBLE
                        loader.setAnimation("animations/ai/ai_loader_blue.json")
                        loader.supportBackgroundTintList =
                            ColorStateList.valueOf(loader.context.getColor(R.color.ai_bg_icon))
                        // Playback starts only when the animation is not already running, so
                        // rebinding a row that is still loading does not restart it.
                        if (!loader.isAnimating) {
                            loader.playAnimation()
                        }
                        // Replaces whatever listener the previous icon state had installed on this
                        // icon.
                        messageView.setIconOneClickListener(EmptyAction(5))
                    }
                    5 -> {
                        messageView.setIconOneVisibility(R.drawable.ic_attention_reload)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 6))
                    }
                    6 -> {
                        messageView.setIconOneVisibility(R.drawable.ic_attention_reload)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 7))
                    }
                }
                // Same ordinal scheme as iconOne, applied to the second icon with its own click
                // numbers. Its state 5 shows ic_audio_reload where iconOne shows
                // ic_attention_reload.
                when (item.iconTwo.ordinal) {
                    0 -> messageView.setIconTwoVisibility(0)
                    1 -> {
                        messageView.setIconTwoVisibility(R.drawable.ic_translate_on)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 8))
                    }
                    2 -> {
                        messageView.setIconTwoVisibility(R.drawable.ic_translate_off)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 9))
                    }
                    3 -> {
                        messageView.setIconTwoVisibility(R.drawable.ic_audio)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 1))
                    }
                    4 -> {
                        val loader = viewBinding.iconTwoImageView
                        loader.visibility = View.VISIBLE
                        loader.setAnimation("animations/ai/ai_loader_blue.json")
                        loader.supportBackgroundTintList =
                            ColorStateList.valueOf(loader.context.getColor(R.color.ai_bg_icon))
                        if (!loader.isAnimating) {
                            loader.playAnimation()
                        }
                        messageView.setIconTwoClickListener(EmptyAction(4))
                    }
                    5 -> {
                        messageView.setIconTwoVisibility(R.drawable.ic_audio_reload)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 2))
                    }
                    6 -> {
                        messageView.setIconTwoVisibility(R.drawable.ic_attention_reload)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 3))
                    }
                }
            }

            TYPE_AI_MESSAGE_TIP -> {
                val tipView = (binding as AiDialogMessageTipBinding).tipView
                val tipBinding = tipView.binding
                // There are four tip states. Each one sets both the retry and the request
                // listener, one live and the other EmptyAction, so no listener from an earlier
                // state survives a rebind.
                when (val state = (item as AiDialogMessageTipModel).state) {
                    // Only the request button shows. The icon, both texts and the loader are
                    // hidden, and the container padding is set to the defaultMarginZero size.
                    TipAvailable -> {
                        val content = tipBinding.topContainer
                        tipBinding.requestButton.visibility = View.VISIBLE
                        tipBinding.icon.visibility = View.GONE
                        tipBinding.topText.visibility = View.GONE
                        tipBinding.bottomText.visibility = View.GONE
                        tipBinding.icon.visibility = View.GONE
                        val horizontal = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        val vertical = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        // Relative padding puts the horizontal value on start and end, so it
                        // follows the layout direction.
                        content.setPaddingRelative(horizontal, vertical, horizontal, vertical)
                        tipBinding.loader.visibility = View.GONE
                        tipView.setOnRetryClickListener(EmptyAction(6))
                        tipView.setOnRequestTipClickListener(TipClick(this, 0))
                    }
                    // Failure state: the retry listener is live, the reload icon and the
                    // failed_to_receive_message text are shown, and the bottom text is cleared by
                    // passing null.
                    NoTip -> {
                        tipView.setOnRetryClickListener(TipClick(this, 1))
                        tipView.setOnRequestTipClickListener(EmptyAction(7))
                        tipBinding.requestButton.visibility = View.GONE
                        tipBinding.loader.visibility = View.GONE
                        tipView.setIcon(R.drawable.ic_attention_reload)
                        tipView.setTopText(tipView.resources.getString(R.string.failed_to_receive_message))
                        tipView.setBottomText(null)
                    }
                    // Only the loader stays visible, and both taps are routed to EmptyAction while
                    // the tip is loading.
                    TipLoading -> {
                        tipView.setOnRetryClickListener(EmptyAction(8))
                        tipView.setOnRequestTipClickListener(EmptyAction(9))
                        tipBinding.requestButton.visibility = View.GONE
                        val content = tipBinding.topContainer
                        tipBinding.icon.visibility = View.GONE
                        tipBinding.topText.visibility = View.GONE
                        tipBinding.bottomText.visibility = View.GONE
                        tipBinding.icon.visibility = View.GONE
                        tipBinding.loader.visibility = View.VISIBLE
                        val horizontal = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        val vertical = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        content.setPaddingRelative(horizontal, vertical, horizontal, vertical)
                    }
                    is Tip -> {
                        // A received tip shows its two texts with icon 0 and routes both taps to
                        // EmptyAction.
                        tipView.setOnRetryClickListener(EmptyAction(10))
                        tipView.setOnRequestTipClickListener(EmptyAction(11))
                        tipBinding.loader.visibility = View.GONE
                        tipBinding.requestButton.visibility = View.GONE
                        tipView.setIcon(0)
                        tipView.setTopText(state.topText)
                        tipView.setBottomText(state.bottomText)
                    }
                }
            }

            TYPE_AI_MESSAGE_USER -> {
                val messageView = (binding as AiDialogMessageUserBinding).messageView
                val item = item as UserMessageModel
                messageView.setTopText(item.topText)
                messageView.setBottomText(item.bottomText)
                // The status enum's ordinal picks the icon. 0 shows none, 1 shows ic_about and 2
                // shows ic_attention_reload, each with a UserMessageClick; 3 shows ic_attention
                // with only EmptyAction attached.
                when (item.status.ordinal) {
                    0 -> {
                        messageView.setIcon(0)
                        messageView.setIconClickListener(EmptyAction(12))
                    }
                    1 -> {
                        messageView.setIcon(R.drawable.ic_about)
                        messageView.setIconClickListener(UserMessageClick(this, 0))
                    }
                    2 -> {
                        messageView.setIcon(R.drawable.ic_attention_reload)
                        messageView.setIconClickListener(UserMessageClick(this, 1))
                    }
                    3 -> {
                        messageView.setIcon(R.drawable.ic_attention)
                        messageView.setIconClickListener(EmptyAction(13))
                    }
                }
            }

            TYPE_PAYWALL_HEADER -> {
                val headerBinding = binding as PaywallHeaderBinding
                headerBinding.rootView.setView((item as PaywallHeaderItem).model)
                // A new LazyInitializer is created and invoked on each close tap.
                headerBinding.rootView.setOnCloseClickListener { LazyInitializer(3, this).invoke() }
            }

            TYPE_RATE -> {
                val rateView = (binding as AiDialogRateBinding).root
                val item = item as StringBooleanPair
                rateView.setText(item.text)
                rateView.setOnRateClicked(BinderCallback(3, this))
                // item.value is a nullable Boolean: true selects like, false selects dislike, and
                // null clears both. Both flags are written on every bind, so a reused row never
                // keeps an earlier choice.
                when (item.value) {
                    true -> {
                        rateView.setLikeSelected(true)
                        rateView.setDislikeSelected(false)
                    }
                    false -> {
                        rateView.setLikeSelected(false)
                        rateView.setDislikeSelected(true)
                    }
                    null -> {
                        rateView.setLikeSelected(false)
                        rateView.setDislikeSelected(false)
                    }
                }
            }

            else -> {
                // TYPE_UPSALE_BANNER reaches this branch, and so does any viewType without its own
                // branch. Such a holder must carry an UpsaleBannerBinding and an
                // UpsaleBannerUiModel.
                val bannerBinding = binding as UpsaleBannerBinding
                bannerBinding.rootView.setView((item as UpsaleBannerUiModel).model)
                // The click builds a new ActionInvoker2 around this holder and invokes it each
                // time.
                bannerBinding.rootView.setOnClickListener(onAction = { ActionInvoker2(23, this).invoke() })
            }
        }
    }

}
