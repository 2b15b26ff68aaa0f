/*
 * Draws a sentence with fill-in blanks as centered, wrapped lines of text on a custom view.
 * setContent stores the sentence and the answers and asks for a redraw. onDraw then splits the
 * sentence on spaces and groups the words into lines that fit between the paddings. Each word
 * containing '|' becomes a blank plus trailing text, and each line is painted token by token.
 * Answers are matched to blanks by order, and the line list is rebuilt on every draw.
 */
package com.daldano.presentation.trainings.words_in_sentences.training.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.engbright.R
import app.core.BlankToken
import app.core.Line
import app.core.TextToken
import app.core.Token

class InsertWordView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Answers in blank order: the n-th entry fills the n-th blank of the sentence, and a missing
     * entry leaves its blank empty.
     */
    private val insertedWords = mutableListOf<String>()
    private var sentence: String = ""

    private val lineSpacing: Float
    private val textPaint: Paint
    private val answerPaint: Paint
    private val blankBackgroundPaint: Paint
    /**
     * Rebuilt from scratch at the start of each onDraw; it holds the wrapped rows of tokens for
     * the current draw only.
     */
    private val lines = mutableListOf<Line>()

    init {
        // Each attribute is read by its index in the InsertWordView styleable and falls back to a
        // resource value when it is not set in the layout.
        val a = context.obtainStyledAttributes(attrs, R.styleable.InsertWordView)

        // Runs before the paints are created; safe only because setContent just stores the text,
        // requests layout and invalidates.
        a.getString(3)?.let {
            setContent(it, emptyList())
        }

        lineSpacing = a.getDimension(
            1,
            resources.getDimension(R.dimen.defaultMarginOneHalf)
        )

        val fontSize = a.getDimension(
            5,
            resources.getDimension(R.dimen.textTitle)
        )

        val textColor = a.getColor(
            4,
            resources.getColor(R.color.text_primary)
        )

        val answerColor = a.getColor(
            0,
            resources.getColor(R.color.text_color)
        )

        val blankColor = a.getColor(
            2,
            resources.getColor(R.color.ai_bg_1)
        )

        a.recycle()

        textPaint = Paint().apply {
            color = textColor
            textSize = fontSize

            typeface = Typeface.create(
                "sans-serif-medium",
                Typeface.NORMAL
            )
        }

        answerPaint = Paint().apply {
            color = answerColor
            textSize = fontSize

            typeface = Typeface.create(
                "sans-serif-medium",
                Typeface.NORMAL
            )
        }

        blankBackgroundPaint = Paint().apply {
            color = blankColor
        }
    }

    fun setContent(sentence: String, insertedWords: List<String>) {
        this.sentence = sentence
        this.insertedWords.clear()
        this.insertedWords.addAll(insertedWords)
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        lines.clear()

        val words = sentence.split(" ")
        val lineTokens = mutableListOf<Token>()

        // Holds the current line's text with a trailing space after each word, so measuring it
        // plus the next word gives the width the line would reach.
        var lineWidth = ""

        val availableWidth = width - paddingLeft - paddingRight

        var blankCounter = 0

        words.forEach { w ->
            var newLine = lineWidth + w

            // check if w fits the line
            if (textPaint.measureText(newLine) > availableWidth) {
                // The word does not fit, so the tokens gathered so far become a finished line and
                // w starts the next one.
                lines.add(Line(lineTokens.toList()))
                lineTokens.clear()
                newLine = w
            }

            val containsBlank = w.contains("|")

            if (containsBlank) {
                // The blank runs from the first '|' to the last one, both included: for the word
                // "|cat|," the blank is "|cat|" and "," follows as plain text.
                val blankP2Of = w.indexOfFirst { it == '|' }
                val blankP2Lf = w.indexOfLast { it == '|' } + 1

                val blank = w.substring(blankP2Of, blankP2Lf)

                // With two answers and a third blank, the third blank gets an empty answer.
                val answer = insertedWords.getOrNull(blankCounter) ?: ""

                lineTokens.add(
                    BlankToken(blank).apply {
                        this.answer = answer
                    }
                )

                // Text after the closing '|' stays on the same line as its blank, followed by the
                // separating space.
                lineTokens.add(TextToken(w.substring(blankP2Lf, w.length) + " "))

                blankCounter += 1
            } else {
                lineTokens.add(TextToken("$w "))
            }

            lineWidth = "$newLine "
        }

        // Flushes the last line, which the loop never closes by itself.
        if (lineTokens.isNotEmpty()) {
            lines.add(Line(lineTokens.toList()))
        }

        lines.forEach { line ->
            val text = line.tokens.joinToString("") {
                it.text
            }
            val textWidth = textPaint.measureText(text)
            // Centers the line in the padded area, since this equals paddingLeft + (availableWidth
            // - textWidth) / 2: width 400, paddings 20 and 20 and textWidth 200 give startX 100.
            var startX = (width - textWidth + paddingLeft - paddingRight) / 2
            // Line i has its baseline (textSize + lineSpacing) * (i + 1) below paddingTop. With
            // textSize 40 and spacing 24, the first two baselines sit 64 and 128 below the
            // padding.
            val startY = paddingTop + (textPaint.textSize + lineSpacing) * (lines.indexOf(line) + 1)

            line.tokens.forEach { token ->
                val text = token.text

                val afterTextX = when (token) {
                    is TextToken -> {
                        canvas.drawText(text, startX, startY, textPaint)

                        startX + textPaint.measureText(text)
                    }

                    is BlankToken -> {
                        // The box is the token text's width plus defaultMarginOneHalf.
                        val widthBlank = textPaint.measureText(text) + resources.getDimension(R.dimen.defaultMarginOneHalf)

                        // The box spans from one text height above the baseline to
                        // defaultMarginOne below it, with corner radius defaultMarginOne.
                        canvas.drawRoundRect(
                            startX,
                            startY - textPaint.textSize,
                            startX + widthBlank,
                            startY + resources.getDimension(R.dimen.defaultMarginOne),
                            resources.getDimension(R.dimen.defaultMarginOne),
                            resources.getDimension(R.dimen.defaultMarginOne),
                            blankBackgroundPaint
                        )

                        var answer = token.answer

                        // check if word is greater than blank width
                        var answerWidth = textPaint.measureText(answer)

                        // Drops leading characters until the answer is narrower than the token
                        // text's own width, because widthBlank minus the margin is exactly that
                        // width. A long answer therefore shows only its end.
                        while (answerWidth >= widthBlank - resources.getDimension(R.dimen.defaultMarginOneHalf)) {
                            answer = answer.substring(1)
                            answerWidth = textPaint.measureText(answer)
                        }

                        // Centers the answer horizontally on the box's midpoint, startX +
                        // widthBlank / 2.
                        canvas.drawText(
                            answer,
                            (startX + startX + widthBlank) / 2 - answerWidth / 2,
                            startY,
                            answerPaint
                        )

                        // The next token starts after the token text plus a space measured with
                        // textPaint, not after the box's full width.
                        startX + textPaint.measureText("$text ")
                    }
                }

                startX = afterTextX
            }
        }
    }
}
