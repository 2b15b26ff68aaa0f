package app.core

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import com.daldano.common.ui.ai_dialog_message_ai.AiDialogMessageAiView
import com.engbright.R

/**
 * One holder for many row kinds; the constructor picks viewType, and bind casts binding and
 * getItem() to the matching types, so a mismatched item throws ClassCastException.
 */
class DialogItemBinder : ItemViewHolder {

    val viewType: Int
    /**
     * Holds whatever the constructor was given; for the carousel it is a Lazy of ItemsAdapter, so
     * every carousel access must unwrap it the same way.
     */
    val adapterHolder: Any

    constructor(view: SingleViewBinding, bridge: DelegatingCallback) : super(view) {
        viewType = TYPE_SINGLE_VIEW
        adapterHolder = bridge
    }

    constructor(view: AiDialogMessageTipBinding, delegate: MultiModeDelegate) : super(view) {
        viewType = TYPE_AI_MESSAGE_TIP
        adapterHolder = delegate
    }

    constructor(view: AiDialogMessageUserBinding, delegate: AppHelper) : super(view) {
        viewType = TYPE_AI_MESSAGE_USER
        adapterHolder = delegate
    }

    constructor(view: AiDialogMessageAiViewBinding, delegate: DelegatingCallback) : super(view) {
        viewType = TYPE_AI_MESSAGE_AI
        adapterHolder = delegate
    }

    constructor(view: PaywallHeaderBinding, adapterDelegate: MultiModeDelegate) : super(view) {
        viewType = TYPE_PAYWALL_HEADER
        adapterHolder = adapterDelegate
    }

    constructor(view: RateBinding, delegate: Database) : super(view) {
        viewType = TYPE_RATE
        adapterHolder = delegate
    }

    constructor(view: CheckboxBinding, delegate: ResultCallback3) : super(view) {
        viewType = TYPE_CHECKBOX
        adapterHolder = delegate
    }

    constructor(view: SwitchBinding, delegate: AppHelper) : super(view) {
        viewType = TYPE_SWITCH
        adapterHolder = delegate
    }

    constructor(view: WordsInSentencesBinding, delegateDialog: MultiTypeHandler) : super(view) {
        viewType = TYPE_MULTIPLE_CHOICE
        adapterHolder = delegateDialog
    }

    constructor(view: TaskListBinding, tracker: TaggedDispatcher) : super(view) {
        viewType = TYPE_TASK_LIST
        adapterHolder = tracker
    }

    constructor(view: CarouselBinding, items: List<CarouselItem>, adapter: AnswerSpacingDecoration) : super(view) {
        viewType = TYPE_CAROUSEL
        // Holds the lazily created carousel adapter
        adapterHolder = lazy(ValueProvider2(20))
        // The first access to value creates the adapter, so every item is added to one and the
        // same instance.
        for (item in items) {
            ((adapterHolder as Lazy<*>).value as ItemsAdapter).addItem(item)
        }
        val recyclerView = view.recyclerView
        recyclerView.adapter = (adapterHolder as Lazy<*>).value as ItemsAdapter
        // Item change animations are turned off for the carousel list.
        recyclerView.itemAnimator = null
        // An index of -1 appends the decoration after any already present.
        recyclerView.addItemDecoration(adapter, -1)
    }

    constructor(view: RadioBinding, adapterDelegate: RadioCallback) : super(view) {
        viewType = TYPE_RADIO
        adapterHolder = adapterDelegate
    }

    constructor(view: ToggleBinding, adapterDelegate: EventHandler) : super(view) {
        viewType = TYPE_TOGGLE
        adapterHolder = adapterDelegate
    }

    constructor(view: UpsaleBannerBinding, delegate: Database) : super(view) {
        viewType = TYPE_UPSALE_BANNER
        adapterHolder = delegate
    }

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
     * Every branch sets views and listeners again on each bind, since a recycled holder keeps the
     * state of the previous item.
     */
    override fun bind() {
        when (viewType) {
            TYPE_SINGLE_VIEW -> {
                val singleBinding = binding as SingleViewBinding
                singleBinding.root.setView((getItem() as ViewModelItem).view)
                ViewClicks.setOnClick(singleBinding.root, BinderCallback(1, this))
            }

            TYPE_AI_MESSAGE_AI -> {
                val messageView = (binding as AiDialogMessageAiViewBinding).messageView
                val item = getItem() as AiDialogMessageAiItem
                messageView.setTopText(item.topText)
                val viewBinding = messageView.binding
                viewBinding.bottomText.setText(item.bottomText)
                viewBinding.bottomContainer.visibility = if (item.showBottomText) View.VISIBLE else View.GONE
                viewBinding.bottomText.visibility = if (item.showBottomText) View.VISIBLE else View.GONE
                // Dispatches on the enum ordinal, so reordering the icon enum changes which
                // drawable and click code each state gets.
                when (item.iconOne.ordinal) {
                    0 -> AiDialogMessageAiView.setIconOne(messageView, 0)
                    1 -> {
                        AiDialogMessageAiView.setIconOne(messageView, R.drawable.ic_translate_on)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 0))
                    }
                    2 -> {
                        AiDialogMessageAiView.setIconOne(messageView, R.drawable.ic_translate_off)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 4))
                    }
                    3 -> {
                        AiDialogMessageAiView.setIconOne(messageView, R.drawable.ic_audio)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 5))
                    }
                    // The loader replaces the icon; it only starts playing when idle, so rebinding
                    // does not restart the animation, and clicks are ignored while loading.
                    4 -> {
                        val loader = viewBinding.iconOneLoader
                        loader.visibility = View.VISIBLE
                        loader.setAnimation("animations/ai/ai_loader_blue.json")
                        loader.supportBackgroundTintList =
                            ColorStateList.valueOf(loader.context.getColor(R.color.ai_bg_icon))
                        if (!loader.isAnimating) {
                            loader.playAnimation()
                        }
                        messageView.setIconOneClickListener(EmptyAction(5))
                    }
                    5 -> {
                        AiDialogMessageAiView.setIconOne(messageView, R.drawable.ic_attention_reload)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 6))
                    }
                    6 -> {
                        AiDialogMessageAiView.setIconOne(messageView, R.drawable.ic_attention_reload)
                        messageView.setIconOneClickListener(AiMessageIconClick(this, 7))
                    }
                }
                // Same ordinal mapping for the second icon; its states 5 and 6 use different
                // drawables and click codes from the first icon.
                when (item.iconTwo.ordinal) {
                    0 -> AiDialogMessageAiView.setIconTwo(messageView, 0)
                    1 -> {
                        AiDialogMessageAiView.setIconTwo(messageView, R.drawable.ic_translate_on)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 8))
                    }
                    2 -> {
                        AiDialogMessageAiView.setIconTwo(messageView, R.drawable.ic_translate_off)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 9))
                    }
                    3 -> {
                        AiDialogMessageAiView.setIconTwo(messageView, R.drawable.ic_audio)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 1))
                    }
                    4 -> {
                        val loader = viewBinding.iconTwoLoader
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
                        AiDialogMessageAiView.setIconTwo(messageView, R.drawable.ic_audio_reload)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 2))
                    }
                    6 -> {
                        AiDialogMessageAiView.setIconTwo(messageView, R.drawable.ic_attention_reload)
                        messageView.setIconTwoClickListener(AiMessageIconClick(this, 3))
                    }
                }
            }

            TYPE_AI_MESSAGE_TIP -> {
                val tipView = (binding as AiDialogMessageTipBinding).tipView
                val tipBinding = tipView.binding
                // Each tip state both shows and hides its own views, because a recycled tip view
                // may still show views from another state.
                when (val state = (getItem() as AiDialogMessageTipModel).state) {
                    TipAvailable -> {
                        val content = tipBinding.content
                        tipBinding.requestButton.visibility = View.VISIBLE
                        tipBinding.iconView.visibility = View.GONE
                        tipBinding.topTextView.visibility = View.GONE
                        tipBinding.bottomTextView.visibility = View.GONE
                        tipBinding.retryButton.visibility = View.GONE
                        // Both the horizontal and vertical padding come from the same zero margin
                        // dimension.
                        val horizontal = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        val vertical = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        content.setPaddingRelative(horizontal, vertical, horizontal, vertical)
                        tipBinding.loader.visibility = View.GONE
                        tipView.setOnRetryClickListener(EmptyAction(6))
                        tipView.setOnRequestTipClickListener(TipClick(this, 0))
                    }
                    is TipError -> {
                        tipView.setOnRetryClickListener(TipClick(this, 1))
                        tipView.setOnRequestTipClickListener(EmptyAction(7))
                        tipBinding.requestButton.visibility = View.GONE
                        tipBinding.loader.visibility = View.GONE
                        tipView.setIcon(R.drawable.ic_attention_reload)
                        tipView.setTopText(tipView.resources.getString(R.string.failed_to_receive_message))
                        // The error state clears the bottom text so text from a received tip does
                        // not remain.
                        tipView.setBottomText(null)
                    }
                    TipLoading -> {
                        tipView.setOnRetryClickListener(EmptyAction(8))
                        tipView.setOnRequestTipClickListener(EmptyAction(9))
                        tipBinding.requestButton.visibility = View.GONE
                        val content = tipBinding.content
                        tipBinding.iconView.visibility = View.GONE
                        tipBinding.topTextView.visibility = View.GONE
                        tipBinding.bottomTextView.visibility = View.GONE
                        tipBinding.retryButton.visibility = View.GONE
                        tipBinding.loader.visibility = View.VISIBLE
                        val horizontal = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        val vertical = content.resources.getDimensionPixelSize(R.dimen.defaultMarginZero)
                        content.setPaddingRelative(horizontal, vertical, horizontal, vertical)
                    }
                    is TipReceived -> {
                        tipView.setOnRetryClickListener(EmptyAction(10))
                        tipView.setOnRequestTipClickListener(EmptyAction(11))
                        tipBinding.loader.visibility = View.GONE
                        tipBinding.requestButton.visibility = View.GONE
                        tipView.setIcon(0)
                        tipView.setTopText(state.title)
                        tipView.setBottomText(state.text)
                    }
                }
            }

            TYPE_AI_MESSAGE_USER -> {
                val messageView = (binding as AiDialogMessageUserBinding).messageView
                val item = getItem() as UserMessageModel
                messageView.setTopText(item.topText)
                messageView.setBottomText(item.bottomText)
                // Ordinal 0 and 3 get no click action; only 1 and 2 react to taps.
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
                headerBinding.root.setView((getItem() as PaywallHeaderItem).view)
                headerBinding.root.setOnCloseClickListener(ItemAction(3, this))
            }

            TYPE_RATE -> {
                val rateView = (binding as RateBinding).root
                val item = getItem() as StringBooleanPair
                rateView.setText(item.text)
                rateView.setOnRateClicked(BinderCallback(3, this))
                // isLiked is nullable; null means neither like nor dislike is selected.
                when (item.isLiked) {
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

            TYPE_CHECKBOX -> {
                val checkboxView = (binding as CheckboxBinding).checkboxView
                val item = getItem() as CheckBoxModelWrapper
                checkboxView.setView(item.view)
                checkboxView.setCheckboxListener(BinderCallback(14, this))
                // Any nonzero checked state animates the second padding value to 0; an unchecked
                // box animates it to defaultMarginOne. The start value is the current
                // paddingStart.
                val paddings = if (item.view.checkedState != 0) {
                    intArrayOf(checkboxView.paddingStart, 0)
                } else {
                    intArrayOf(
                        checkboxView.paddingStart,
                        checkboxView.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
                    )
                }
                // Runs for 200 ms; the update listener applies each interpolated value.
                val animator = ValueAnimator.ofInt(*paddings)
                animator.duration = 200L
                animator.addUpdateListener(PaddingAnimatorListener(1, this))
                animator.start()
            }

            TYPE_SWITCH -> {
                val switchBinding = binding as SwitchBinding
                val item = getItem() as SwitchModel
                switchBinding.root.setView(item.view)
                switchBinding.root.setChecked(item.isChecked)
                switchBinding.root.setOnCheckedListener(BinderCallback(16, this))
            }

            TYPE_MULTIPLE_CHOICE -> {
                val wordsBinding = binding as WordsInSentencesBinding
                val task = (getItem() as WordsInSentencesModel).task
                wordsBinding.titleText.setText(task.sentence.text)
                val sentencesView = wordsBinding.sentencesView
                val words = task.words.map { it.text }
                val wordCount = task.words.size
                // Laying out the words is posted so it runs after the view has been measured.
                sentencesView.post(LayoutRunnable(sentencesView, wordCount, words, 4))
                wordsBinding.feedbackView.visibility = View.GONE
                val answerText = wordsBinding.answerText
                answerText.setTextColor(ViewUtils.resolveColor(answerText, R.color.text_primary))
                ViewUtils.setVisible(wordsBinding.secondButton, false)
                // The answer text, colour, strike flags and second button are reset so a recycled
                // row starts with no answer shown.
                wordsBinding.answerText.setText("")
                wordsBinding.answerText.paintFlags = 0
                wordsBinding.sentencesView.setWordInSentencesKeyboardListener(DelegatingCallback(18, this))
                ViewClicks.setOnClick(wordsBinding.firstButton, WordsButtonClick(this, 0))
                ViewClicks.setOnClick(wordsBinding.secondButton, WordsButtonClick(this, 1))
            }

            TYPE_TASK_LIST -> {
                val taskBinding = binding as TaskListBinding
                taskBinding.root.setOnAnimationStartListener(ItemAction(27, this))
                taskBinding.root.setOnClickListener(ItemClickListener(5, this))
                taskBinding.root.render((getItem() as TaskListItem).tasks)
            }

            TYPE_CAROUSEL -> {
                ((adapterHolder as Lazy<*>).value as ItemsAdapter)
                    .submitItems((getItem() as CarouselModel).items, ValueProvider2(6))
                val card = (binding as CarouselBinding).card
                card.setCardBackgroundColor(card.context.getColor(R.color.card_bg_4))
                card.radius = card.resources.getDimension(R.dimen.defaultMarginDouble)
            }

            TYPE_RADIO -> {
                val radioView = (binding as RadioBinding).radioView
                val item = getItem() as RadioModel
                radioView.setView(item.radioItem)
                radioView.setRadioListener(SelectionListener(15, this))
                // A selected radio animates the second padding value to 0, an unselected one to
                // defaultMarginOne, over 200 ms like the checkbox.
                val paddings = if (item.radioItem.isSelected) {
                    intArrayOf(radioView.paddingStart, 0)
                } else {
                    intArrayOf(
                        radioView.paddingStart,
                        radioView.resources.getDimensionPixelSize(R.dimen.defaultMarginOne)
                    )
                }
                val animator = ValueAnimator.ofInt(*paddings)
                animator.duration = 200L
                animator.addUpdateListener(PaddingAnimatorListener(7, this))
                animator.start()
            }

            TYPE_TOGGLE -> {
                val toggleBinding = binding as ToggleBinding
                val item = getItem() as ToggleModel
                toggleBinding.root.render(item.toggle)
                // Only a clickable toggle gets a click action; otherwise the key listener is
                // cleared.
                if (item.toggle.isClickable) {
                    toggleBinding.root.setOnClickAction(ItemClickAction(11, this))
                } else {
                    toggleBinding.root.setOnKeyListener(null)
                }
            }

            else -> {
                // Any viewType not listed above falls here and is treated as the upsale banner.
                val bannerBinding = binding as UpsaleBannerBinding
                bannerBinding.root.setView((getItem() as UpsaleBannerUiModel).banner)
                bannerBinding.root.setOnClickListener(ItemClickAction(23, this))
            }
        }
    }

}
