package app.core

import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question

/** A survey page's question and the answers picked on it so far (none at first). */
data class QuestionState(val question: Question, val answers: List<Answer>)
