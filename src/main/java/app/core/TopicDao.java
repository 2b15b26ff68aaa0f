/*
 * Wraps the reads and writes of the topic table as RxJava Singles, each built by
 * Database.createSingle from a task object. The task is raw SQL in a DbQueryTask, an insert
 * adapter, or a numbered DatabaseQueryFunction. engagedTopics and getEngagedTopicIds build on
 * getSelectedTopics. The last of them blocks its caller until the list arrives.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * DAO of BrightDataBase for TopicModel. The selected topics and the counts run through the first
 * commit's DatabaseQueryFunction (13 to 16).
 */
public final class TopicDao {
    public final BrightDataBase_Impl database;

    public TopicDao(BrightDataBase_Impl database) {
        this.database = database;
    }

    /** Inserts or replaces the topics in one transaction. */
    public final Single insertAll(List topics) {
        return Database.createSingle(this.database, connection -> {
            new RoomInsertAdapter(4).insert(connection, topics);
            // Returns Unit so that the Single has a value to emit once the insert is done.
            return Unit.INSTANCE;
        });
    }

    /** Every topic, in the topics' order. */
    public final Single getTopics() {
        // order is quoted with backticks because ORDER is an SQL keyword; no arguments are bound.
        return Database.createSingle(this.database, new DbQueryTask("SELECT * FROM TopicModel ORDER BY `order`", Collections.emptyList(), 2));
    }

    /** Marks the given topics as selected or not. */
    public final Single setSelected(List<Long> ids, boolean selected) {
        // Builds one placeholder per id, with the flag's ? first. For ids [3, 7], the SQL ends in
        // IN (?,?) and args becomes [1, 3, 7], which matches the placeholders' order.
        StringBuilder sql = new StringBuilder("UPDATE TopicModel SET isSelected = ? WHERE id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        List<Long> args = new ArrayList<>();
        // The boolean is stored as 1 or 0, since SQLite has no boolean type.
        args.add(selected ? 1L : 0L);
        args.addAll(ids);
        return Database.createSingle(this.database, new DbQueryTask(sql.toString(), args, 0));
    }

    /** Selected enabled topics in their order. */
    public final Single getSelectedTopics() {
        return Database.createSingle(this.database, new DatabaseQueryFunction(15));
    }

    /** The selected topics one by one (choose words' engaged topics). */
    public final Observable<TopicModel> engagedTopics() {
        // The cast assumes getSelectedTopics emits a List<TopicModel>; flattenAsObservable then
        // emits each topic in list order and completes after the last.
        return ((Single<List<TopicModel>>) getSelectedTopics()).flattenAsObservable(topics -> topics);
    }

    /** The selected topics' ids, read at once (on the io thread: bright-db is not read on the main thread). */
    public final List<Long> getEngagedTopicIds() {
        // subscribeOn moves the query to the io scheduler, but blockingGet still makes the calling
        // thread wait for the whole list. A query error is rethrown here.
        return engagedTopics().map(topic -> topic.id).toList().subscribeOn(Schedulers.io()).blockingGet();
    }
}
