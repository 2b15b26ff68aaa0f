/*
 * Declares the conversation's row types, the last row's load states, and a translation-practice
 * analytics event whose parameters are its vararg pairs.
 */
package app.core

import com.daldano.domain.TranslationPracticeDirection

/** A row of the translation practice's conversation (TranslationPracticePresenter.items). */
abstract class BaseModel

/** What the conversation's last row shows: the app thinking, nothing, the user typing, the end. */
enum class LoadState { Loading, Loaded, TypingStart, Blinking }

/** An answer in the wrong language: the sentence is to be translated in the practice's [direction]. */
class WrongDirectionItem(@JvmField val direction: TranslationPracticeDirection) : BaseModel()

/** A translation practice event of [kind] with its [params]. */
class TranslationPracticeEvent(kind: AnalyticsEvent2, private vararg val params: Pair<String, Any>) : AnalyticsEvent(kind) {
    /**
     * With no pairs the map is empty; a repeated key keeps its last pair.
     */
    override fun getParams(): Map<*, *> = params.toMap()
}
