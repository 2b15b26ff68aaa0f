/*
 * Creates and identifies view holders for one exercise list item type, chosen by the viewType
 * index given at construction. The indexes are: 0 checkbox, 1 to 3 the choice-of-four variants, 4
 * horizontal task, 5 inner item, 6 radio button, 7 task, and 8 or any other value the text item.
 * getItemViewType and onCreateViewHolder switch on the same index, so a delegate reports the type
 * whose layout it inflates. data and listener are held untyped and cast per case, so the objects
 * passed in must match what that case expects.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

import java.util.List;
import java.util.Objects;

public final class ExerciseItemAdapterDelegate extends BaseAdapterDelegate {
    /**
     * An index into both switches; it is not the view type that getItemViewType returns.
     */
    public final int viewType;
    /**
     * The callback or value for the item. Each case casts it to its own type: CheckboxItemListener
     * for 0, a List for 5, and FeedbackTarget for the text item.
     */
    public final Object data;
    /**
     * Usually the TouchFeedbackBinder that attaches press feedback, but case 5 casts it to
     * AnswerSpacingDecoration instead.
     */
    public final Object listener;

    // The view type is the hash of the item model's class name.
    @Override
    public final int getItemViewType() {
        switch (this.viewType) {
            case 0:
                {
                    String name = ClassRegistry.factory.classOf(CheckboxItemModel.class).getName();
                    // A null class name maps to view type 0 instead of throwing.
                    return name != null ? name.hashCode() : 0;
                }
            case 1:
                {
                    String name = ClassRegistry.factory.classOf(ChoiceOfFourModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            case 2:
                {
                    String name = ClassRegistry.factory.classOf(ChoiceOfFourImageModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            case 3:
                {
                    String name = ClassRegistry.factory.classOf(ChoiceOfFourListeningModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            case 4:
                {
                    String name = ClassRegistry.factory.classOf(HorizontalTaskModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            case 5:
                {
                    String name = ClassRegistry.factory.classOf(InnerItemModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            case 6:
                {
                    String name = ClassRegistry.factory.classOf(RadioButtonModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            case 7:
                {
                    String name = ClassRegistry.factory.classOf(TaskModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
            default:
                {
                    String name = ClassRegistry.factory.classOf(TextItemModel.class).getName();
                    return name != null ? name.hashCode() : 0;
                }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        ItemPressFeedback itemFeedback = ItemPressFeedback.INSTANCE;
        TaskPressFeedback taskFeedback = TaskPressFeedback.INSTANCE;
        Object listener = this.listener;
        Object data = this.data;
        switch (this.viewType) {
            case 0:
                {
                    BaseViewHolder holder = new ItemViewHolder(Objects.requireNonNull(CheckboxItemBinding.bind(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_checkbox, viewGroup, false))), (CheckboxItemListener) data);
                    TouchFeedbackBinder feedback = (TouchFeedbackBinder) listener;
                    BindingRoot binding = holder.binding;
                    // Press feedback is optional for checkbox rows: a null listener skips it.
                    if (feedback != null) {
                        feedback.bind(((CheckboxItemBinding) binding).rootView, itemFeedback);
                    }
                    View root = ((CheckboxItemBinding) binding).rootView;
                    // If the row already has a valid layout, the text widths are set now;
                    // otherwise a TextWidthLayoutListener with mode 1 sets them after layout. For
                    // example, a textLayout 600 px wide with a defaultMarginOne of 16 px gives 584
                    // px for both title and subtitle.
                    if (root.isLaidOut() && !root.isLayoutRequested()) {
                        TextView titleView = (TextView) root.findViewById(R.id.titleTextView);
                        TextView subtitleView = (TextView) root.findViewById(R.id.subtitleTextView);
                        int width = ((ConstraintLayout) root.findViewById(R.id.textLayout)).getWidth()
                                - root.getResources().getDimensionPixelSize(R.dimen.defaultMarginOne);
                        titleView.setWidth(width);
                        subtitleView.setWidth(width);
                    } else {
                        root.addOnLayoutChangeListener(new TextWidthLayoutListener(1, holder));
                    }
                    return holder;
                }
            case 1:
                return new ChoiceTextBinder(Objects.requireNonNull(ChoiceOfFourBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_choice_of_four, viewGroup, false))), (ChoiceOfFourListener) data, (TouchFeedbackBinder) listener);
            case 2:
                // Unlike cases 1 and 3, the image variant casts data to FragmentRef.
                return new ChoiceTextBinder(Objects.requireNonNull(ChoiceOfFourImageBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_choice_of_four_image, viewGroup, false))), (FragmentRef) data, (TouchFeedbackBinder) listener);
            case 3:
                return new ChoiceTextBinder(Objects.requireNonNull(ChoiceOfFourListeningBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_choice_of_four_listening, viewGroup, false))), (ChoiceOfFourListeningListener) data, (TouchFeedbackBinder) listener);
            case 4:
                {
                    // The horizontal task case calls bind on listener with no null check, so it
                    // needs a non-null TouchFeedbackBinder.
                    BaseViewHolder holder = new ItemViewHolder(Objects.requireNonNull(HorizontalTaskBinding.bind(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_horizontal_task, viewGroup, false))), (HorizontalTaskListener) data);
                    ((TouchFeedbackBinder) listener).bind(((HorizontalTaskBinding) holder.binding).rootView, taskFeedback);
                    return holder;
                }
            case 5:
                // Uses ItemViewHolder's list-and-decoration form; no press feedback is bound.
                return new ItemViewHolder(Objects.requireNonNull(InnerItemBinding.bind(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_inner, viewGroup, false))), (List) data, (AnswerSpacingDecoration) listener);
            case 6:
                {
                    BaseViewHolder holder = new ItemViewHolder(Objects.requireNonNull(RadioButtonItemBinding.bind(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_radiobutton, viewGroup, false))), (RadioButtonListener) data);
                    TouchFeedbackBinder feedback = (TouchFeedbackBinder) listener;
                    BindingRoot binding = holder.binding;
                    // Here listener must be non-null, unlike case 0. The width logic is the same,
                    // but the deferred listener uses mode 3.
                    feedback.bind(((RadioButtonItemBinding) binding).rootView, itemFeedback);
                    View root = ((RadioButtonItemBinding) binding).rootView;
                    if (root.isLaidOut() && !root.isLayoutRequested()) {
                        TextView titleView = (TextView) root.findViewById(R.id.titleTextView);
                        TextView subtitleView = (TextView) root.findViewById(R.id.subtitleTextView);
                        int width = ((ConstraintLayout) root.findViewById(R.id.textLayout)).getWidth()
                                - root.getResources().getDimensionPixelSize(R.dimen.defaultMarginOne);
                        titleView.setWidth(width);
                        subtitleView.setWidth(width);
                    } else {
                        root.addOnLayoutChangeListener(new TextWidthLayoutListener(3, holder));
                    }
                    return holder;
                }
            case 7:
                {
                    BaseViewHolder holder = new ItemViewHolder(Objects.requireNonNull(TaskItemBinding.bind(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_task, viewGroup, false))), (TaskListener) data);
                    TouchFeedbackBinder feedback = (TouchFeedbackBinder) listener;
                    // Task rows skip feedback when listener is null, and they do no width
                    // adjustment.
                    if (feedback != null) {
                        feedback.bind(((TaskItemBinding) holder.binding).rootView, taskFeedback);
                    }
                    return holder;
                }
            default:
                {
                    // SimpleViewHolder is built with the fixed value 5.
                    BaseViewHolder holder = new SimpleViewHolder(Objects.requireNonNull(TextItemBinding.bind(LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.item_text, viewGroup, false))), 5);
                    FeedbackTarget target = (FeedbackTarget) data;
                    // Feedback is bound only when both the target in data and the binder in
                    // listener are non-null, and the target itself is passed as the feedback.
                    if (target != null) {
                        TouchFeedbackBinder feedback = (TouchFeedbackBinder) listener;
                        if (feedback != null) {
                            feedback.bind(((TextItemBinding) holder.binding).rootView, target);
                        }
                    }
                    return holder;
                }
        }
    }

    /**
     * General constructor: data and feedback are stored for whatever index i selects, so their
     * types must match that case's casts.
     */
    public ExerciseItemAdapterDelegate(Object data, TouchFeedbackBinder feedback, int i) {
        super();
        this.viewType = i;
        this.data = data;
        this.listener = feedback;
    }

    /**
     * Fixes index 8, the text item case, storing the FeedbackTarget in data and the binder in
     * listener.
     */
    public ExerciseItemAdapterDelegate(TouchFeedbackBinder feedback, FeedbackTarget with) {
        super();
        this.viewType = 8;
        this.listener = feedback;
        this.data = with;
    }

    /**
     * Fixes index 5, putting the decoration in listener, where case 5 reads it back.
     */
    public ExerciseItemAdapterDelegate(List data, AnswerSpacingDecoration listener) {
        super();
        this.viewType = 5;
        this.data = data;
        this.listener = listener;
    }
}
