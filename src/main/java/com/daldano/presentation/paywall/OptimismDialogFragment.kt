/*
 * Shows a dialog with a title, two lines that each bold and colour one marked phrase, an optional
 * label and an action button, all read from the arguments bundle. The action button and the close
 * icon both only dismiss. onDismiss completes dismissSignal, so observers learn that the dialog
 * closed but not which control closed it.
 */
package com.daldano.presentation.paywall

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.setOnSafeClickListener as advancedClickListener
import com.engbright.R
import io.reactivex.rxjava3.subjects.CompletableSubject
import kotlin.Triple as ValueTriple
import java.util.regex.Pattern

class OptimismDialogFragment : DialogFragment() {

    /**
     * Completion is terminal for the subject: later subscribers get completion at once, and
     * repeated onComplete calls have no effect. dismissEvents refers to this same subject.
     */
    val dismissSignal: CompletableSubject = CompletableSubject.create()

    val dismissEvents = dismissSignal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.optimism_dialog, container)
        val title = view.findViewById<TextView>(R.id.text_no_worries)!!
        val line1 = view.findViewById<TextView>(R.id.text_optimism_line_1)!!
        val line2 = view.findViewById<TextView>(R.id.text_optimism_line_2)!!
        val btn = view.findViewById<Button>(R.id.button_activate)!!
        val closeImg = view.findViewById<ImageButton>(R.id.button_close)!!
        val sevenDays = view.findViewById<TextView>(R.id.sevenDaysFreeThenTextView)!!

        // Arguments are required. The lines below also need "extra-line-1" and "extra-line-2"
        // present, while the title, label and button text may be absent.
        require(arguments != null)

        arguments?.let { argBundle ->
            title.text = argBundle.getString("extra-title")
            line1.text = buildHighlightedText(view.context, argBundle.getString("extra-line-1")!!)
            line2.text = buildHighlightedText(view.context, argBundle.getString("extra-line-2")!!)
            sevenDays.text = argBundle.getString("seven-days-label")
            // The label shows only when its string is non-null; otherwise it takes no space.
            sevenDays.visibility = if (argBundle.getString("seven-days-label") != null) View.VISIBLE else View.GONE
            btn.text = argBundle.getString("extra-button-label")
        }

        btn.advancedClickListener {
            dismiss()
        }

        closeImg.advancedClickListener {
            dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // onDismiss runs for every dismissal of the dialog, not only the two buttons, so the
        // signal completes however it closes.
        dismissSignal.onComplete()
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The lazy group stops at the nearest closing tag and needs at least one character between
         * the tags. Only the first match is used below.
         */
        val HIGHLIGHT_PATTERN: Pattern = Pattern.compile("<m>(.+?)<\\/m>")

        fun buildHighlightedText(context: Context, text: String): SpannableStringBuilder {
            // <m>word to be highlighted</m>

            fun extractHighlightedText(): ValueTriple<String, Int, Int> {
                val matcher = HIGHLIGHT_PATTERN.matcher(text)

                if (matcher.find()) {
                    val highlightedWord = matcher.group(1)
                    val startIndex = matcher.start()
                    val endIndex = matcher.end()

                    return ValueTriple(highlightedWord, startIndex, endIndex)
                } else {
                    return ValueTriple("", 0, 0)
                }
            }

            // For "Get <m>7 days</m> free", the match spans 4 to 17. The replace gives "Get 7 days
            // free", and both spans cover 4 to 10. With no match, the triple is ("", 0, 0), so the
            // text is left unchanged.
            val (highligtedWord, startIndex, endIndex) = extractHighlightedText()
            val boldFormat = StyleSpan(Typeface.BOLD)
            val green = context.getColor(R.color.text_success)
            val colorFormat = ForegroundColorSpan(green)

            return SpannableStringBuilder(text).apply {
                replace(startIndex, endIndex, highligtedWord)

                // Inclusive at the start and exclusive at the end: text inserted at the phrase's
                // start picks up the style, and text inserted at its end does not.
                setSpan(boldFormat, startIndex, startIndex + highligtedWord.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(colorFormat, startIndex, startIndex + highligtedWord.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
