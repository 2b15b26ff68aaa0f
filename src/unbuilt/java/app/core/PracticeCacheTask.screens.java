// The AI-dialog screen's lambda of the R8-merged class PracticeCacheTask (the AI chat tasks event,
// its default kind): it goes back into PracticeCacheTask when that screen comes in.
// Out of the build.
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

class PracticeCacheTaskScreenParts {

    // From PracticeCacheTask.invoke (its kinds 0 to 2 stay in PracticeCacheTask):
    public final Object invoke(Object obj) {
        // There is only a default branch, so every kind that reaches this code is handled as the
        // AI chat tasks lambda.
        switch (this.kind) {
            default:
                // obj pairs a TopicGroup with a PracticeItem. source is the reporter, and payload
                // is the completion to run afterwards.
                Pair pair = (Pair) obj;
                TaskProgressReporter taskProgressReporter = (TaskProgressReporter) this.source;
                Completion completion = (Completion) this.payload;
                EventLogger eventLogger = taskProgressReporter.eventLogger;
                // Topic and difficulty come from the item, and scenario and tasks from the group.
                String topic = ((PracticeItem) pair.getSecond()).topic;
                String scenario = ((TopicGroup) pair.getFirst()).scenario;
                int difficulty = ((PracticeItem) pair.getSecond()).difficulty;
                List tasks = ((TopicGroup) pair.getFirst()).getTasks();
                Iterable<TaskEntry> iterable = tasks;
                // Presizes the name list to the task count, or 10 when the size is unknown.
                List taskNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Names keep the task order.
                for (TaskEntry task : iterable) {
                    taskNames.add(task.getName());
                }
                // The same list supplies both the task count and the ratio's denominator, so the
                // two always agree.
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
                // Unit is returned as the function's result once the completion has run.
                return Unit.INSTANCE;
        }
    }
}
