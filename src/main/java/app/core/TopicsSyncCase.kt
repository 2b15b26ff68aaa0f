/*
 * Each path loads a TopicsResponse, saves it, and turns completion into a worker success. An error
 * in loading or saving fails the Single instead of producing a failure Result.
 */
package app.core

import androidx.work.ListenableWorker
import io.reactivex.rxjava3.core.Single

/** What UpdateTopicsWorker runs: load the topics from the assets or the server and save them in bright-db. */
class TopicsSyncCase(
    private val topicSource: TopicSource,
    private val topicsDataSource: TopicsDataSource,
    private val topicsLocalStore: TopicsLocalStore,
) {
    fun updateFromAssets(): Single<ListenableWorker.Result> =
        topicSource.loadTopics().flatMapCompletable(topicsLocalStore::save).toSingleDefault(ListenableWorker.Result.success())

    fun updateFromServer(): Single<ListenableWorker.Result> =
        topicsDataSource.loadTopics().flatMapCompletable(topicsLocalStore::save).toSingleDefault(ListenableWorker.Result.success())
}
