package app.core

/** What the words-in-sentences answer dialog shows about the answer. */
sealed interface AnalysisState

/** The verdict's text. */
class FeedbackState(@JvmField val text: String) : AnalysisState

/** The answer is being analyzed. */
object AnalyzingState : AnalysisState

/** The analysis could not reach the server. */
object NoNetworkState : AnalysisState

/** Significant parts of the sentence are missing from the answer. */
class ItemList(@JvmField val items: List<String>) : AnalysisState

/** A sentence with its "<m>…</m>" marked words and, for each, whether it was answered right. */
class SentenceVerdict(@JvmField val sentence: String, @JvmField val flags: List<Boolean>)
