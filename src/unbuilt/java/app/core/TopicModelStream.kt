/*
 * View model whose init subscribes to changes in the TopicModel table. The Room flow is wrapped as
 * a stream, subscribed on the io scheduler and observed on the main thread with the default buffer
 * size. Each emission is handed to a TopicConsumers bound to this instance, and the subscriber is
 * kept in disposables.
 */
package app.core

import java.util.Objects

import kotlin.coroutines.CoroutineContext

class TopicModelStream(
    vocabularyRepository: VocabularyRepository,
    val topicSource: CachedIdLookup,
    val topicStore: TopicStore,
    val navigator: EventTracker,
    val analytics: AnalyticsServices,

) : app.core.BaseViewModel() {
    val topicsSubject: Subject<List<app.core.Topic>> = Subject()
    /**
     * Refers to the same Subject as topicsSubject, so both names see identical emissions.
     */
    val pendingSubject: Subject<List<app.core.Topic>> = topicsSubject

    init {
        // Watches the "TopicModel" table and delivers its changes on the main thread.
        val database = vocabularyRepository.dao.database
        val tableChanges = RoomFlows.createFlow(database, arrayOf("TopicModel"), DaoCallables(17))
        val transformed = FlowTransform(0, tableChanges)
        val context: CoroutineContext = database.queryContext
        val publisher = FlowPublisher(context, 17, transformed)
        val source: Stream = PublisherStream(1, publisher).applyStrategy(5)
        val scheduler = BackgroundSchedulers.io
        // Fails fast with "scheduler is null" if the io scheduler is null.
        Objects.requireNonNull(scheduler, "scheduler is null")
        val subscribedOn = SubscribeOnStream(source, scheduler)
        val mainThread = MainThreadScheduler.get()
        val bufferSize = Stream.BUFFER_SIZE
        Checks.verifyPositive(bufferSize, "bufferSize")
        val observed: Stream = ObserveOnStream(subscribedOn, mainThread, bufferSize)
        val subscriber = StreamSubscriber(TopicConsumers(17, this))
        observed.subscribe(subscriber)
        disposables.add(subscriber)
    }
}
