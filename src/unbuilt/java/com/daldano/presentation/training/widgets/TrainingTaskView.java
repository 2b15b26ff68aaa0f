/*
 * Custom ConstraintLayout that shows one training task as a styled button. The constructor
 * inflates the layout binding, and setStyle stores the given TaskType and dispatches on its
 * subclass to a per-kind method. That method picks the label, background and icon, then calls
 * bindStyle with them and the current/total count. A completed task gets a plural "done" label,
 * the disabled background, grey icon tint, dark text, a hidden count and a visible done mark. An
 * open task gets its own coloured background, white text and tint, the visible count and no done
 * mark.
 */
package com.daldano.presentation.training.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.presentation.trainings.AutoSizeTextView;
import com.engbright.R;

import java.util.HashMap;

import shared.BackgroundExtensions;
import shared.TrainingTasks;
import shared.ViewExtensions;
import shared.WidgetTrainingTaskBinding;
import x.j6;
import x.tn0;
import x.yy;

public final class TrainingTaskView extends ConstraintLayout {
    /**
     * Id-to-view cache, created lazily and used only by _$_findCachedViewById; all styling goes
     * through binding instead.
     */
    public HashMap _$_findViewCache;
    /**
     * Set once in the constructor; bindStyle reads every child view it changes from here.
     */
    public WidgetTrainingTaskBinding binding;
    /**
     * Null until setStyle or setType has been called.
     */
    public TaskType currentType;

    /**
     * Base of the four task kinds, each carrying a TaskInfo; setStyle chooses the look by which
     * subclass it receives.
     */
    public static abstract class TaskType {
        public final TrainingTasks.TaskInfo taskInfo;

        public static final class LearnNewWordsTask extends TaskType {
            /**
             * The no-argument form goes through the mask constructor with mask 1, so it gets the
             * default TaskInfo rather than null.
             */
            public LearnNewWordsTask() {
                this(null, 1, null);
            }

            public LearnNewWordsTask(TrainingTasks.TaskInfo taskInfo) {
                super(taskInfo, null);
                tn0.e(taskInfo, "taskInfo");
            }

            /**
             * If bit 0 of mask is set, the taskInfo argument is ignored and a new TaskInfo(0, 0,
             * 3, null) is used; with mask 0 the given taskInfo is kept.
             */
            public LearnNewWordsTask(TrainingTasks.TaskInfo taskInfo, int mask, yy marker) {
                this((mask & 1) != 0 ? new TrainingTasks.TaskInfo(0, 0, 3, null) : taskInfo);
            }
        }

        public static final class RepeatWordsTask extends TaskType {
            public RepeatWordsTask() {
                this(null, 1, null);
            }

            public RepeatWordsTask(TrainingTasks.TaskInfo taskInfo) {
                super(taskInfo, null);
                tn0.e(taskInfo, "taskInfo");
            }

            /**
             * Same defaulting rule as the other task kinds: mask bit 0 replaces taskInfo with the
             * default.
             */
            public RepeatWordsTask(TrainingTasks.TaskInfo taskInfo, int mask, yy marker) {
                this((mask & 1) != 0 ? new TrainingTasks.TaskInfo(0, 0, 3, null) : taskInfo);
            }
        }

        public static final class TrainDifficultWordsTask extends TaskType {
            public TrainDifficultWordsTask() {
                this(null, 1, null);
            }

            public TrainDifficultWordsTask(TrainingTasks.TaskInfo taskInfo) {
                super(taskInfo, null);
                tn0.e(taskInfo, "taskInfo");
            }

            public TrainDifficultWordsTask(TrainingTasks.TaskInfo taskInfo, int mask, yy marker) {
                this((mask & 1) != 0 ? new TrainingTasks.TaskInfo(0, 0, 3, null) : taskInfo);
            }
        }

        public static final class TrainWordsTask extends TaskType {
            public TrainWordsTask() {
                this(null, 1, null);
            }

            public TrainWordsTask(TrainingTasks.TaskInfo taskInfo) {
                super(taskInfo, null);
                tn0.e(taskInfo, "taskInfo");
            }

            public TrainWordsTask(TrainingTasks.TaskInfo taskInfo, int mask, yy marker) {
                this((mask & 1) != 0 ? new TrainingTasks.TaskInfo(0, 0, 3, null) : taskInfo);
            }
        }

        public TaskType(TrainingTasks.TaskInfo taskInfo) {
            this.taskInfo = taskInfo;
        }

        public TaskType(TrainingTasks.TaskInfo taskInfo, yy marker) {
            this(taskInfo);
        }

        /**
         * Every styling decision in this view reads completion, current and total from this
         * object.
         */
        public final TrainingTasks.TaskInfo getTaskInfo() {
            return this.taskInfo;
        }
    }

    public TrainingTaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        tn0.e(context, "context");
        WidgetTrainingTaskBinding inflated = WidgetTrainingTaskBinding.inflate(LayoutInflater.from(context), this, true);
        tn0.d(inflated, "WidgetTrainingTaskBindin…rom(context), this, true)");
        this.binding = inflated;
    }

    public final int getImageTintColor(TaskType taskType) {
        // Completed tasks dim the icon to grey; open tasks keep it white over their coloured
        // background.
        return taskType.getTaskInfo().isCompleted() ? R.color.grey_manatee : R.color.white;
    }

    public final int getTextColor(TaskType taskType) {
        // Completed tasks switch to dark text to match the disabled background; open tasks use
        // white text.
        return taskType.getTaskInfo().isCompleted() ? R.color.black80 : R.color.white;
    }

    /**
     * A completed task's label passes total twice: once to choose the plural form and once as the
     * format argument. For example, total 10 selects the form for 10 and inserts 10.
     */
    private final void setLearnNewWordsStyle(TaskType.LearnNewWordsTask learnNewWordsTask) {
        String text;
        int background;
        TrainingTasks.TaskInfo taskInfo = learnNewWordsTask.getTaskInfo();
        if (taskInfo.isCompleted()) {
            text = ViewExtensions.getQuantityString(this, R.plurals.learnt_x_words, taskInfo.getTotal(), Integer.valueOf(taskInfo.getTotal()));
        } else {
            text = ViewExtensions.getString(this, R.string.learn_new_words);
        }
        if (taskInfo.isCompleted()) {
            background = R.drawable.background_training_task_disabled;
        } else {
            background = R.drawable.background_training_task_yellow;
        }
        // The count text is built even for completed tasks, but bindStyle hides the count view in
        // that case.
        bindStyle(text, getTextColor(learnNewWordsTask), background, getCountText(learnNewWordsTask), R.drawable.ic_training_new_words, getImageTintColor(learnNewWordsTask), taskInfo.isCompleted());
    }

    /**
     * Same scheme as the learn-new-words style, with the repeat label, blue background and repeat
     * icon.
     */
    private final void setRepeatWordsStyle(TaskType.RepeatWordsTask repeatWordsTask) {
        String text;
        int background;
        TrainingTasks.TaskInfo taskInfo = repeatWordsTask.getTaskInfo();
        if (taskInfo.isCompleted()) {
            text = ViewExtensions.getQuantityString(this, R.plurals.repeated_x_words, taskInfo.getTotal(), Integer.valueOf(taskInfo.getTotal()));
        } else {
            text = ViewExtensions.getString(this, R.string.repeat_words);
        }
        if (taskInfo.isCompleted()) {
            background = R.drawable.background_training_task_disabled;
        } else {
            background = R.drawable.background_training_task_blue;
        }
        bindStyle(text, getTextColor(repeatWordsTask), background, getCountText(repeatWordsTask), R.drawable.ic_training_repeat, getImageTintColor(repeatWordsTask), taskInfo.isCompleted());
    }

    /**
     * Same scheme, with the difficult-words label, pink background and hard-words icon.
     */
    private final void setTrainDifficultWordsStyle(TaskType.TrainDifficultWordsTask trainDifficultWordsTask) {
        String text;
        int background;
        TrainingTasks.TaskInfo taskInfo = trainDifficultWordsTask.getTaskInfo();
        if (taskInfo.isCompleted()) {
            text = ViewExtensions.getQuantityString(this, R.plurals.trained_x_difficult_words, taskInfo.getTotal(), Integer.valueOf(taskInfo.getTotal()));
        } else {
            text = ViewExtensions.getString(this, R.string.train_difficult_words);
        }
        if (taskInfo.isCompleted()) {
            background = R.drawable.background_training_task_disabled;
        } else {
            background = R.drawable.background_training_task_pink;
        }
        bindStyle(text, getTextColor(trainDifficultWordsTask), background, getCountText(trainDifficultWordsTask), R.drawable.ic_training_hard_words, getImageTintColor(trainDifficultWordsTask), taskInfo.isCompleted());
    }

    /**
     * Same scheme, with the train-words label, green background and train-words icon.
     */
    private final void setTrainWordsStyle(TaskType.TrainWordsTask trainWordsTask) {
        String text;
        int background;
        TrainingTasks.TaskInfo taskInfo = trainWordsTask.getTaskInfo();
        if (taskInfo.isCompleted()) {
            text = ViewExtensions.getQuantityString(this, R.plurals.trained_x_words, taskInfo.getTotal(), Integer.valueOf(taskInfo.getTotal()));
        } else {
            text = ViewExtensions.getString(this, R.string.train_words);
        }
        if (taskInfo.isCompleted()) {
            background = R.drawable.background_training_task_disabled;
        } else {
            background = R.drawable.background_training_task_green;
        }
        bindStyle(text, getTextColor(trainWordsTask), background, getCountText(trainWordsTask), R.drawable.ic_training_train_words, getImageTintColor(trainWordsTask), taskInfo.isCompleted());
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // On a miss the findViewById result is stored even when it is null. Because get then
        // returns null again, ids absent from the tree are searched anew on every call.
        if (view == null) {
            View foundView = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
        return view;
    }

    public final TaskType getType() {
        TaskType taskType = this.currentType;
        // This branch runs when neither setStyle nor setType has been called yet.
        if (taskType == null) {
            tn0.q("type");
        }
        return taskType;
    }

    /**
     * setStyle both records the type and restyles the views, while setType only records it and
     * leaves the views as they are.
     */
    public final void setStyle(TaskType taskType) {
        tn0.e(taskType, "type");
        this.currentType = taskType;
        if (taskType instanceof TaskType.LearnNewWordsTask) {
            setLearnNewWordsStyle((TaskType.LearnNewWordsTask) taskType);
        } else if (taskType instanceof TaskType.RepeatWordsTask) {
            setRepeatWordsStyle((TaskType.RepeatWordsTask) taskType);
        } else if (taskType instanceof TaskType.TrainDifficultWordsTask) {
            setTrainDifficultWordsStyle((TaskType.TrainDifficultWordsTask) taskType);
        } else if (taskType instanceof TaskType.TrainWordsTask) {
            // A TaskType subclass other than these four is stored in currentType but leaves the
            // views unchanged.
            setTrainWordsStyle((TaskType.TrainWordsTask) taskType);
        }
    }

    public final void setType(TaskType taskType) {
        tn0.e(taskType, "<set-?>");
        this.currentType = taskType;
    }

    public final String getCountText(TaskType taskType) {
        // Current comes first, then a spaced slash, then total; for example, current 3 and total
        // 10 give "3 / 10".
        return taskType.getTaskInfo().getCurrent() + " / " + taskType.getTaskInfo().getTotal();
    }

    /**
     * textColor, background and iconTint are resource ids, not resolved colours. completed alone
     * controls which of the count and the done mark is shown.
     */
    public final void bindStyle(String text, int textColor, int background, String countText, int icon, int iconTint, boolean completed) {
        TextView textView = this.binding.buttonTextView;
        tn0.d(textView, "binding.buttonTextView");
        textView.setText(text);
        AutoSizeTextView autoSizeTextView = this.binding.buttonTextView;
        tn0.d(autoSizeTextView, "binding.buttonTextView");
        ViewExtensions.setTextColorRes(autoSizeTextView, textColor);
        ConstraintLayout root = this.binding.getRoot();
        tn0.d(root, "binding.root");
        BackgroundExtensions.setBackgroundRes(root, background);
        View view = this.binding.countTextView;
        tn0.d(view, "binding.countTextView");
        // 8 is View.GONE and 0 is View.VISIBLE, so a completed task's count is removed from layout
        // rather than just hidden.
        view.setVisibility(completed ? 8 : 0);
        TextView textView2 = this.binding.countTextView;
        tn0.d(textView2, "binding.countTextView");
        textView2.setText(countText);
        this.binding.imageView.setImageResource(icon);
        ImageView imageView = this.binding.imageView;
        tn0.d(imageView, "binding.imageView");
        // iconTint is a colour resource id, resolved against this view's context before it is
        // applied as the image tint.
        imageView.setImageTintList(j6.c(getContext(), iconTint));
        View view2 = this.binding.taskDoneImageView;
        // showDone ends up equal to completed, so the done mark and the count are never visible at
        // the same time.
        boolean showDone = true;
        tn0.d(view2, "binding.taskDoneImageView");
        if (!completed) {
            showDone = false;
        }
        view2.setVisibility(showDone ? 0 : 8);
    }
}
