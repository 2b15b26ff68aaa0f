package app.core

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldano.common.ui.ai_dialog_message_ai.AiDialogMessageAiView
import com.daldano.common.ui.ai_dialog_message_tip.AiDialogMessageTipView
import com.daldano.common.ui.ai_dialog_message_user.AiDialogMessageUserView
import com.daldano.common.ui.ai_dialog_message_waiting.AiDialogMessageWaitingView
import com.daldano.common.ui.ai_dialog_rate.AiDialogRateView
import com.engbright.R

/** A row of the AI dialog (ScreenFunctionReference case 4). */
sealed class DialogItem {
    /** The tutor's message; its translation shows under it when expanded. */
    data class AiMessageItem(val id: String, val text: String, val translation: String?) : DialogItem()

    /** The user's message; [hasInfo] offers the corrected answer, [isRetry] a failed send. */
    data class UserMessageItem(val id: String, val text: String, val bottomText: String?, val hasInfo: Boolean, val isRetry: Boolean) : DialogItem()

    /** The tutor is typing. */
    object TypingItem : DialogItem()

    /** The tip row: offered, loading, failed or received. */
    data class HintItem(val tip: TipBase) : DialogItem()

    /** The end of the dialog: how many tasks were done, with the rating. */
    data class SummaryItem(val text: String, val rating: Boolean?) : DialogItem()
}

/** The rows of the AI dialog, each in its ai_dialog_* view (DialogItemBinder's message rows). */
class AiDialogMessagesAdapter(
    private val onTipClick: () -> Unit,
    private val onAnswerInfoClick: (String) -> Unit,
    private val onRetryClick: () -> Unit,
    private val onRateClick: (Boolean) -> Unit,
) : RecyclerView.Adapter<AiDialogMessagesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var currentList: List<DialogItem> = emptyList()
        private set

    fun submitList(items: List<DialogItem>) {
        currentList = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is DialogItem.AiMessageItem -> 0
        is DialogItem.UserMessageItem -> 1
        DialogItem.TypingItem -> 2
        is DialogItem.HintItem -> 3
        is DialogItem.SummaryItem -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val view = when (viewType) {
            0 -> AiDialogMessageAiView(context, null)
            1 -> AiDialogMessageUserView(context, null)
            2 -> AiDialogMessageWaitingView(context, null)
            3 -> AiDialogMessageTipView(context, null)
            else -> AiDialogRateView(context, null)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = currentList[position]) {
            is DialogItem.AiMessageItem -> (holder.itemView as AiDialogMessageAiView).setTopText(
                if (item.translation == null) item.text else item.text + "\n" + item.translation
            )
            is DialogItem.UserMessageItem -> (holder.itemView as AiDialogMessageUserView).apply {
                setTopText(item.text)
                setBottomText(item.bottomText)
                // Only an incorrect message (the corrected answer) and a failed send react to taps.
                when {
                    item.isRetry -> {
                        setIcon(R.drawable.ic_attention_reload)
                        setIconClickListener(onRetryClick)
                    }
                    item.hasInfo -> {
                        setIcon(R.drawable.ic_about)
                        setIconClickListener { onAnswerInfoClick(item.id) }
                    }
                    else -> {
                        setIcon(0)
                        setIconClickListener {}
                    }
                }
            }
            DialogItem.TypingItem -> Unit
            is DialogItem.HintItem -> (holder.itemView as AiDialogMessageTipView).apply {
                // Each tip state sets all its views, because a recycled tip view may still show
                // another state's.
                when (val tip = item.tip) {
                    TipAvailable -> {
                        setIcon(0)
                        setTopText(resources.getString(R.string.ai_dialog_request_tip))
                        setBottomText(null)
                        setOnRequestTipClickListener(onTipClick)
                    }
                    TipLoading -> {
                        setIcon(0)
                        setTopText(resources.getString(R.string.ai_dialog_typing))
                        setBottomText(null)
                        setOnRequestTipClickListener {}
                    }
                    NoTip -> {
                        setIcon(R.drawable.ic_attention_reload)
                        setTopText(resources.getString(R.string.failed_to_receive_message))
                        setBottomText(null)
                        setOnRequestTipClickListener {}
                        setOnRetryClickListener(onTipClick)
                    }
                    is Tip -> {
                        setIcon(0)
                        setTopText(tip.topText)
                        setBottomText(tip.bottomText)
                        setOnRequestTipClickListener {}
                    }
                }
            }
            is DialogItem.SummaryItem -> (holder.itemView as AiDialogRateView).apply {
                setText(item.text)
                setOnRateClicked(onRateClick)
                // A null rating means neither like nor dislike is chosen.
                setLikeSelected(item.rating == true)
                setDislikeSelected(item.rating == false)
            }
        }
    }
}
