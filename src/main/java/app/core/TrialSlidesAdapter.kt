/*
 * Feeds SlideItem lists into the trial info pager. Submitted lists are diffed by SlideDiff, and
 * each page is a TrialInfoSlideBinding. Binding a page writes its title and text and starts its
 * Lottie animation.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** One slide of the trial info pager: its step name and what it shows. */
data class SlideItem(val key: String, val content: SlideContent)

/** A slide's bold title, its text and the Lottie animation (an asset path) above them. */
data class SlideContent(val title: CharSequence, val text: String, val animation: String)

/** The trial info pager's slides (TrialInfoFragment.updateState submits the First and Second steps). */
class TrialSlidesAdapter : ListAdapter<SlideItem, TrialSlidesAdapter.SlideViewHolder>(SlideDiff) {

    class SlideViewHolder(val binding: TrialInfoSlideBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder =
        SlideViewHolder(TrialInfoSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val content = getItem(position).content
        with(holder.binding) {
            titleView.text = content.title
            textView.text = content.text
            animationView.setAnimation(content.animation)
            // Playback starts on every bind, so a page that is rebound after its content changes,
            // or after recycling, plays its animation again.
            animationView.playAnimation()
        }
    }

    private object SlideDiff : DiffUtil.ItemCallback<SlideItem>() {
        /**
         * Slides match by key alone, so a list with the same key but a new title or text rebinds
         * that page in place instead of removing and adding it.
         */
        override fun areItemsTheSame(oldItem: SlideItem, newItem: SlideItem) = oldItem.key == newItem.key
        override fun areContentsTheSame(oldItem: SlideItem, newItem: SlideItem) = oldItem == newItem
    }
}
