package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The AI dialogs paywall's pages side by side: the header (PaywallHeaderItem: a title and three
 * tiles), the dialog pages (PaywallDialogItem: title, subtitle, message and an animation) and the
 * offer's features (PaywallSubscriptionItem).
 */
class PaywallInfoAdapter : ListAdapter<ListeningModel, PaywallInfoAdapter.PageViewHolder>(PageDiff) {

    class PageViewHolder(val binding: AiDialogPaywallPageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(AiDialogPaywallPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        with(holder.binding) {
            when (val item = getItem(position)) {
                is PaywallHeaderItem -> {
                    title.text = item.model.title
                    title.isVisible = true
                    subtitle.text = item.model.tile1Text
                    message.text = listOf(item.model.tile2Text, item.model.tile3Text).joinToString("\n")
                    lottie.isVisible = false
                }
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
                    // Each feature on its own line (its icon, like the header's tiles', is not shown).
                    message.text = item.model.features.joinToString("\n") { "${it.info.title}: ${it.info.description}" }
                    lottie.isVisible = false
                }
            }
        }
    }

    private object PageDiff : DiffUtil.ItemCallback<ListeningModel>() {
        override fun areItemsTheSame(oldItem: ListeningModel, newItem: ListeningModel) = oldItem == newItem
        override fun areContentsTheSame(oldItem: ListeningModel, newItem: ListeningModel) = oldItem == newItem
    }
}
