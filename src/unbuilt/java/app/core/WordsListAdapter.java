/*
 * One adapter class serves four row layouts, chosen by the viewType fixed at construction. Type 0
 * is a topic chip, 1 a no-words row with change-topics and change-level links, 2 a progress row
 * with known, repeating and difficult counts, and any other value an AI message row.
 * onCreateViewHolder inflates the layout and attaches click handlers that receive this adapter.
 * onBindViewHolder fills the holder from the matching item class. Both switches must branch on the
 * same viewType for the casts to hold.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.internal.DeferredAction;
import com.daldano.presentation.progress.ProgressWordsRowView;
import com.engbright.R;

import java.util.Objects;

public final class WordsListAdapter extends BaseViewHolderAdapter {

    public final FunctionReferenceBase binder;
    public final int viewType;

    public WordsListAdapter(FunctionReferenceBase functionReferenceBase, int type) {
        // Passes 0 to the base class; the flagged constructor passes 2 instead, with otherwise
        // identical fields.
        super(0);
        this.viewType = type;
        this.binder = functionReferenceBase;
    }

    // the flag only selects this constructor
    public WordsListAdapter(FunctionReferenceBase functionReferenceBase, int type, boolean flag) {
        super(2);
        this.viewType = type;
        this.binder = functionReferenceBase;
    }

    @Override
    public final ValueConsumer onCreateViewHolder(ViewGroup viewGroup) {
        switch (this.viewType) {
            case 0:
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                // Inflating with attachToRoot false uses the parent only for layout params and
                // leaves adding the row to the list. requireNonNull fails at once if bind returns
                // null.
                TopicViewHolder topicViewHolder = new TopicViewHolder(Objects.requireNonNull(TopicItemBinding.bind(from.inflate(R.layout.item_choose_words_topic, viewGroup, false))));
                ConstraintLayout constraintLayout = ((TopicItemBinding) topicViewHolder.binding).chipView;
                // getClass() acts as a null check on the chip view before the click handler is
                // attached.
                constraintLayout.getClass();
                // Tapping the chip runs an ActionDispatcher built with the holder, this adapter
                // and the constant 12.
                ViewClickHelper.attach(constraintLayout, new ActionDispatcher(topicViewHolder, 12, this));
                return topicViewHolder;
            case 1:
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                NoWordsViewHolder noWordsViewHolder = new NoWordsViewHolder(Objects.requireNonNull(ChangeLevelTopicsBinding.bind(from2.inflate(R.layout.item_choose_words_no_words_for_recommended, viewGroup, false))));
                ChangeLevelTopicsBinding view = (ChangeLevelTopicsBinding) noWordsViewHolder.binding;
                // Each link gets its own ViewClickAction, told apart by index: 0 for change topics
                // and 1 for change level.
                ViewClickHelper.attach(view.changeTopicsTextView, new ViewClickAction(this, 0));
                ViewClickHelper.attach(view.changeLevelTextView, new ViewClickAction(this, 1));
                return noWordsViewHolder;
            case 2:
                LayoutInflater from3 = LayoutInflater.from(viewGroup.getContext());
                ProgressViewHolder progressViewHolder = new ProgressViewHolder(Objects.requireNonNull(ProgressRowsBinding.bind(from3.inflate(R.layout.item_progress_my_words, viewGroup, false))));
                ProgressRowsBinding view2 = (ProgressRowsBinding) progressViewHolder.binding;
                // The three rows share one listener class, indexed 0 for known, 1 for repeating
                // and 2 for difficult.
                view2.knownWordsRowView.setOnClickListener(new WordListClickListener(this, 0));
                view2.repeatingWordsRowView.setOnClickListener(new WordListClickListener(this, 1));
                view2.difficultWordsRowView.setOnClickListener(new WordListClickListener(this, 2));
                return progressViewHolder;
            default:
                LayoutInflater from4 = LayoutInflater.from(viewGroup.getContext());
                AiMessageBinding aiMessageBinding = AiMessageBinding.bind(from4.inflate(R.layout.item_translation_practice_training_ai_messgae, viewGroup, false));
                // getClass() makes the code throw at once if the avatar has no parent. The posted
                // DeferredAction runs later from the parent's message queue, not during view
                // creation.
                ViewParent parent = aiMessageBinding.avatarView.getParent();
                parent.getClass();
                ((View) parent).post(new DeferredAction(aiMessageBinding, parent, this, 14));
                return new AiMessageViewHolder(aiMessageBinding);
        }
    }

    @Override
    public final void onBindViewHolder(ValueConsumer holder, Object obj) {
        // This flag is used only by the progress branch, for the difficult row's clickability.
        boolean z = false;
        switch (this.viewType) {
            case 0:
                // The holder and item are cast to the types matching viewType, so a mismatched
                // item throws ClassCastException. The following getClass() call acts as a null
                // check.
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                TopicItem topicItem = (TopicItem) obj;
                topicItem.getClass();
                TopicItemBinding topicItemBinding = (TopicItemBinding) topicViewHolder.binding;
                TextView titleView = topicItemBinding.titleView;
                ImageView iconView = topicItemBinding.iconView;
                titleView.setText(topicItem.title);
                boolean z2 = topicItem.selected;
                View chipView = topicItemBinding.chipView;
                // Selected chips use the active background and content colours. Unselected chips
                // use chip_bg, the inverse text colour and the inverse icon tint.
                if (z2) {
                    chipView.setBackgroundTintList(AndroidCompatUtils.getColorStateListCompat(chipView.getContext(), R.color.chip_bg_active));
                    titleView.setTextColor(titleView.getResources().getColor(R.color.chip_content_active));
                } else {
                    chipView.setBackgroundTintList(AndroidCompatUtils.getColorStateListCompat(chipView.getContext(), R.color.chip_bg));
                    titleView.setTextColor(chipView.getResources().getColor(R.color.text_constant_inverse));
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon takes no space in the
                // chip.
                iconView.setVisibility(topicItem.iconVisible ? 0 : 8);
                iconView.setImageTintList(AndroidCompatUtils.getColorStateListCompat(iconView.getContext(), !z2 ? R.color.icon_constant_inverse : R.color.chip_content_active));
                return;
            case 1:
                NoWordsViewHolder noWordsViewHolder = (NoWordsViewHolder) holder;
                ((NoWordsItem) obj).getClass();
                ((ChangeLevelTopicsBinding) noWordsViewHolder.binding).changeLevelTextView.setVisibility(FeatureFlags.isEnabled() ? 0 : 8);
                return;
            case 2:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                StatsItem statsItem = (StatsItem) obj;
                statsItem.getClass();
                ProgressRowsBinding progressRowsBinding = (ProgressRowsBinding) progressViewHolder.binding;
                ProgressWordsRowView progressWordsRowView = progressRowsBinding.knownWordsRowView;
                int i = statsItem.knownCount;
                progressWordsRowView.setRowValue(i);
                ProgressWordsRowView progressWordsRowView2 = progressRowsBinding.repeatingWordsRowView;
                int i2 = statsItem.repeatingCount;
                progressWordsRowView2.setRowValue(i2);
                ProgressWordsRowView progressWordsRowView3 = progressRowsBinding.difficultWordsRowView;
                int i3 = statsItem.difficultCount;
                progressWordsRowView3.setRowValue(i3);
                // A row is clickable only when its count is non-zero. For example, counts 5, 0 and
                // 2 leave the repeating row unclickable, while the other two stay clickable.
                progressWordsRowView.setClickable(i != 0);
                progressWordsRowView2.setClickable(i2 != 0);
                if (i3 != 0) {
                    z = true;
                }
                progressWordsRowView3.setClickable(z);
                return;
            default:
                AiMessageViewHolder aiMessageViewHolder = (AiMessageViewHolder) holder;
                AiMessage aiMessage = (AiMessage) obj;
                aiMessage.getClass();
                AiMessageBinding aiMessageBinding = (AiMessageBinding) aiMessageViewHolder.binding;
                aiMessageBinding.messageView.setText(aiMessage.text);
                // When the message is not marked visible, the avatar is removed from the layout
                // with GONE rather than left as blank space.
                aiMessageBinding.avatarView.setVisibility(aiMessage.visible ? 0 : 8);
                return;
        }
    }
}
