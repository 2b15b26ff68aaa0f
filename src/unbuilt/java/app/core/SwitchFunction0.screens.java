// The cases of the R8-merged SwitchFunction0 for screens not built yet (AI dialogs, onboarding create program, progress, training, word details): they go back into
// SwitchFunction0.invoke when those classes come in. Kept here unchanged, out of the build.
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;
import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.domain.Rule;
import com.caltalia.sdk.internal.AcknowledgeWrapper;
import com.caltalia.sdk.internal.presentation.rule.RuleController;
import com.daldano.common.ui.companion.AiCompanionView;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.new_onboarding.create_program.OnboardingCreateProgramFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.engbright.R;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

class SwitchFunction0ScreenParts {
    public final Object invoke() {
        switch (this.simpleName) {
            case 1: {
                AiCompanionView aiCompanionView = (AiCompanionView) this.owner;
                String it = (String) this.to;
                aiCompanionView.binding.messageText.setText(it);
                return Unit.INSTANCE;
            }
            case 2: {
                AiDialogViewModel aiDialogViewModel = (AiDialogViewModel) this.owner;
                AiDialogMessageResponse response = (AiDialogMessageResponse) this.to;
                PropertyReference[] delegatedProperties = AiDialogViewModel.delegatedProperties;
                aiDialogViewModel.loadMessage(aiDialogViewModel.getConversationId(), response.getMessageId());
                return Unit.INSTANCE;
            }
            case 3: {
                AiDialogViewModel aiDialogViewModel = (AiDialogViewModel) this.owner;
                Message2 message = (Message2) this.to;
                aiDialogViewModel.navigationEvents.send(new ShowAnswerDialog(message.correctAnswer, message.correction));
                return Unit.INSTANCE;
            }
            case 13: {
                OnboardingBinding binding = (OnboardingBinding) this.owner;
                OnboardingCreateProgramFragment fragment = (OnboardingCreateProgramFragment) this.to;
                binding.titleText.setText(fragment.getString(R.string.final_touches));
                return Unit.INSTANCE;
            }
            case 14: {
                ProgressFragment progressFragment = (ProgressFragment) this.owner;
                ProgressData progressData = (ProgressData) this.to;
                Resources resources = progressFragment.getResources();
                ArrayList items = new ArrayList();
                items.add(new SectionHeader(Objects.requireNonNull(resources.getString(R.string.Progress))));
                items.add(new SubsectionHeader(Objects.requireNonNull(resources.getString(R.string.my_words))));
                items.add(new StatsItem(progressData.learnedWords, progressData.repeatingWords, progressData.newWords));
                items.add(new SubsectionHeader(Objects.requireNonNull(resources.getString(R.string.dashboard_regularity))));
                items.add(new RegularityItem(progressData.streakDays, progressData.bestStreakDays, progressData.weekActivity));
                return items;
            }
            case 19: {
                TrainingFragment trainingFragment = (TrainingFragment) this.owner;
                TrainingState state = (TrainingState) this.to;
                TrainingUiMapper trainingUiMapper = trainingFragment.trainingUiMapper;
                // The lateinit mapper must be set before this runs, otherwise an
                // uninitialized-property exception is thrown.
                if (trainingUiMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trainingUiMapper");
                    throw null;
                }
                Resources resources = (Resources) trainingUiMapper.resources;
                ArrayList groupItems = new ArrayList();
                TaskView wordsTask = state.wordsTask;
                boolean extraTasksExpanded = state.extraTasksExpanded;
                List taskViewList = state.extraTasks;
                if (wordsTask != null) {
                    groupItems.add(new TaskItemA(new TrainingButton(wordsTask.completed, wordsTask.total, 12, false)));
                }
                TaskView repeatTask = state.repeatTask;
                if (repeatTask != null) {
                    groupItems.add(new FallbackSource(new TrainingButton(repeatTask.completed, repeatTask.total, 12, false)));
                }
                TaskView resultTask = state.resultTask;
                if (resultTask != null) {
                    groupItems.add(new WrapperAdapter(new TrainingButton(resultTask.completed, resultTask.total, 8, resultTask.locked)));
                }
                TaskView reviewTask = state.reviewTask;
                if (reviewTask != null) {
                    groupItems.add(new TaskItemD(new TrainingButton(reviewTask.completed, reviewTask.total, 12, false)));
                }
                ArrayList listItems = new ArrayList();
                listItems.add(new TaskGroup(state.dayNumber, groupItems, state.isDayCompleted));
                int daysLeft = state.access.daysLeft;
                // A value of -1 hides the access row. 0 shows the trial-expired text, 1 shows the
                // last-day text, and any other count uses the plural resource.
                if (daysLeft != -1) {
                    listItems.add(new DaysLeftItem(Objects.requireNonNull(daysLeft != 0 ? daysLeft != 1 ? resources.getQuantityString(R.plurals.left_days_of_access, daysLeft, Integer.valueOf(daysLeft)) : resources.getString(R.string.last_day_of_access) : resources.getString(R.string.trial_expired))));
                }
                if (state.expiredOffer != null) {
                    listItems.add(ExpiredItem.INSTANCE);
                }
                if (state.isLastDay) {
                    listItems.add(LastDayItem.INSTANCE);
                }
                if (!taskViewList.isEmpty()) {
                    boolean trainingCompleted = state.isTrainingCompleted();
                    String extraTasksTitle = resources.getString(R.string.extra_tasks);
                    SpannableString sectionTitle = SpannableString.valueOf(extraTasksTitle);
                    TaskMapper taskMapper = (TaskMapper) ((LazyValue) trainingUiMapper.taskMapper).getValue();
                    // Only the first extra task can be highlighted, and only while the section is
                    // expanded, training is completed, extra tasks have not been started, and that
                    // task is available.
                    boolean highlightFirst = extraTasksExpanded && state.isTrainingCompleted() && !state.extraTasksStarted;
                    ArrayList taskItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(taskViewList, 10));
                    int index = 0;
                    for (Object task : taskViewList) {
                        int nextIndex = index + 1;
                        // A negative index can only come from int overflow after more than
                        // Integer.MAX_VALUE tasks, which is reported as an index overflow.
                        if (index < 0) {
                            CollectionOverflow.throwIndexOverflow();
                            throw null;
                        }
                        ModelHolder taskViewHolder = (ModelHolder) task;
                        boolean highlighted = highlightFirst && index == 0 && taskViewHolder.model.isAvailable();
                        int maxProgress = TaskMapper.maxProgress(taskViewHolder);
                        TrainingButton trainingButton = taskViewHolder.model;
                        int progress = TaskMapper.progress(taskViewHolder);
                        SpannableString title = TaskMapper.buildTitle(resources, taskViewHolder);
                        Integer doneIcon = trainingButton.isCompleted() ? Integer.valueOf(R.drawable.ic_training_done) : null;
                        Integer lockIcon = trainingButton.isLocked ? Integer.valueOf(R.drawable.ic_training_task_lock) : null;
                        // Completed tasks stay clickable only when they are locked.
                        boolean clickable = !trainingButton.isCompleted() || trainingButton.isLocked;
                        taskItems.add(new TaskListItem(new ActionButtonModel(title, Integer.valueOf(progress), doneIcon, lockIcon, Integer.valueOf(maxProgress), taskViewHolder, highlighted, clickable)));
                        index = nextIndex;
                    }
                    listItems.add(new TaskSectionItem(trainingCompleted, new TaskListSection(sectionTitle, extraTasksExpanded, new ArrayList(taskItems))));
                }
                String progressTitle = resources.getString(R.string.my_progress_by_topics);
                listItems.add(new ProgressHeader(Objects.requireNonNull(progressTitle)));
                List topics = state.topics;
                boolean topicsExpanded = state.topicsExpanded;
                // Topics are sorted by two keys and at most 6 are shown while collapsed. For
                // example, with 9 topics collapsed, 6 are shown and the expand row reports 3 more.
                List take = CollectionsKt.take(CollectionsKt.sortedWith(topics, ComparatorFactory.compareBy(new DatabaseQueryFunction(19), new DatabaseQueryFunction(20))), topicsExpanded ? topics.size() : 6);
                ArrayList topicItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(take, 10));
                for (Object topic : take) {
                    TopicLearnedItem topicLearnedItem = (TopicLearnedItem) topic;
                    long topicId = topicLearnedItem.id;
                    String topicTitle = topicLearnedItem.title;
                    // The drawable is looked up by a name built from the topic id and "ic_topic"
                    // in the com.engbright package.
                    Drawable icon = resources.getDrawable(resources.getIdentifier(Strings.concat(topicId, "ic_topic"), "drawable", "com.engbright"));
                    topicItems.add(new DirectionItemData(topicId, topicTitle, icon, topicLearnedItem.learned, topicLearnedItem.total));
                }
                listItems.addAll(topicItems);
                if (topics.size() > 6) {
                    listItems.add(new FlaggedValue(!topicsExpanded, Integer.valueOf(topics.size() - 6)));
                }
                listItems.add(FooterItem.INSTANCE);
                return listItems;
            }
            case 20: {
                ViewPagerHolder viewPagerHolder = (ViewPagerHolder) this.owner;
                View view = (View) this.to;
                ViewPager2 pager = null;
                ViewPager2 viewPager = (ViewPager2) viewPagerHolder.viewPager;
                if (viewPager != null) {
                    int height = ViewPagerHolder.measureHeight(view);
                    // The pager height is applied only once, from the first measured page.
                    if (!viewPagerHolder.heightApplied) {
                        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                        layoutParams.height = height;
                        viewPager.setLayoutParams(layoutParams);
                        viewPager.invalidate();
                        viewPagerHolder.heightApplied = true;
                    }
                    pager = viewPager;
                }
                return pager;
            }
            case 22: {
                LanguageLevelSaver languageLevelSaver = (LanguageLevelSaver) this.owner;
                LanguageLevel level = (LanguageLevel) this.to;
                languageLevelSaver.analytics.sendUserProperties(MapUtils.mapOf(new Pair("user_language_level", JsonArrayConverter.toJsonArray(IntArrays.levelsOf(level)))));
                return Unit.INSTANCE;
            }
            default: {
                Integer page = (Integer) this.owner;
                WordDetailsPagerDialogFragment dialog = (WordDetailsPagerDialogFragment) this.to;
                // A null page leaves the dialog on its current page.
                if (page != null) {
                    dialog.selectPage(page, false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
