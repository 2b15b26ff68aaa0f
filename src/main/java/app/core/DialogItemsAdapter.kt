/*
 * Drives a RecyclerView from a plain list that is replaced as a whole. getItemViewType maps each
 * model's class to a view-type constant. onCreateViewHolder inflates the matching layout and wraps
 * it in a DialogItemBinder tied to the fragment. onBindViewHolder gives the holder its item and
 * then calls bind. The view types and the fragment's class must agree: a card row created under a
 * training fragment fails its cast.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import com.engbright.R

/**
 * The rows of the AI dialogs' lists, replaced as a whole, each a DialogItemBinder in its item
 * layout whose clicks go to [fragment]: the tab's dialog cards and upsale banner
 * (AiDialogsFragment.updateState), the dialog's tutor and user messages, tip and rate row
 * (AiDialogTrainingFragment.updateState); the typing row shows the waiting view.
 */
class DialogItemsAdapter(private val fragment: Fragment) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Only submitList assigns the list, so the list and the rows shown stay in step.
     */
    var currentList: List<ListeningModel> = emptyList()
        private set

    /** Shows [items]; [commitCallback] runs once they are in. */
    fun submitList(items: List<ListeningModel>, commitCallback: (() -> Unit)? = null) {
        currentList = items
        // notifyDataSetChanged rebinds every row with no diffing and no item animations, which is
        // what lets the list be swapped in one step.
        notifyDataSetChanged()
        // The callback runs synchronously right after the notify call, before RecyclerView has
        // laid out the new rows.
        commitCallback?.invoke()
    }

    override fun getItemCount() = currentList.size

    /**
     * The branches test types only. Any model not listed, such as the typing row's, falls to
     * TYPE_TYPING.
     */
    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is AiDialogItem -> DialogItemBinder.TYPE_SINGLE_VIEW
        is UpsaleBannerUiModel -> DialogItemBinder.TYPE_UPSALE_BANNER
        is AiDialogMessageAiItem -> DialogItemBinder.TYPE_AI_MESSAGE_AI
        is AiDialogMessageTipModel -> DialogItemBinder.TYPE_AI_MESSAGE_TIP
        is UserMessageModel -> DialogItemBinder.TYPE_AI_MESSAGE_USER
        is StringBooleanPair -> DialogItemBinder.TYPE_RATE
        else -> TYPE_TYPING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch casts fragment to the owner its holder expects: the tab fragment for card
        // and banner rows, and the training fragment for message, tip and rate rows.
        return when (viewType) {
            DialogItemBinder.TYPE_SINGLE_VIEW -> DialogItemBinder(
                AiDialogCardBinding.bind(inflater.inflate(R.layout.item_ai_dialog_card, parent, false)), fragment as AiDialogsFragment
            )
            DialogItemBinder.TYPE_UPSALE_BANNER -> DialogItemBinder(
                UpsaleBannerBinding.bind(inflater.inflate(R.layout.item_upsale_banner, parent, false)), fragment as AiDialogsFragment
            )
            DialogItemBinder.TYPE_AI_MESSAGE_AI -> DialogItemBinder(
                AiDialogMessageAiViewBinding.bind(inflater.inflate(R.layout.item_ai_dialog_message_ai, parent, false)), fragment as AiDialogTrainingFragment
            )
            DialogItemBinder.TYPE_AI_MESSAGE_TIP -> DialogItemBinder(
                AiDialogMessageTipBinding.bind(inflater.inflate(R.layout.item_ai_dialog_message_tip, parent, false)), fragment as AiDialogTrainingFragment
            )
            DialogItemBinder.TYPE_AI_MESSAGE_USER -> DialogItemBinder(
                AiDialogMessageUserBinding.bind(inflater.inflate(R.layout.item_ai_dialog_message_user, parent, false)), fragment as AiDialogTrainingFragment
            )
            DialogItemBinder.TYPE_RATE -> DialogItemBinder(
                AiDialogRateBinding.bind(inflater.inflate(R.layout.item_ai_dialog_rate, parent, false)), fragment as AiDialogTrainingFragment
            )
            else -> object : ItemViewHolder(
                AiDialogMessageWaitingViewBinding.bind(inflater.inflate(R.layout.item_ai_dialog_message_waiting, parent, false))
            ) {
                // The waiting row shows a fixed layout, so binding has nothing to fill in.
                override fun bind() = Unit
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The item is set before bind so the holder reads this row's model. A recycled holder gets
        // its new item here each time.
        holder.item = currentList[position]
        holder.bind()
    }

    companion object {
        /**
         * Used only as the fallback: any unmatched view type builds the waiting row in
         * onCreateViewHolder's else branch.
         */
        const val TYPE_TYPING = -1
    }
}
