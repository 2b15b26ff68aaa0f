// The other branches of the R8-merged Function1 ActionDispatcher (screens not built yet, AI dialogs,
// databases): the built ActionDispatcher holds the AI dialog's failed message (kind 2) and hint
// count (kind 3), the check box toggle (kind 9), the choice-of-two answer click (kind 10), the
// feedback send (kind 15) and the promo code's activation outcome (kind 27).
// Out of the build; they go back into ActionDispatcher when those screens come in.
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;

import com.caltalia.sdk.internal.presentation.rule.RuleAction;
import com.caltalia.sdk.internal.presentation.rule.RuleWebViewActivity;
import com.daldano.billing.data.AppAccessState;
import com.daldano.common.ui.radiobutton.RadioButtonView;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.debug.progress.DebugProgressDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;
import com.daldano.presentation.settings.feedback.FeedBackFragment;
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Each instance runs one branch of invoke, chosen by kind. receiver and argument are fixed when
 * the instance is built, and invoke receives the third input each time it is called. A kind that
 * has no case in the switch falls through to return Unit.INSTANCE and does nothing.
 */
public final class ActionDispatcher implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    // Creates the action that reports a finished AI chat.
    public ActionDispatcher(AiAnalytics receiver, Integer argument, AiChatMarker marker) {
        // Fixing kind at 4 makes invoke take the branch that logs a finished AI chat. That branch
        // expects a Pair of scenario and task info as its input, and a null argument is logged as
        // 0.
        this.kind = 4;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * kind must be one of 0 to 28 for a named branch; any other value is the thank-you screen's
     * branch, which the built ActionDispatcher holds.
     */
    public ActionDispatcher(Object receiver, int kind, Object argument) {
        // Nothing checks kind here, so a mismatch between kind and the types of receiver and
        // argument only shows up when invoke casts them.
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * arg is the value the caller hands to this function. Depending on kind it is a Database, a
     * Pair, a View, a SqlRow, a QueryBinder, a List, a NavOptionsBuilder or a String. A value of
     * the wrong type fails its cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object arg) {
        // Every throwable raised in any branch, checked ones included, leaves through the catch
        // below unchanged. invoke therefore never declares a checked exception, even though the
        // SQL and parse steps may throw.
        try {
            switch (kind) {
                case 0: {
                    // The scenario is written through the DAO's insertion adapter into the
                    // Database given as arg, and then Unit is returned.
                    ScenarioDao dao = (ScenarioDao) receiver;
                    AiDialogScenarioModel scenario = (AiDialogScenarioModel) argument;
                    Database db = (Database) arg;
                    dao.insertionAdapter.insert(db, scenario);
                    return Unit.INSTANCE;
                }
                case 1: {
                    ScenarioDao dao2 = (ScenarioDao) receiver;
                    String scenarioName = (String) argument;
                    Database db2 = (Database) arg;
                    // getClass() on a null receiver throws NullPointerException, so this line only
                    // checks that a DAO was passed.
                    dao2.getClass();
                    // The statement is compiled from the Database passed in and is closed in the
                    // finally block, whether a row is found, none is found, or the read throws.
                    final SqlStatement sqlStatement = db2.compileStatement("SELECT * FROM AiDialogScenarioModel WHERE scenario = ?");
                    try {
                        // A null name is bound as SQL NULL. Under standard SQL, `scenario = NULL`
                        // matches no row, so a null name always yields a null result.
                        if (scenarioName == null) {
                            sqlStatement.bindNull(1);
                        } else {
                            sqlStatement.bindText(1, scenarioName);
                        }
                        // Columns are looked up by name rather than by position, so the reads
                        // below do not depend on the column order of the table.
                        int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(sqlStatement, "scenario");
                        int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "conversationId");
                        int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "aiCharacterName");
                        int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "aiCharacterNameTranslation");
                        int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "aiCharacterRole");
                        int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "aiCharacterRoleTranslation");
                        int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "avatar");
                        int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "tasks");
                        int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(sqlStatement, "isStarted");
                        AiDialogScenarioModel entity = null;
                        // step() is called only once, so at most the first matching row is read.
                        // When no row matches, entity stays null and null is returned.
                        if (sqlStatement.step()) {
                            // Every text column except conversationId, tasks and isStarted may be
                            // null and is read as null. conversationId is read as a long without a
                            // null check.
                            String value = sqlStatement.isNull(columnIndexOrThrow) ? null : sqlStatement.getText(columnIndexOrThrow);
                            long value2 = sqlStatement.getLong(columnIndexOrThrow2);
                            String value3 = sqlStatement.isNull(columnIndexOrThrow3) ? null : sqlStatement.getText(columnIndexOrThrow3);
                            String value4 = sqlStatement.isNull(columnIndexOrThrow4) ? null : sqlStatement.getText(columnIndexOrThrow4);
                            String value5 = sqlStatement.isNull(columnIndexOrThrow5) ? null : sqlStatement.getText(columnIndexOrThrow5);
                            String value6 = sqlStatement.isNull(columnIndexOrThrow6) ? null : sqlStatement.getText(columnIndexOrThrow6);
                            String value7 = sqlStatement.isNull(columnIndexOrThrow7) ? null : sqlStatement.getText(columnIndexOrThrow7);
                            String value8 = sqlStatement.isNull(columnIndexOrThrow8) ? null : sqlStatement.getText(columnIndexOrThrow8);
                            ScenarioConverters converters = dao2.converters;
                            // tasks must be non-null: a null value throws NullPointerException
                            // here, before Gson is called.
                            value8.getClass();
                            // The tasks column holds JSON. It is parsed into a List using the type
                            // token, and a stored JSON null makes Gson return null, which the next
                            // line rejects.
                            Object value9 = ((Gson) converters.gson).fromJson(value8, new ScenarioTasksType());
                            value9.getClass();
                            // isStarted is stored as an integer, and any nonzero value becomes
                            // true. For example, 1 gives true and 0 gives false.
                            entity = new AiDialogScenarioModel(value, value2, value3, value4, value5, value6, value7, (List) value9, (int) sqlStatement.getLong(columnIndexOrThrow9) != 0);
                        }
                        return entity;
                    } finally {
                        sqlStatement.close();
                    }
                }
                // Case 2 (an AI dialog message that could not be fetched) stands in the built ActionDispatcher.
                // Case 3 (a finished AI dialog's hint count) stands in the built ActionDispatcher.
                case 4: {
                    AiAnalytics aiAnalytics2 = (AiAnalytics) receiver;
                    Integer num = (Integer) argument;
                    Pair pair = (Pair) arg;
                    // This null check on the Pair happens before any of its parts are read.
                    pair.getClass();
                    EventLogger eventLogger = aiAnalytics2.eventLogger;
                    AiChatTaskInfo taskInfo = (AiChatTaskInfo) pair.getSecond();
                    String chatId = taskInfo.chatId;
                    AiDialogScenarioModel aiDialogScenarioModel = (AiDialogScenarioModel) pair.getFirst();
                    String scenario = aiDialogScenarioModel.scenario;
                    long conversationId = aiDialogScenarioModel.conversationId;
                    int messageCount = taskInfo.messageCount;
                    List tasks = aiDialogScenarioModel.tasks;
                    // Count the tasks that already have a result
                    int completedCount = 0;
                    // The counting loop runs unless tasks is a Collection that is empty. A task
                    // counts as completed when its result is non-null.
                    if (!(tasks instanceof Collection) || !((Collection) tasks).isEmpty()) {
                        for (AiChatTask task : (Iterable<AiChatTask>) tasks) {
                            // The increment and the sign test happen together. The count turns
                            // negative only after wrapping past Integer.MAX_VALUE, and in that
                            // case the overflow helper throws instead of logging a wrong count.
                            if (task.result != null && ++completedCount < 0) {
                                CollectionOverflow.throwOverflow();
                                throw null;
                            }
                        }
                    }
                    // Progress is the share of tasks with a result. For example, with 3 tasks of
                    // which 2 have a result, 2f / 3 gives about 0.667. An empty task list gives 0f
                    // / 0, which is NaN in float division.
                    float progress = (float) completedCount / tasks.size();
                    AiChatTask mainTask = null;
                    // Only the first task marked isMain is used, and later main tasks are ignored.
                    for (AiChatTask task : (Iterable<AiChatTask>) tasks) {
                        if (task.isMain) {
                            mainTask = task;
                            break;
                        }
                    }
                    // This flag is true only when a main task exists and its result is non-null.
                    // With no main task at all, it is false.
                    boolean mainTaskDone = (mainTask != null ? mainTask.result : null) != null;
                    // The event gets the chat id and message count from the task info, and the
                    // scenario, conversation id and avatar from the model. It also gets the
                    // main-task flag, the progress ratio, and the argument count with null read as
                    // 0.
                    eventLogger.log(new AiChatFinishedEvent(chatId, scenario, messageCount, aiDialogScenarioModel.avatar, mainTaskDone, progress, num != null ? num.intValue() : 0, conversationId));
                    DelegatedProperty[] properties2 = AiDialogViewModel.delegatedProperties;
                    return Unit.INSTANCE;
                }
                case 5: {
                    OnboardingLanguageStore onboardingLanguageStore = (OnboardingLanguageStore) receiver;
                    String str3 = (String) argument;
                    List levels = (List) arg;
                    // The levels list must be non-null. It is checked before the state is read.
                    levels.getClass();
                    StateHolder stateHolder2 = onboardingLanguageStore.state;
                    LanguageLevelState languageLevelState = (LanguageLevelState) stateHolder2.getValue();
                    // The new state is built by copying the current one with the string, the
                    // mapped levels and true. When the state holder has no value, it stays null
                    // and no state is created from the levels.
                    stateHolder2.setValue(languageLevelState != null ? LanguageLevelState.copy(languageLevelState, str3, OnboardingLanguageStore.mapLevels(levels), true, 41) : null);
                    return Unit.INSTANCE;
                }
                case 6: {
                    String from = (String) receiver;
                    String to = (String) argument;
                    QueryBinder queryBinder = (QueryBinder) arg;
                    queryBinder.getClass();
                    // The two strings are bound in a fixed order: receiver first, argument second.
                    queryBinder.bindString(0, from);
                    queryBinder.bindString(1, to);
                    return Unit.INSTANCE;
                }
                case 7: {
                    WordFactory wordFactory = (WordFactory) receiver;
                    FactoryContext factoryContext = (FactoryContext) argument;
                    SqlRow sqlRow = (SqlRow) arg;
                    // Columns 0 to 5 are each checked for null by getClass() and throw
                    // NullPointerException if empty. Only column 6 may be null when it is passed
                    // to create.
                    sqlRow.getClass();
                    String string = sqlRow.getString(0);
                    string.getClass();
                    String string2 = sqlRow.getString(1);
                    string2.getClass();
                    AppServiceHub appServiceHub = factoryContext.adapters.typeAdapter;
                    String string3 = sqlRow.getString(2);
                    string3.getClass();
                    // Column 2 holds a name that the type adapter turns into an enum constant
                    // before the word is built.
                    Enum findEnumByName = appServiceHub.findEnumByName(string3);
                    String string4 = sqlRow.getString(3);
                    string4.getClass();
                    Boolean bool = sqlRow.getBoolean(4);
                    bool.getClass();
                    Boolean bool3 = sqlRow.getBoolean(5);
                    bool3.getClass();
                    return wordFactory.create(string, string2, findEnumByName, string4, bool, bool3, sqlRow.getString(6));
                }
                case 8: {
                    // This branch is identical to kind 7: it reads the same seven columns with the
                    // same null rules and calls the same factory.
                    WordFactory wordFactory3 = (WordFactory) receiver;
                    FactoryContext factoryContext3 = (FactoryContext) argument;
                    SqlRow sqlRow4 = (SqlRow) arg;
                    sqlRow4.getClass();
                    String string5 = sqlRow4.getString(0);
                    string5.getClass();
                    String string6 = sqlRow4.getString(1);
                    string6.getClass();
                    AppServiceHub appServiceHub2 = factoryContext3.adapters.typeAdapter;
                    String string7 = sqlRow4.getString(2);
                    string7.getClass();
                    Enum findEnumByName2 = appServiceHub2.findEnumByName(string7);
                    String string8 = sqlRow4.getString(3);
                    string8.getClass();
                    Boolean bool5 = sqlRow4.getBoolean(4);
                    bool5.getClass();
                    Boolean bool7 = sqlRow4.getBoolean(5);
                    bool7.getClass();
                    return wordFactory3.create(string5, string6, findEnumByName2, string8, bool5, bool7, sqlRow4.getString(6));
                }
                // Case 9 (the check box toggle) stands in the built ActionDispatcher.
                case 11: {
                    ContinuationWrapper continuationWrapper = (ContinuationWrapper) receiver;
                    UiEventBinding uiEventBinding = (UiEventBinding) argument;
                    ((View) arg).getClass();
                    SelectionEvent selectionEvent = (SelectionEvent) continuationWrapper.value;
                    // A holder that has no bound event yet ignores the click. Otherwise the
                    // event's key goes to the listener.
                    if (selectionEvent != null) {
                        ((UiEventHandler) uiEventBinding.listener).invoke(selectionEvent.key);
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    WordChoiceHolder wordChoiceHolder = (WordChoiceHolder) receiver;
                    WordsListAdapter wordsListAdapter = (WordsListAdapter) argument;
                    ((View) arg).getClass();
                    WordChoice wordChoice = (WordChoice) wordChoiceHolder.value;
                    // A click reaches the listener only when a choice is bound and that choice is
                    // not locked. A locked word produces no callback.
                    if (wordChoice != null && !wordChoice.isLocked) {
                        ((UiEventHandler) wordsListAdapter.listener).invoke(wordChoice.word);
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    DailyFlagsDao dailyFlagsDao = (DailyFlagsDao) receiver;
                    DailyFlag dailyFlag = (DailyFlag) argument;
                    Database database = (Database) arg;
                    // The daily flag is written through the DAO's insertion adapter into the
                    // Database given as arg.
                    dailyFlagsDao.insertionAdapter.insert(database, dailyFlag);
                    return Unit.INSTANCE;
                }
                case 14: {
                    DebugProgressDialog debugProgressDialog = (DebugProgressDialog) receiver;
                    ProgressInputBinding progressInputBinding = (ProgressInputBinding) argument;
                    ((View) arg).getClass();
                    DebugProgressPresenter debugProgressPresenter = (DebugProgressPresenter) debugProgressDialog.getPresenter();
                    String str4 = String.valueOf(progressInputBinding.progressInput.getText());
                    debugProgressPresenter.getClass();
                    // Input that is empty or only whitespace skips the whole reload. For example,
                    // "  " trims to blank, so only the clearing below runs.
                    if (!StringsKt.isBlank(StringsKt.trim(str4).toString())) {
                        // Text that is not an integer, such as "abc", throws NumberFormatException
                        // here. It leaves invoke through the catch, so the input is not cleared.
                        Integer.parseInt(str4);
                        DebugProgressDialog debugProgressDialog2 = (DebugProgressDialog) debugProgressPresenter.view;
                        if (debugProgressDialog2 != null) {
                            debugProgressDialog2.showContent();
                        }
                        DebugProgressDialog debugProgressDialog3 = (DebugProgressDialog) debugProgressPresenter.view;
                        if (debugProgressDialog3 != null) {
                            debugProgressDialog3.showContent();
                        }
                        WordModelDao dao3 = debugProgressPresenter.repository.wordsSource.dao;
                        // The word query runs as a Single on the io scheduler, and each result is
                        // mapped through the presenter's function.
                        RxSingle single = RxQueries.fromCallable(dao3.database, new WordModelQuery(dao3, 3)).map(new PresenterFunction(18, debugProgressPresenter)).subscribeOn(AppSchedulers.io);
                        RxScheduler mainThread = UiSchedulers.mainThread();
                        // The single is wrapped with the main-thread scheduler before it is
                        // subscribed. Errors go to the progress error handler.
                        RxDisposable disposable = new RxSingle(single, mainThread, 0).subscribe(new AppServiceHub(18, debugProgressPresenter), ErrorHandlers.progressErrorHandler);
                        // The subscription is kept in the presenter's disposables, so it ends
                        // together with the presenter's other work.
                        debugProgressPresenter.disposables.add(disposable);
                    }
                    // The field is emptied after any input that did not throw, whether or not the
                    // input was blank.
                    progressInputBinding.progressInput.setText((CharSequence) null);
                    return Unit.INSTANCE;
                }
                // Case 15 (the feedback screen's send) stands in the built ActionDispatcher.
                case 16: {
                    LearningProgressWriter learningProgressWriter = (LearningProgressWriter) receiver;
                    LearningProgressModel learningProgressModel = (LearningProgressModel) argument;
                    Database database2 = (Database) arg;
                    // The progress model is written through the writer's insertion adapter into
                    // the Database given as arg.
                    learningProgressWriter.insertionAdapter.insert(database2, learningProgressModel);
                    return Unit.INSTANCE;
                }
                case 17: {
                    // Here the receiver is the SQL text itself, and argument holds the ids to bind
                    // to its parameters in order.
                    String wordIds = (String) receiver;
                    ArrayList ids = (ArrayList) argument;
                    SqlStatement sqlStatement4 = ((Database) arg).compileStatement(wordIds);
                    try {
                        // Query parameters are numbered from 1
                        Iterator it2 = ids.iterator();
                        int index = 1;
                        // Each id takes the next parameter. For example, ids [5, null, 7] bind 5
                        // to parameter 1, NULL to parameter 2 and 7 to parameter 3. The SQL must
                        // have at least as many parameters as there are ids.
                        while (it2.hasNext()) {
                            Long id = (Long) it2.next();
                            if (id == null) {
                                sqlStatement4.bindNull(index);
                            } else {
                                sqlStatement4.bindLong(index, id);
                            }
                            index++;
                        }
                        // A single step() runs the statement once, and any rows it might produce
                        // are not read.
                        sqlStatement4.step();
                        return Unit.INSTANCE;
                    } finally {
                        sqlStatement4.close();
                    }
                }
                case 18: {
                    BookmarkedWordsWriter bookmarkedWordsWriter = (BookmarkedWordsWriter) receiver;
                    List list = (List) argument;
                    Database database3 = (Database) arg;
                    // The whole list is passed to insertAll in a single call, in the list's order.
                    bookmarkedWordsWriter.insertionAdapter.insertAll(database3, list);
                    return Unit.INSTANCE;
                }
                case 19: {
                    AchievementsController achievementsController = (AchievementsController) receiver;
                    List list2 = (List) argument;
                    Database database4 = (Database) arg;
                    // As with the bookmarks, the achievements list is handed to the adapter's
                    // insertAll against the Database given as arg.
                    achievementsController.insertionAdapter.insertAll(database4, list2);
                    return Unit.INSTANCE;
                }
                case 20:
                    // The three values are passed on in the order receiver, argument, arg, and
                    // whatever that call returns becomes the result of invoke.
                    return NavController.c((NavDestination) receiver, (NavController) argument, (NavOptionsBuilder) arg);
                case 21: {
                    DirectionHolder directionHolder = (DirectionHolder) receiver;
                    DirectionListenerHolder directionListenerHolder = (DirectionListenerHolder) argument;
                    ((View) arg).getClass();
                    DirectionItem directionItem = (DirectionItem) directionHolder.value;
                    if (directionItem != null) {
                        DirectionModel directionModel2 = directionItem.direction;
                        ((Function1) directionListenerHolder.listener).invoke(directionModel2);
                    }
                    return Unit.INSTANCE;
                }
                case 22: {
                    RadioButtonHolder radioButtonHolder = (RadioButtonHolder) receiver;
                    RadioButtonView radioButtonView = (RadioButtonView) argument;
                    ((View) arg).getClass();
                    CompoundButton radioButton = radioButtonHolder.radioButton;
                    // A click on a button that is already checked does nothing. The listener is
                    // therefore notified only when the state actually changes from unchecked to
                    // checked.
                    if (!radioButton.isChecked()) {
                        radioButton.setChecked(true);
                        Function1 function12 = radioButtonView.radioListener;
                        if (function12 != null) {
                            // After setChecked(true) the listener always receives true. A button
                            // with no listener is checked silently.
                            function12.invoke(radioButton.isChecked());
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 23:
                    // The activity, the feedback action and the string in arg are cast and passed
                    // on unchanged, and that call's result is returned.
                    return RuleWebViewActivity.k((RuleWebViewActivity) receiver, (RuleAction.Feedback) argument, (String) arg);
                case 24: {
                    TopicHolder topicHolder = (TopicHolder) receiver;
                    TopicListener topicListener = (TopicListener) argument;
                    ((View) arg).getClass();
                    TopicItem topicItem = (TopicItem) topicHolder.value;
                    if (topicItem != null) {
                        TopicKey topicKey = topicItem.key;
                        // The listener receives the topic key and the opposite of the check box's
                        // current state, that is, the state the click asks for.
                        topicListener.onTopicChecked.invoke(topicKey, !((TopicItemBinding) topicHolder.binding).checkBox.isChecked());
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    EmptyStateHolder emptyStateHolder = (EmptyStateHolder) receiver;
                    DirectionListenerHolder directionListenerHolder2 = (DirectionListenerHolder) argument;
                    ((View) arg).getClass();
                    EmptyStateItem emptyStateItem = (EmptyStateItem) emptyStateHolder.value;
                    // When the holder has no bound item, the click is ignored. Otherwise the
                    // item's content goes to the same kind of listener that the direction rows
                    // use.
                    if (emptyStateItem != null) {
                        EmptyStateContent content = emptyStateItem.content;
                        ((Function1) directionListenerHolder2.listener).invoke(content);
                    }
                    return Unit.INSTANCE;
                }
                case 26: {
                    PartnerInvitedUsersHolder partnerInvitedUsersHolder = (PartnerInvitedUsersHolder) receiver;
                    ArrayList users = (ArrayList) argument;
                    Database database5 = (Database) arg;
                    // The invited users are written in one insertAll call into the Database given
                    // as arg.
                    partnerInvitedUsersHolder.insertionAdapter.insertAll(database5, users);
                    return Unit.INSTANCE;
                }
                case 28: {
                    DirectionListenerHolder listenerHolder = (DirectionListenerHolder) receiver;
                    ToggleItem toggleItem = (ToggleItem) argument;
                    ((View) arg).getClass();
                    ((Function2) listenerHolder.listener).invoke(toggleItem.id, !toggleItem.isChecked);
                    return Unit.INSTANCE;
                }
            }
            // This return is reached by every kind that has no case in the switch, for example 2,
            // 3, 9, 10, 15 and 27.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Because sneakyThrow always throws, the throw keyword here never runs. It only tells
            // the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time.
        // The original throwable, checked or not, is therefore thrown as it is, without wrapping.
        throw (T) thrown;
    }
}
