/*
 * Shows word keys that the user taps in order to build an answer, laid out by a ConstraintLayout
 * Flow helper that wraps keys into packed rows. setWords hands the words to populateKeys.
 * populateKeys clears the previous keys, reuses old key views where it can and places a delete key
 * at the end of the first row. Each tap goes through onWordClick, which updates the ordered
 * selection in inputKeys and sends the current words to the listener. It then enables or disables
 * every key depending on whether the expected count is reached. maxWidth, saved during layout,
 * decides where the delete key goes.
 */
package com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.engbright.R
import app.core.AppLogger2
import app.core.KeyboardListenerHolder
import app.core.ViewClickHelper
import app.core.WordsInSentencesListener

class WordsInSentencesKeyboardView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    // region Variables
    var wordInSentencesKeyboardListener: WordsInSentencesListener? = null

    private val logTag = "[WordsInSentencesKeyboardView]"
    /**
     * Keys currently shown. recycledKeys holds views from earlier populations that wait to be
     * reused, and after populateKeys no key is in both sets.
     */
    private val usedKeys = mutableSetOf<KeyboardListenerHolder>()
    private val recycledKeys = mutableSetOf<KeyboardListenerHolder>()
    /**
     * Tapped keys in tap order: mutableSetOf keeps insertion order, so last() is the most recent
     * tap and a repeated key is not added twice.
     */
    private val inputKeys = mutableSetOf<KeyboardListenerHolder>()

    /**
     * Created on the first population, then removed and re-added with the same generated id on
     * each later one.
     */
    private val deleteButtonLazy = lazy<View> {
        val deleteButton = KeyboardDeleteKeyView(context)
        ViewClickHelper.setClickListener(deleteButton) {
            onWordClick(tableView = this, key = deleteButton)
        }
        deleteButton.id = View.generateViewId()
        deleteButton
    }
    private val flow: Flow

    /**
     * Saved in onLayout; it stays 0 until the first layout pass.
     */
    private var maxWidth: Int = DEFAULT_VALUE

    /**
     * How many taps complete the answer; once inputKeys reaches it, no more keys are accepted.
     */
    private var expectedWordCount = DEFAULT_VALUE
    // endregion Variables

    // region Init
    init {
        // Left-to-right is forced here and on the Flow so that keys stay in word order in
        // right-to-left locales.
        this.layoutDirection = View.LAYOUT_DIRECTION_LTR

        // Keys wrap into several rows and are packed together, with defaultMarginOne between them
        // both horizontally and vertically.
        flow = Flow(context).apply {
            this.setWrapMode(Flow.WRAP_CHAIN)
            this.setHorizontalGap(resources.getDimensionPixelOffset(R.dimen.defaultMarginOne))
            this.setVerticalGap(resources.getDimensionPixelOffset(R.dimen.defaultMarginOne))
            this.setHorizontalStyle(Flow.CHAIN_PACKED)
            this.layoutDirection = View.LAYOUT_DIRECTION_LTR
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        addView(flow)
    }
    // endregion Init

    // region Keys
    companion object {
        private const val DEFAULT_VALUE = 0

        fun populateKeys(tempFlowView: WordsInSentencesKeyboardView, expectedCount: Int, words: List<String>) {
            val usedKeys = tempFlowView.usedKeys
            val recycledKeys = tempFlowView.recycledKeys

            // removing all widgets except for flow
            for (child in tempFlowView.children.toList()) {
                if (child !is Flow) {
                    tempFlowView.removeView(child)
                }
            }

            // The Flow is emptied too, so it does not keep the ids of removed views.
            tempFlowView.flow.referencedIds = intArrayOf()

            // Moves every shown key into the pool before clearing, so this population can reuse
            // those views.
            recycledKeys.addAll(usedKeys)
            usedKeys.clear()

            tempFlowView.inputKeys.clear()

            // -1 means every word must be tapped, so with 5 words the count becomes 5.
            tempFlowView.expectedWordCount = if (expectedCount == -1) words.size else expectedCount

            val deleteButton = tempFlowView.getDeleteButton()
            // Measured up front so that its width is known for the row check below.
            deleteButton.measure(tempFlowView.maxWidth, 0)
            val separatorSize = tempFlowView.resources.getDimensionPixelOffset(R.dimen.defaultMarginOne)

            var isDeleteButtonAdded = false

            words.forEach { word ->
                val key: KeyboardListenerHolder
                // Reuses a pooled view when one exists, which shrinks the pool by one for that
                // word.
                if (recycledKeys.isNotEmpty()) {
                    key = recycledKeys.first()
                    recycledKeys.remove(key)
                } else {
                    key = KeyboardListenerHolder(tempFlowView.context)
                }

                ViewClickHelper.setClickListener(key) {
                    tempFlowView.onWordClick(tableView = tempFlowView, key = key)
                }

                // Resets the style and enabled state that a recycled key may carry from its last
                // use.
                key.setStyle(false, false)
                key.setKeyEnabled(true)
                key.setText(word)
                key.invalidate()

                key.measure(tempFlowView.maxWidth, 0)

                if (!isDeleteButtonAdded) {
                    val sumGaps = separatorSize * if (usedKeys.count() == 0) 0 else usedKeys.count() - 1
                    val sumWidth = usedKeys.sumOf { it.measuredWidth } + key.measuredWidth + sumGaps
                    // The delete key goes just before the first key whose addition, plus three
                    // separators and the delete key, reaches maxWidth. With maxWidth 1000,
                    // separators of 10, delete width 100 and keys of 300, 300 and 250, the total
                    // is 860 + 30 + 100 = 990, so the delete key waits. A next key of 100 gives
                    // 970 + 130 = 1100 and places the delete key before it. Before the first
                    // layout maxWidth is 0, so the delete key comes first.
                    if (sumWidth + separatorSize * 3 + deleteButton.measuredWidth >= tempFlowView.maxWidth) {
                        tempFlowView.addKeyToFlow(deleteButton)
                        isDeleteButtonAdded = true
                    }
                }

                tempFlowView.addKeyToFlow(key)
                usedKeys.add(key)
            }

            // If every key fits on the first row, the delete key goes last.
            if (!isDeleteButtonAdded) {
                tempFlowView.addKeyToFlow(deleteButton)
            }
        }
    }

    /** The keys of [words], of which [displayType] are to be tapped (-1: all of them). */
    fun setWords(displayType: Int, words: List<Any?>) {
        // Each item becomes its toString text, so a null item shows as "null".
        populateKeys(this, displayType, words.map { it.toString() })
    }

    fun addKeyToFlow(key: View) {
        // The Flow positions only views whose ids are in referencedIds, so the id is registered
        // along with adding the view.
        flow.referencedIds = flow.referencedIds.plus(key.id)
        addView(key)
    }
    // endregion Keys

    // region Measure

    /**
     * Saving available size for keyboard
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // right is the view's edge in parent coordinates, which equals its width only when the
        // view starts at the parent's left edge.
        maxWidth = right
        super.onLayout(changed, left, top, right, bottom)
    }
    // endregion Measure

    // region Listeners
    private fun onWordClick(tableView: WordsInSentencesKeyboardView, key: View) {
        // The delete key is told apart by identity with the lazily created button.
        if (key == tableView.deleteButtonLazy.value) {
            // Click on "delete" button

            if (tableView.inputKeys.isNotEmpty()) {
                // Remove last input key
                tableView.inputKeys.last().setStyle(false, true)
                tableView.inputKeys.remove(tableView.inputKeys.last())
            }
        } else if (key is KeyboardListenerHolder) {
            // Click on normal key

            if (tableView.inputKeys.size < tableView.expectedWordCount) {
                // Set key as result
                if (key.isKeyEnabled) {
                    // A key is selected only while the answer is incomplete and the key is
                    // enabled.
                    key.setStyle(true, true)
                    tableView.inputKeys.add(key)
                }
            }
        }

        // Submit current input
        tableView.submitInput()

        // Refresh states for available keys
        tableView.refreshKeyStates()
    }

    fun submitInput() {
        AppLogger2.instance.log("$logTag input = ${getInputWords()} isCompleted = ${inputKeys.size >= expectedWordCount}")

        // The listener gets the current words after every tap, whether or not the answer is
        // complete.
        wordInSentencesKeyboardListener?.onSubmit(getInputWords())
    }

    /**
     * Refreshing keys style states
     */
    private fun refreshKeyStates() {
        // All shown keys, selected ones included, are disabled exactly when the input count equals
        // expectedWordCount, and they are enabled again once a delete brings the count below it.
        usedKeys.forEach { key ->
            (key as? KeyboardListenerHolder)?.setKeyEnabled(inputKeys.size != expectedWordCount)
        }
    }
    // endregion Listeners

    // region Utils
    private fun getDeleteButton() = deleteButtonLazy.value

    private fun getInputWords(): List<String> {
        // Words in tap order, taken from each selected key's text.
        return inputKeys.map { it.keyText }
    }
    // endregion Utils
}
