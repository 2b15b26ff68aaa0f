package app.core;

import com.daldano.domain.TranslationPracticeDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serving four jobs picked by kind: 0 deletes, 1 loads, 2 counts cached
 * translation-practice rows for a topic and direction, anything else logs an AI chat tasks event.
 */
public final class PracticeCacheTask implements Function1 {
    public final int kind;
    public final Object payload;
    public final Object source;
    public final long topicId;

    public PracticeCacheTask(Object source, long topicId, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.topicId = topicId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 2 expect a DatabaseConnection argument and a TranslationPracticeDirection
        // payload; the default case expects a Pair and a TaskProgressReporter source.
        switch (this.kind) {
            case 0: {
                TranslationPracticeDirection direction = (TranslationPracticeDirection) this.payload;
                DatabaseConnection connection = (DatabaseConnection) obj;
                DatabaseStatement statement = connection.prepare("DELETE FROM TRANSLATIONPRACTICECACHEDMODEL WHERE topicId = ? AND translationPracticeDirection = ?");
                try {
                    statement.bindLong(1, this.topicId);
                    // Directions are stored by enum ordinal, so reordering
                    // TranslationPracticeDirection constants would break matching against existing
                    // rows.
                    statement.bindLong(2, direction.ordinal());
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close();
                }
            }
            case 1: {
                TranslationPracticeDirection direction = (TranslationPracticeDirection) this.payload;
                DatabaseConnection connection = (DatabaseConnection) obj;
                DatabaseStatement statement = connection.prepare("SELECT * FROM TranslationPracticeCachedModel WHERE topicId = ? AND translationPracticeDirection = ?");
                ArrayList list;
                try {
                    statement.bindLong(1, this.topicId);
                    statement.bindLong(2, direction.ordinal());
                    // Column indexes are looked up once before the loop rather than per row.
                    int idColumn = StatementUtil.columnIndex(statement, "id");
                    int wordIdColumn = StatementUtil.columnIndex(statement, "wordId");
                    int topicIdColumn = StatementUtil.columnIndex(statement, "topicId");
                    int spellingColumn = StatementUtil.columnIndex(statement, "spelling");
                    int directionColumn = StatementUtil.columnIndex(statement, "translationPracticeDirection");
                    list = new ArrayList<>();
                    while (statement.step()) {
                        long id = statement.getLong(idColumn);
                        long wordId = statement.getLong(wordIdColumn);
                        long rowTopicId = statement.getLong(topicIdColumn);
                        // Spelling may be null in storage and stays null in the model.
                        String spelling = statement.isNull(spellingColumn) ? null : statement.getText(spellingColumn);
                        int directionOrdinal = (int) statement.getLong(directionColumn);
                        // Map the stored ordinal back to its direction
                        TranslationPracticeDirection rowDirection = null;
                        for (TranslationPracticeDirection candidate : TranslationPracticeDirection.values()) {
                            if (candidate.ordinal() == directionOrdinal) {
                                rowDirection = candidate;
                                break;
                            }
                        }
                        // A stored ordinal with no matching constant aborts the whole load instead
                        // of skipping the row.
                        if (rowDirection == null) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                        list.add(new TranslationPracticeCachedModel(id, wordId, rowTopicId, spelling, rowDirection));
                    }
                } finally {
                    statement.close();
                }
                return list;
            }
            case 2: {
                TranslationPracticeDirection direction = (TranslationPracticeDirection) this.payload;
                DatabaseConnection connection = (DatabaseConnection) obj;
                DatabaseStatement statement = connection.prepare("SELECT COUNT(*) FROM TranslationPracticeCachedModel WHERE topicId = ? AND translationPracticeDirection = ?");
                try {
                    statement.bindLong(1, this.topicId);
                    statement.bindLong(2, direction.ordinal());
                    // Returns null when the query yields no row or a null count; otherwise the
                    // count narrowed to int.
                    return statement.step() && !statement.isNull(0) ? Integer.valueOf((int) statement.getLong(0)) : null;
                } finally {
                    statement.close();
                }
            }
            default:
                Pair pair = (Pair) obj;
                TaskProgressReporter taskProgressReporter = (TaskProgressReporter) this.source;
                Completion completion = (Completion) this.payload;
                EventLogger eventLogger = taskProgressReporter.eventLogger;
                String topic = ((PracticeItem) pair.getSecond()).topic;
                String scenario = ((TopicGroup) pair.getFirst()).scenario;
                int difficulty = ((PracticeItem) pair.getSecond()).difficulty;
                List tasks = ((TopicGroup) pair.getFirst()).getTasks();
                Iterable<TaskEntry> iterable = tasks;
                // Presizes the name list to the task count, or 10 when the size is unknown.
                List taskNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (TaskEntry task : iterable) {
                    taskNames.add(task.getName());
                }
                int size = tasks.size();
                Iterable countedTasks = tasks;
                int count = 0;
                // An empty collection skips counting, leaving count at 0.
                if (!(countedTasks instanceof Collection) || !((Collection<?>) countedTasks).isEmpty()) {
                    for (Object element : countedTasks) {
                        // Counts tasks that have a result; the overflow check fires only if count
                        // wraps past Integer.MAX_VALUE.
                        if (((TaskEntry) element).getResult() != null && ++count < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // The ratio is completed tasks over all tasks, e.g. 3 of 4 gives 0.75; with no
                // tasks it is 0/0, which is NaN.
                eventLogger.log(new AiChatTasksEvent(topic, scenario, difficulty, taskNames, size, (float) count / tasks.size(), this.topicId));
                // The completion callback runs only after the event has been logged.
                completion.invoke();
                return Unit.INSTANCE;
        }
    }
}
