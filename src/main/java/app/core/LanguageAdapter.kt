/*
 * Shows the choose-language list from a list and a selected locale given together through submit.
 * Each row shows the language's title and a tick when its locale equals the selected one. A tap
 * moves the selection inside the adapter, rebinds only the old and new rows, and then reports the
 * locale.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.engbright.R

/**
 * Rows of the choose-language list: each language's own title, with a tick on the selected one.
 * A tap (with the plain buttons' touch feedback) moves the tick and reports the language's code
 * to [onLanguageSelected].
 */
class LanguageAdapter(
    private val onLanguageSelected: (String) -> Unit,
    private val inputFeedbackManager: TouchFeedbackBinder,
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var languages: List<Language> = emptyList()
    /**
     * An empty string matches no language, so no tick shows until submit sets a locale.
     */
    private var selectedLocale = ""

    fun submit(languages: List<Language>, selectedLocale: String) {
        this.languages = languages
        this.selectedLocale = selectedLocale
        // The whole list is rebound because both the rows and the selection may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LanguageItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val language = languages[position]
        holder.binding.textLanguageTitle.text = language.title
        holder.binding.imageTick.visibility =
            if (language.locale == selectedLocale) android.view.View.VISIBLE else android.view.View.INVISIBLE
        // Touch feedback is attached again on every bind, including for recycled rows.
        inputFeedbackManager.attach(holder.binding.root, TouchFeedbackStyle.DEFAULT)
        holder.binding.root.setOnClickListener {
            // The old row is found before selectedLocale changes. For example, with "en" ticked at
            // 0, a tap on row 2 rebinds rows 0 and 2. If no language had the old locale, the
            // result is -1 and only the tapped row is rebound.
            val old = languages.indexOfFirst { it.locale == selectedLocale }
            selectedLocale = language.locale
            if (old >= 0) notifyItemChanged(old)
            // The holder's current adapter position is used, not the position captured at bind
            // time.
            notifyItemChanged(holder.bindingAdapterPosition)
            // The callback runs after the ticks are updated.
            onLanguageSelected(language.locale)
        }
    }
}
