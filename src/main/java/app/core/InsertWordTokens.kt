/*
 * Line models for the insert-word view: a line is a list of tokens, each either plain text or a
 * blank sized by its placeholder text, where the chosen word is drawn.
 */
package app.core

/** A piece of a line that InsertWordView draws: plain text or a blank with the word put in it. */
sealed class Token(@JvmField val text: String)

class TextToken(text: String) : Token(text)

/** A blank sized by its placeholder [text]; [answer] is the word drawn in it. */
class BlankToken(text: String) : Token(text) {
    /**
     * Stays empty until a word is put into the blank.
     */
    @JvmField
    var answer: String = ""
}

/** One line of InsertWordView's sentence. */
class Line(@JvmField val tokens: List<Token>)
