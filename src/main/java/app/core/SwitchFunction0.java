/*
 * A single Function0 whose invoke() runs one of several deferred actions, chosen by the integer in
 * simpleName, after casting owner and to to the types that action expects. Some cases only cause
 * effects and return Unit: reloading a dialog message, sending a navigation command, showing and
 * fading in a title, or scrolling a pager. The other cases build and return the row lists for the
 * language level, progress, topics and training screens. If the two captured objects don't match
 * the types a code expects, invoke throws ClassCastException. The only state is the three final
 * fields set by the constructor.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.AiDialogMessageResponse;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.daldano.presentation.settings.adapter.SettingsItems;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.engbright.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action whose behaviour is selected by {@code simpleName}; {@code owner} and {@code to}
 * carry the two captured values of the chosen action. Case 2 asks again for an AI dialog message
 * whose AI requests were still running, case 3 opens the answer dialog of a user's message.
 */
public final class SwitchFunction0 implements Function0 {
    /**
     * Selects the case run by invoke; a code with no matching case falls to the default branch.
     */
    public final int simpleName;
    /**
     * First captured value, whose type depends on simpleName, such as a view model, fragment,
     * binding or page index.
     */
    public final Object owner;
    /**
     * Second captured value, cast per case to a response, message, set, list, state or dialog.
     */
    public final Object to;

    @Override
    public final Object invoke() {
        switch (this.simpleName) {
            case 2: {
                AiDialogViewModel aiDialogViewModel = (AiDialogViewModel) this.owner;
                AiDialogMessageResponse response = (AiDialogMessageResponse) this.to;
                // Pairs the view model's current conversation id with the response's message id,
                // so the reload targets the same conversation.
                aiDialogViewModel.loadMessage(aiDialogViewModel.conversationId(), response.getMessageId());
                return Unit.INSTANCE;
            }
            case 3: {
                AiDialogViewModel aiDialogViewModel = (AiDialogViewModel) this.owner;
                Message message = (Message) this.to;
                // The navigation command carries both the correct answer and the correction taken
                // from the message.
                aiDialogViewModel.getNavigationCommands().send(new AiDialogsScreenNavigationCommand.ShowAnswerDialog(message.getCorrectAnswer(), message.getCorrection()));
                return Unit.INSTANCE;
            }
            case 10: {
                LanguageLevelFragment languageLevelFragment = (LanguageLevelFragment) this.owner;
                Set selectedLevels = (Set) this.to;
                Resources resources = languageLevelFragment.getResources();
                Objects.requireNonNull(resources);
                // Always yields five rows in a fixed order: header, Beginner, Intermediate,
                // Advanced, then the footer hint.
                ArrayList items = new ArrayList();
                String string = resources.getString(R.string.For_what_level_you_want_words);
                items.add(new SettingsItems.SectionHeaderItem(string));
                // Each of the three level rows gets the same selectedLevels set passed to
                // LevelOptionFactory.
                SettingsItems.LanguageLevelItem beginner = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Beginner, selectedLevels);
                items.add(beginner);
                SettingsItems.LanguageLevelItem intermediate = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Intermediate, selectedLevels);
                items.add(intermediate);
                SettingsItems.LanguageLevelItem advanced = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Advanced, selectedLevels);
                items.add(advanced);
                String hint = resources.getString(R.string.we_will_be_offering_you_words);
                items.add(new SettingsItems.FooterTextItem(hint));
                return items;
            }
            case 14: {
                ProgressFragment progressFragment = (ProgressFragment) this.owner;
                ProgressData progressData = (ProgressData) this.to;
                Resources resources = progressFragment.getResources();
                // Always yields five rows: the Progress header, a words subheader, the word stats,
                // a regularity subheader and the streak row.
                ArrayList items = new ArrayList();
                items.add(new SectionHeader(Objects.requireNonNull(resources.getString(R.string.Progress))));
                items.add(new SubsectionHeader(Objects.requireNonNull(resources.getString(R.string.my_words))));
                // The counts are passed in the order learned, repeating, new.
                items.add(new StatsItem(progressData.learnedWords, progressData.repeatingWords, progressData.newWords));
                items.add(new SubsectionHeader(Objects.requireNonNull(resources.getString(R.string.dashboard_regularity))));
                items.add(new RegularityItem(progressData.streakDays, progressData.bestStreakDays, progressData.weekActivity));
                return items;
            }
            case 18: {
                TopicsFragment topicsFragment = (TopicsFragment) this.owner;
                List items = (List) this.to;
                Resources resources = topicsFragment.getResources();
                Objects.requireNonNull(resources);
                ArrayList topicItems = new ArrayList();
                String string = resources.getString(R.string.Choose_topics_for_learning);
                topicItems.add(new SettingsItems.SectionHeaderItem(string));
                // The first topic is handled before the loop, and CollectionsKt.first throws
                // NoSuchElementException on an empty list.
                String firstTitle = title((TopicModel) CollectionsKt.first(items));
                boolean firstSelected = ((TopicModel) CollectionsKt.first(items)).isSelected;
                long firstId = ((TopicModel) CollectionsKt.first(items)).id;
                SettingsItems.TopicItem firstItem = new SettingsItems.TopicItem(firstTitle, firstSelected, firstId);
                topicItems.add(firstItem);
                // The middle rows run from index 1 to size-2. With four topics, lastMiddle is 2,
                // so the loop adds positions 1 and 2 and the last row adds index 3. With two
                // topics, lastMiddle is 0 and the loop is skipped.
                int lastMiddle = items.size() - 2;
                if (1 <= lastMiddle) {
                    int position = 1;
                    while (true) {
                        TopicModel data = (TopicModel) items.get(position);
                        SettingsItems.TopicItem middleItem = new SettingsItems.TopicItem(title(data), data.isSelected, data.id);
                        topicItems.add(middleItem);
                        if (position == lastMiddle) {
                            break;
                        }
                        position++;
                    }
                }
                // The last element closes the list after the middle rows.
                String lastTitle = title((TopicModel) CollectionsKt.last(items));
                boolean lastSelected = ((TopicModel) CollectionsKt.last(items)).isSelected;
                long lastId = ((TopicModel) CollectionsKt.last(items)).id;
                SettingsItems.TopicItem lastItem = new SettingsItems.TopicItem(lastTitle, lastSelected, lastId);
                topicItems.add(lastItem);
                return topicItems;
            }
            case 21: {
                VocabularyTestIntroBinding introView = (VocabularyTestIntroBinding) this.owner;
                VocabularyTestIntroFragment fragment = (VocabularyTestIntroFragment) this.to;
                TextView textView = introView.titleText;
                // The text is set before the fade starts, so the animation reveals the get_ready
                // text.
                textView.setText(fragment.getString(R.string.get_ready));
                AnimatorUtils.fadeIn(textView);
                return Unit.INSTANCE;
            }
            case 19: {
                TrainingFragment trainingFragment = (TrainingFragment) this.owner;
                TrainingState state = (TrainingState) this.to;
                Resources resources = trainingFragment.getResources();
                ArrayList groupItems = new ArrayList();
                TaskView2 wordsTask = state.wordsTask;
                boolean extraTasksExpanded = state.extraTasksExpanded;
                List taskViewList = state.extraTasks;
                // Each of the four daily tasks is added only when present, in the order words,
                // repeat, result, review. Each is wrapped in its own row type that copies
                // completed and total, and the result task also copies isLocked.
                if (wordsTask != null) {
                    groupItems.add(new TaskItemA(new TaskView2(wordsTask.completed, wordsTask.total)));
                }
                TaskView2 repeatTask = state.repeatTask;
                if (repeatTask != null) {
                    groupItems.add(new FallbackSource(new TaskView2(repeatTask.completed, repeatTask.total)));
                }
                TaskView2 resultTask = state.resultTask;
                if (resultTask != null) {
                    groupItems.add(new WrapperAdapter(new TaskView2(resultTask.completed, resultTask.total, resultTask.isLocked)));
                }
                TaskView2 reviewTask = state.reviewTask;
                if (reviewTask != null) {
                    groupItems.add(new TaskItemD(new TaskView2(reviewTask.completed, reviewTask.total)));
                }
                ArrayList listItems = new ArrayList();
                // The task group is always the first row, holding the day number, the task rows
                // and the day's completion flag.
                listItems.add(new TaskGroup(state.dayNumber, groupItems, state.isDayCompleted));
                // The rating banner follows the day's tasks while the rating is offered.
                if (state.isRatingShown) {
                    listItems.add(RatingBannerItem.INSTANCE);
                }
                int daysLeft = state.access.daysLeft;
                // When daysLeft is -1, no access row is added. A value of 0 shows trial_expired, 1
                // shows last_day_of_access, and any other value uses the plural, so 5 becomes
                // left_days_of_access formatted with 5.
                if (daysLeft != -1) {
                    listItems.add(new DaysLeftItem(Objects.requireNonNull(daysLeft != 0 ? daysLeft != 1 ? resources.getQuantityString(R.plurals.left_days_of_access, daysLeft, Integer.valueOf(daysLeft)) : resources.getString(R.string.last_day_of_access) : resources.getString(R.string.trial_expired))));
                }
                if (state.expiredOffer != null) {
                    listItems.add(ExpiredItem.INSTANCE);
                }
                if (state.isLastDay) {
                    listItems.add(LastDayItem.INSTANCE);
                }
                // The extra tasks section appears only when there is at least one extra task.
                if (!taskViewList.isEmpty()) {
                    boolean trainingCompleted = state.isTrainingCompleted();
                    String extraTasksTitle = resources.getString(R.string.extra_tasks);
                    SpannableString sectionTitle = SpannableString.valueOf(extraTasksTitle);
                    // Only the first extra task can be highlighted, and only when the section is
                    // expanded, training is completed, extra tasks haven't started and that task
                    // is available.
                    boolean highlightFirst = extraTasksExpanded && state.isTrainingCompleted() && !state.extraTasksStarted;
                    ArrayList taskItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(taskViewList, 10));
                    int index = 0;
                    for (Object task : taskViewList) {
                        int nextIndex = index + 1;
                        // The index can only go negative after int overflow, and
                        // throwIndexOverflow throws ArithmeticException, so the throw that follows
                        // is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ModelHolder taskViewHolder = (ModelHolder) task;
                        boolean highlighted = highlightFirst && index == 0 && taskViewHolder.model.isAvailable();
                        int maxProgress = TaskMapper.maxProgress(taskViewHolder);
                        TaskView2 trainingButton = taskViewHolder.model;
                        int progress = TaskMapper.progress(taskViewHolder);
                        SpannableString title = TaskMapper.buildTitle(resources, taskViewHolder);
                        // A null icon means the icon isn't shown. A completed task gets the done
                        // icon and a locked task the lock icon.
                        Integer doneIcon = trainingButton.isCompleted() ? Integer.valueOf(R.drawable.ic_training_done) : null;
                        Integer lockIcon = trainingButton.isLocked ? Integer.valueOf(R.drawable.ic_training_task_lock) : null;
                        // A task can be clicked while not completed, or whenever it is locked, so
                        // a completed unlocked task is the only case that can't be clicked.
                        boolean clickable = !trainingButton.isCompleted() || trainingButton.isLocked;
                        taskItems.add(new TaskListItem(new ActionButtonModel(title, Integer.valueOf(progress), doneIcon, lockIcon, Integer.valueOf(maxProgress), taskViewHolder, highlighted, clickable)));
                        index = nextIndex;
                    }
                    // The task rows are copied into a new ArrayList before being handed to the
                    // section.
                    listItems.add(new TaskSectionItem(trainingCompleted, new TaskListSection(sectionTitle, extraTasksExpanded, new ArrayList(taskItems))));
                }
                String progressTitle = resources.getString(R.string.my_progress_by_topics);
                listItems.add(new ProgressHeader(Objects.requireNonNull(progressTitle)));
                List topics = state.topics;
                boolean topicsExpanded = state.topicsExpanded;
                // Topics are sorted by two keys in turn. When collapsed, only the first six are
                // kept, so ten topics give six rows. When expanded, all are kept, and take returns
                // the whole list when it holds fewer items than asked.
                List take = CollectionsKt.take(CollectionsKt.sortedWith(topics, ComparisonsKt.compareBy(new DatabaseQueryFunction(19), new DatabaseQueryFunction(20))), topicsExpanded ? topics.size() : 6);
                ArrayList topicItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(take, 10));
                for (Object topic : take) {
                    ProgressStats topicLearnedItem = (ProgressStats) topic;
                    long topicId = topicLearnedItem.id;
                    String topicTitle = topicLearnedItem.title;
                    // The icon is found by the resource name "ic_topic" plus the topic id, such as
                    // ic_topic7. getIdentifier returns 0 when no such drawable exists, and
                    // getDrawable(0) throws Resources.NotFoundException.
                    Drawable icon = resources.getDrawable(resources.getIdentifier("ic_topic" + topicId, "drawable", "com.engbright"));
                    topicItems.add(new DirectionItemData(topicId, topicTitle, icon, topicLearnedItem.learned, topicLearnedItem.total));
                }
                listItems.addAll(topicItems);
                if (topics.size() > 6) {
                    // The toggle row gets the inverse of the expanded flag and the number of
                    // topics past six, so ten topics give 4, whether or not the list is expanded.
                    listItems.add(new FlaggedValue(!topicsExpanded, Integer.valueOf(topics.size() - 6)));
                }
                // This singleton row always ends the training list.
                listItems.add(DefaultSingleton.INSTANCE);
                return listItems;
            }
            // The other cases wait in SwitchFunction0.screens.java (screens not built yet) and
            // SwitchFunction0.library.java (library code).
            default: {
                // Every code without its own case lands here, treating owner as a nullable page
                // index. A null page means nothing scrolls and Unit is still returned.
                Integer page = (Integer) this.owner;
                WordDetailsPagerDialogFragment dialog = (WordDetailsPagerDialogFragment) this.to;
                if (page != null) {
                    dialog.scrollToPage(page, false);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /** A topic's name in the native language, else its English one. */
    private static String title(TopicModel topic) {
        // Falls back from translatedName to originalName and returns an empty string when both are
        // null, so the result is never null.
        return topic.translatedName != null ? topic.translatedName : topic.originalName != null ? topic.originalName : "";
    }

    /**
     * The parameter order is owner, simpleName, to, which differs from the field order, so callers
     * pass the selector code second.
     */
    public SwitchFunction0(Object owner, int simpleName, Object to) {
        this.simpleName = simpleName;
        this.owner = owner;
        this.to = to;
    }
}
