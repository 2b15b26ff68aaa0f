/*
 * Renders a flat list of SettingsItems as rows and turns taps, toggles and ratings into calls to
 * the constructor callbacks, each of which defaults to doing nothing. submitList and updateItems
 * replace the whole list and rebind every row. onBindViewHolder picks the row's widgets from the
 * item's kind. Switch, check box and radio rows go through checkable, which reports a change but
 * shows the bound state again, so a toggle only stays once the caller submits a list holding the
 * new state.
 */
package app.core

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.settings.adapter.SettingsItems

/**
 * The list of the settings screens (settings, level, topics, words a day, debug): one row view per
 * [SettingsItems] kind, each row handing its item to the callback of its kind. DelegateAdapter is
 * the same adapter under another name.
 */
class SettingsAdapter(
    private val onButtonClick: (SettingsItems.ButtonType) -> Any? = {},
    private val onSwitchChanged: (SettingsItems.SwitchType, Boolean) -> Any? = { _, _ -> },
    private val onCheckBoxChanged: (SettingsItems.CheckBoxType, Boolean) -> Any? = { _, _ -> },
    private val onRadioButtonSelected: (SettingsItems.RadioButtonType) -> Any? = {},
    private val onAppRated: (Int) -> Any? = {},
    private val onGetSevenDaysClick: () -> Any? = {},
    private val onSaleOfferClick: () -> Any? = {},
    private val inputFeedbackManager: TouchFeedbackBinder? = null,
) : RecyclerView.Adapter<SettingsAdapter.Holder>() {

    // Every row is a bare horizontal LinearLayout; its children are rebuilt on each bind rather
    // than kept per kind.
    class Holder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    // Only submitList writes this, so it always matches what the rows were last bound from.
    var currentList: List<SettingsItems> = emptyList()
        private set

    /** Shows [items], each row bound again. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(items: List<SettingsItems>) {
        currentList = items
        // No diffing is done: every visible row is rebound, which rebuilds its child views.
        notifyDataSetChanged()
    }

    /** Replaces the list with [update] applied to a copy of it. */
    fun updateItems(update: (MutableList<SettingsItems>) -> Unit) {
        // The edit works on a mutable copy, so the previous list is untouched until the copy is
        // submitted. For example, update = { it.removeAt(0) } shows the list without its first
        // row.
        submitList(currentList.toMutableList().also(update))
    }

    override fun getItemCount() = currentList.size

    // getItemViewType is not overridden, so all rows share one view type and any holder may be
    // reused for any kind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LinearLayout(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = holder.row
        val context = row.context
        // Because holders are shared across kinds, the previous kind's children must go before new
        // ones are added.
        row.removeAllViews()
        // Only buttons, the access row and the banner set a row click. Without this reset, a
        // recycled row would keep firing the last item's callback.
        row.setOnClickListener(null)
        fun text(value: String, sizeSp: Float = 16f) = TextView(context).apply {
            text = value
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
            // Width 0 with weight 1 lets the title take the space left over, so a button's value
            // text sits at the row's end at its own width.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }
        when (val item = currentList[position]) {
            is SettingsItems.TitleItem -> row.addView(text(item.title, 28f))
            is SettingsItems.SectionHeaderItem -> row.addView(text(item.title, 20f))
            is SettingsItems.ButtonItem -> {
                row.addView(text(item.title))
                item.value?.let { row.addView(TextView(context).apply { text = it }) }
                // The callback gets the item's type, not the item, so rows of the same type are
                // told apart only by that type.
                row.setOnClickListener { onButtonClick(item.type) }
            }
            is SettingsItems.SwitchItem -> row.addView(checkable(SwitchCompat(context), item.title, item.isChecked) { checked ->
                onSwitchChanged(item.type, checked)
            })
            is SettingsItems.CheckBoxType -> row.addView(checkable(CheckBox(context), listOfNotNull(item.title, item.description).joinToString("\n"), item.isChecked) { checked ->
                onCheckBoxChanged(item, checked)
            })
            is SettingsItems.RadioButtonType -> row.addView(checkable(RadioButton(context), item.title, item.isSelected) { checked ->
                if (checked) onRadioButtonSelected(item)
            })
            is SettingsItems.RatingItem -> row.addView(RatingBar(context).apply {
                numStars = 5
                stepSize = 1f
                // The stored rating is whole stars; stepSize 1 keeps user changes whole as well.
                rating = item.rating.toFloat()
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The listener is set after the rating, and fromUser filters out programmatic
                // changes, so only a user's choice is reported. For example, three stars picked
                // gives onAppRated(3).
                setOnRatingBarChangeListener { _, stars, fromUser -> if (fromUser) onAppRated(stars.toInt()) }
            })
            is SettingsItems.AccessStatusItem -> {
                row.addView(text(item.text))
                row.setOnClickListener { onGetSevenDaysClick() }
            }
            is SettingsItems.PremiumBannerItem -> {
                row.addView(text(item.text, 20f))
                row.setOnClickListener { onSaleOfferClick() }
            }
            is SettingsItems.FooterTextItem -> row.addView(text(item.text, 12f))
        }
    }

    /**
     * A switch, check box or radio button that shows its item's state: a tap hands the new state
     * to [onChange] and the button keeps showing the item until the list brings the stored state.
     */
    private fun checkable(button: CompoundButton, title: String, checked: Boolean, onChange: (Boolean) -> Unit) = button.apply {
        text = title
        isChecked = checked
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // When a feedback binder was given, each toggle gets the tick style; with null nothing is
        // attached.
        inputFeedbackManager?.attach(this, TouchFeedbackStyle.tick)
        // On a tap the new state is reported first, then the button is set back to the bound
        // value. Example: an item with isChecked false is tapped, onChange(true) runs and the
        // switch shows off again until a list with isChecked true is submitted.
        val listener = object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                onChange(isChecked)
                // The listener is removed while resetting, because setting isChecked would
                // otherwise call onCheckedChanged again and report the reverted state.
                view.setOnCheckedChangeListener(null)
                view.isChecked = checked
                view.setOnCheckedChangeListener(this)
            }
        }
        setOnCheckedChangeListener(listener)
    }
}
