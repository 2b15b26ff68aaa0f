/*
 * Renders ListeningModel items with two view types. Header items go to DialogItemBinder;
 * everything else goes to a shared page layout that onBindViewHolder fills according to the item's
 * class. Items are diffed by equality alone.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment
import com.engbright.R

/**
 * The AI dialogs paywall's pages side by side: the header (PaywallHeaderItem: a title, three tiles
 * and the close, DialogItemBinder's paywall header row whose close goes to [fragment]), the dialog
 * pages (PaywallDialogItem: title, subtitle, message and an animation) and the offer's features
 * (PaywallSubscriptionItem).
 */
class PaywallInfoAdapter(private val fragment: AiDialogsPaywallFragment) : ListAdapter<ListeningModel, RecyclerView.ViewHolder>(PageDiff) {

    class PageViewHolder(val binding: AiDialogPaywallPageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Every non-header item maps to type 0, so dialog pages and subscription pages share, and
     * recycle, the same PageViewHolder.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position) is PaywallHeaderItem) DialogItemBinder.TYPE_PAYWALL_HEADER else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == DialogItemBinder.TYPE_PAYWALL_HEADER) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return DialogItemBinder(PaywallHeaderBinding.bind(inflater.inflate(R.layout.item_ai_dialog_paywall_header, parent, false)), fragment)
        }
        return PageViewHolder(AiDialogPaywallPageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DialogItemBinder) {
            holder.item = getItem(position)
            holder.bind()
            return
        }
        with((holder as PageViewHolder).binding) {
            // Page holders are recycled between the two kinds, so each branch sets every view it
            // touches: a subscription clears the subtitle and hides the animation, and a dialog
            // page shows the animation again.
            when (val item = getItem(position)) {
                is PaywallDialogItem -> {
                    title.text = item.model.title
                    // Only a null title hides the view; an empty string keeps it visible.
                    title.isVisible = item.model.title != null
                    subtitle.text = item.model.subtitle
                    message.text = item.model.message
                    lottie.isVisible = true
                    lottie.setAnimation(item.model.animPath)
                    lottie.playAnimation()
                }
                is PaywallSubscriptionItem -> {
                    title.text = item.model.title
                    title.isVisible = true
                    subtitle.text = null
                    // Each feature on its own line (its icon is not shown).
                    message.text = item.model.features.joinToString("\n") { "${it.info.title}: ${it.info.description}" }
                    lottie.isVisible = false
                }
            }
        }
    }

    private object PageDiff : DiffUtil.ItemCallback<ListeningModel>() {
        /**
         * Both checks use equals, so an edited item counts as a removal plus an insertion rather
         * than a change. DiffUtil calls areContentsTheSame only for items already found equal, so
         * it always returns true there.
         */
        override fun areItemsTheSame(oldItem: ListeningModel, newItem: ListeningModel) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ListeningModel, newItem: ListeningModel) = oldItem == newItem
    }
}
