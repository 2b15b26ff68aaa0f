// The row kinds of the R8-merged DialogItemBinder whose screens are not built yet (checkbox,
// switch, words in sentences, task list, carousel, radio, toggle); the AI dialogs tab's card and
// upsale banner rows, the AI dialogs paywall's header and the AI dialog's message, tip, user and
// rate rows stand in DialogItemBinder.kt. They go back into it when
// those screens come in. Out of the build.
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

    /**
     * Fixed by the constructor that built the holder, so a holder binds one row kind for its whole
     * life.
     */
    val viewType: Int
    /**
     * Holds whatever the constructor was given; for the carousel it is a Lazy of ItemsAdapter, so
     * every carousel access must unwrap it the same way.
     */
    val adapterHolder: Any

    /**
     * Each non-carousel constructor keeps its delegate in adapterHolder with its static type lost.
     * Anything reading it back must cast it to the type passed here, such as ResultCallback3 for
     * the checkbox.
     */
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

    /**
     * The adapter parameter, an AnswerSpacingDecoration, is added as an item decoration; the
     * list's adapter is the lazily built ItemsAdapter.
     */
    constructor(view: CarouselBinding, items: List<CarouselItem>, adapter: AnswerSpacingDecoration) : super(view) {
        viewType = TYPE_CAROUSEL
        // Holds the lazily created carousel adapter
        adapterHolder = lazy(ValueProvider2(20))
        // The first access to value creates the adapter, so every item is added to one and the
        // same instance.
        for (item in items) {
            ((adapterHolder as Lazy<*>).value as ItemsAdapter).addItem(item)
        }
        // The initial items go into the same ItemsAdapter that becomes the RecyclerView's adapter,
        // so they are already present before the first bind.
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

    // The TYPE_ constants stand in DialogItemBinder.kt.

    /**
     * Every branch sets views and listeners again on each bind, since a recycled holder keeps the
     * state of the previous item.
     */
    override fun bind() {
        // A viewType with no branch here binds nothing and leaves the views as they were.
        when (viewType) {
            // The AI dialog's message, tip and user rows stand in DialogItemBinder.kt.

            // The AI dialog's rate row stands in DialogItemBinder.kt.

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
                // The checkbox and the radio both use PaddingAnimatorListener with this holder;
                // only the first argument differs, 1 here and 7 for the radio.
                animator.addUpdateListener(PaddingAnimatorListener(1, this))
                // The start value is the current paddingStart, so a rebind that is already at the
                // target animates from that value to itself. For example, paddingStart 0 with a
                // checked box runs from 0 to 0.
                animator.start()
            }

            TYPE_SWITCH -> {
                val switchBinding = binding as SwitchBinding
                val item = getItem() as SwitchModel
                switchBinding.root.setView(item.view)
                // The checked state is applied separately from the view model, so the switch's
                // checked state always comes from SwitchModel.isChecked.
                switchBinding.root.setChecked(item.isChecked)
                switchBinding.root.setOnCheckedListener(BinderCallback(16, this))
            }

            TYPE_MULTIPLE_CHOICE -> {
                val wordsBinding = binding as WordsInSentencesBinding
                val task = (getItem() as WordsInSentencesModel).task
                wordsBinding.titleText.setText(task.sentence.text)
                val sentencesView = wordsBinding.sentencesView
                // The words and wordCount both come from task.words, so the posted layout gets a
                // list and a count that agree; for example, three words give wordCount 3.
                val words = task.words.map { it.text }
                val wordCount = task.words.size
                // Laying out the words is posted so it runs after the view has been measured.
                sentencesView.post(LayoutRunnable(sentencesView, wordCount, words, 4))
                // The feedback view is hidden on every bind, so feedback shown for a previously
                // bound item does not carry over.
                wordsBinding.feedbackView.visibility = View.GONE
                val answerText = wordsBinding.answerText
                // The colour is resolved through ViewUtils from R.color.text_primary, replacing
                // any other colour the recycled view carries.
                answerText.setTextColor(ViewUtils.resolveColor(answerText, R.color.text_primary))
                ViewUtils.setVisible(wordsBinding.secondButton, false)
                // The answer text, colour, strike flags and second button are reset so a recycled
                // row starts with no answer shown.
                wordsBinding.answerText.setText("")
                // Assigning 0 clears every paint flag at once, not only the strike-through.
                wordsBinding.answerText.paintFlags = 0
                wordsBinding.sentencesView.setWordInSentencesKeyboardListener(DelegatingCallback(18, this))
                // Both buttons use the WordsButtonClick type; the second argument, 0 or 1, is what
                // tells the first and second button apart.
                ViewClicks.setOnClick(wordsBinding.firstButton, WordsButtonClick(this, 0))
                ViewClicks.setOnClick(wordsBinding.secondButton, WordsButtonClick(this, 1))
            }

            TYPE_TASK_LIST -> {
                val taskBinding = binding as TaskListBinding
                // Both listeners are installed before render runs, so they are already in place
                // when render receives the new tasks.
                taskBinding.root.setOnAnimationStartListener(ItemAction(27, this))
                taskBinding.root.setOnClickListener(ItemClickListener(5, this))
                taskBinding.root.render((getItem() as TaskListItem).tasks)
            }

            // The carousel items are replaced through submitItems on the adapter created in the
            // constructor. The Lazy was already initialised there, so no new adapter is made.
            TYPE_CAROUSEL -> {
                ((adapterHolder as Lazy<*>).value as ItemsAdapter)
                    .submitItems((getItem() as CarouselModel).items, ValueProvider2(6))
                val card = (binding as CarouselBinding).card
                // The card colour and corner radius are set on every bind; getDimension returns a
                // float in pixels, which is used as the radius.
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
                // render runs before the click handling is decided, so a non-clickable toggle is
                // still rendered from item.toggle.
                toggleBinding.root.render(item.toggle)
                // Only a clickable toggle gets a click action; otherwise the key listener is
                // cleared.
                if (item.toggle.isClickable) {
                    toggleBinding.root.setOnClickAction(ItemClickAction(11, this))
                } else {
                    // Passing null removes any key listener the view had.
                    toggleBinding.root.setOnKeyListener(null)
                }
            }

            // The AI dialogs tab's card and upsale banner rows stand in DialogItemBinder.kt.
            // The AI dialogs paywall's header row stands in DialogItemBinder.kt.
        }
    }

}
