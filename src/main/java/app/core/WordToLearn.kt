/*
 * A vocabulary word with its translation, optional transcription and transliteration, level,
 * topics and priority. It also holds the mutable flags isSelectedForLearning, isExpanded and
 * isMarkedAsKnown. Equality, hashing and text form are written by hand so that the body property
 * isMarkedAsKnown counts alongside the constructor fields.
 */
package app.core

import com.daldano.domain.model.vocabulary_task.BrightLevel
import java.util.ArrayList

data class WordToLearn(
    val id: Long,
    val writing: String,
    val translation: String,
    val transcription: String?,
    val transliteration: String?,
    var isSelectedForLearning: Boolean,
    val wordLevel: Int,
    val topics: ArrayList<Long>,
    val priority: Int,
    var isExpanded: Boolean,
    val brightLevel: BrightLevel?
) {
    /**
     * Declared outside the constructor, so copy() and the componentN functions do not carry it,
     * and a copy starts at false.
     */
    var isMarkedAsKnown: Boolean = false

    // Written out so that isMarkedAsKnown, declared outside the constructor, takes part
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WordToLearn) return false
        // topics compares element by element, so lists holding the same ids in the same order
        // match.
        return id == other.id &&
            writing == other.writing &&
            translation == other.translation &&
            transcription == other.transcription &&
            transliteration == other.transliteration &&
            isSelectedForLearning == other.isSelectedForLearning &&
            isMarkedAsKnown == other.isMarkedAsKnown &&
            wordLevel == other.wordLevel &&
            topics == other.topics &&
            priority == other.priority &&
            isExpanded == other.isExpanded &&
            brightLevel == other.brightLevel
    }

    /**
     * Covers exactly the fields equals compares, so equal words get equal hashes. The three var
     * flags feed the hash, so changing one while the word is a HashSet element or a HashMap key
     * strands the entry.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + writing.hashCode()
        result = result * 31 + translation.hashCode()
        result = result * 31 + (transcription?.hashCode() ?: 0)
        result = result * 31 + (transliteration?.hashCode() ?: 0)
        result = result * 31 + isSelectedForLearning.hashCode()
        result = result * 31 + isMarkedAsKnown.hashCode()
        result = result * 31 + wordLevel.hashCode()
        result = result * 31 + topics.hashCode()
        result = result * 31 + priority.hashCode()
        result = result * 31 + isExpanded.hashCode()
        result = result * 31 + (brightLevel?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists isMarkedAsKnown too, which the data class default would leave out.
     */
    override fun toString(): String {
        return "WordToLearn(id=$id, writing=$writing, translation=$translation, " +
            "transcription=$transcription, transliteration=$transliteration, " +
            "isSelectedForLearning=$isSelectedForLearning, isMarkedAsKnown=$isMarkedAsKnown, " +
            "wordLevel=$wordLevel, topics=$topics, priority=$priority, isExpanded=$isExpanded, " +
            "brightLevel=$brightLevel)"
    }
}
