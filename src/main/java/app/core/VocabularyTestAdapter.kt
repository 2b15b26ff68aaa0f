/*
 * Feeds the vocabulary test pager one ChoiceTextBinder page per item, with every holder sharing
 * the fragment and the touch feedback.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment

/** The pager's pages: the questions of the part the fragment shows, one page each. */
class VocabularyTestAdapter(
    private val fragment: VocabularyTestFragment,
    private val feedback: TouchFeedbackBinder,
) : RecyclerView.Adapter<ChoiceTextBinder>() {

    var items: List<ListeningModel> = emptyList()
        set(value) {
            field = value
            // Any assignment rebinds every page, even when the new list equals the old one.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChoiceTextBinder(SingleTextChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false), fragment, feedback)

    override fun onBindViewHolder(holder: ChoiceTextBinder, position: Int) {
        // item is set before bind so the holder draws the current question, not the one from its
        // last position.
        holder.item = items[position]
        holder.bind()
    }
}
