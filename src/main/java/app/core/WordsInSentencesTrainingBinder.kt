package app.core

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment

/**
 * Binds one sentence question card (an insert-word page): the task's translation, the sentence
 * with its blanks and the words put into them; the card's report and hint buttons.
 */
class WordsInSentencesTrainingBinder(
        val parentFragment: WordsInSentencesTrainingFragment,
        val binding: SentenceInsertBinding
) : RecyclerView.ViewHolder(binding.root) {

        var item: WordInSentence? = null
                private set

        init {
                // The report button opens the report on this page's sentence.
                binding.aiImageView.setOnSafeClickListener { item?.let { parentFragment.showReportDialog(it) } }
                // The hint shows the words to insert.
                binding.hintImageView.setOnSafeClickListener {
                        binding.answerTextView.text = item?.taskWords?.joinToString(" ")
                        binding.answerTextView.isVisible = true
                        parentFragment.trackHintUsed()
                }
        }

        fun bind(word: WordInSentence) {
                item = word
                binding.sentenceTextView.text = word.sentence.translation
                reset()
        }

        /** The page as it starts: no words in the blanks, no hint. */
        fun reset() {
                item?.let { binding.userInputTextView.setContent(it.sentenceWithBlanks, emptyList()) }
                binding.answerTextView.isVisible = false
        }

        fun setInsertedWords(words: List<String>) {
                item?.let { binding.userInputTextView.setContent(it.sentenceWithBlanks, words) }
                binding.userInputTextView.invalidate()
        }
}

/** The training's pages, one a WordInSentence. */
class WordsInSentencesAdapter(private val fragment: WordsInSentencesTrainingFragment) : RecyclerView.Adapter<WordsInSentencesTrainingBinder>() {
        val items = ArrayList<WordInSentence>()

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): WordsInSentencesTrainingBinder {
                val view = android.view.LayoutInflater.from(parent.context).inflate(com.engbright.R.layout.item_words_in_sentences_insert_word, parent, false)
                return WordsInSentencesTrainingBinder(fragment, SentenceInsertBinding.bind(view))
        }

        override fun onBindViewHolder(holder: WordsInSentencesTrainingBinder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size

        fun updateItems(list: List<WordInSentence>) {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
        }
}
