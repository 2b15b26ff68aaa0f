/*
 * Maps the tested level's questions to a pair of their highest and lowest frequency ranks.
 */
package app.core

import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel
import io.reactivex.rxjava3.functions.Function

/**
 * The vocabulary test result's mapper: RESULT takes the questions of the tested level to the range
 * of their words' frequency ranks, the highest first, which the words-known estimate spans
 * (DispatchHandler's pair combiner).
 */
object LevelMappers {
    @JvmField
    val RESULT = Function<Any, Any> { questions ->
        val frequencies = (questions as List<*>).map { (it as VocabularyTestDataModel).frequency }
        // For ranks [120, 40, 300] the pair is (300, 40). An empty list makes max() throw
        // NoSuchElementException.
        Pair(frequencies.max(), frequencies.min())
    }
}
