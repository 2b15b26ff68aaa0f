/*
 * One class whose role is set by the integer kind and by the methods callers use. It can render a
 * name with a chain of linked values, post lifecycle events through a Handler, and push a user
 * name or id into each feature's shared state. It can also save a finished training, request an AI
 * answer check, and schedule success or error callbacks. All state lives in three untyped slots,
 * payload, extra and holder. Each method casts those slots to the types it needs, so an instance
 * must be built by the constructor that fills them to match, or the method fails at a cast.
 */
package app.core

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import java.io.Serializable
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

class WorkerTask : Mapper<Any?, Any?>, Observer<Any?>, LogSink {
  /**
   * Kind 8 gets a ValueNode head, whose nodes also carry names for toString; any other kind gets a
   * ValueCell head. Both payload and holder refer to that same head.
   */
  constructor(extra: String?, kind: Int) {
    this.kind = kind
    // The holder starts as the empty head of the linked values used by toString
    when (kind) {
      8 -> {
        val head = ValueNode(8)
        holder = head
        payload = head
        this.extra = extra
      }
      else -> {
        val head = ValueCell(27)
        holder = head
        payload = head
        this.extra = extra
      }
    }
  }

  /**
   * Stores all three slots as given. Here extra must be Serializable, unlike the next constructor,
   * which takes the same values in another order.
   */
  constructor(payload: Any?, extra: Serializable?,
      holder: Any?, kind: Int){
    this.kind = kind
    this.payload = payload
    this.extra = extra
    this.holder = holder
  }

  constructor(extra: Any?, holder: Any?,
      payload: Any?, kind: Int){
    this.kind = kind
    this.extra = extra
    this.holder = holder
    this.payload = payload
  }

  /**
   * Sets only kind and leaves the three slots null until assigned, as clone does for kind 6.
   */
  constructor(kind: Int) {
    this.kind = kind
  }

  /**
   * Kind 3 starts with an empty list in payload, the type that setUserName and setUserId cast
   * payload to.
   */
  constructor() {
    kind = 3
    payload = ArrayList<Any?>()
  }

  /**
   * Kind 1 fills the pair that postEvent casts: a LifecycleState in extra and a Handler in holder.
   * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
   * that has one.
   */
  constructor(owner: LifecycleSource?) {
    kind = 1
    extra = LifecycleState(owner)
    holder = Handler()
  }

  /**
   * Kind 4 keeps a new CoordinateCoordinator in payload, the context in extra and the location
   * manager in holder.
   */
  constructor(context: Context?, locationManager: LocationManager?) {
    kind = 4
    payload = CoordinateCoordinator()
    extra = context
    holder = locationManager
  }

  /**
   * Fixed at construction; clone, apply and toString branch on it, and it tells which types the
   * three slots hold.
   */
  @JvmField
  val kind: Int

  /**
   * This slot and the next two are untyped, and their meaning depends on kind; Java code can read
   * and write them directly.
   */
  @JvmField
  var payload: Any? = null

  @JvmField
  var extra: Any? = null

  @JvmField
  var holder: Any? = null

  /**
   * Adds resource to the AtomicResource in extra, the same container that onSuccess and onError
   * register their scheduled tasks in.
   */
  override fun setOnAdapterPositionListener(resource: DisposableResource?){
    DisposableUtils.add(extra as AtomicResource, resource)
  }

  /**
   * Only kind 6 is copied, and deeply. extra is cloned, and holder becomes a clone of that new
   * copy rather than of the old holder. Each payload element is cloned into a fresh list, so three
   * items give a new list of three new clones.
   */
  fun clone(): Any {
    when (kind) {
      6 -> {
        val copy = (extra as CloneableState).clone() as CloneableState
        val result = WorkerTask(6)
        result.extra = copy
        result.holder = copy.clone() as CloneableState
        result.payload = ArrayList<CloneableState>()
        for (item in payload as ArrayList<CloneableState>) {
          (result.payload as ArrayList<CloneableState>).add(item.clone() as CloneableState)
        }
        return result
      }
      // This class is not Cloneable, so the default copy is refused
      else -> throw CloneNotSupportedException()
    }
  }

  /**
   * Runs the pending dispatch, if any, and posts a new one for [event]
   * to the front of the handler's queue.
   */
  fun postEvent(event: LifecycleEventType?) {
    // Null before the first post, in which case nothing runs ahead of the new dispatch.
    val pending = payload as EventDispatchRunnable?
    pending?.run()
    val runnable = EventDispatchRunnable(extra as LifecycleState, event)
    // Kept so that the next call can run it first.
    payload = runnable
    (holder as Handler).postAtFrontOfQueue(runnable)
  }

  /**
   * Stores the name in holder. Then, for each feature, replaces its UserInfo with one that has the
   * new name but keeps the old id and attributes.
   */
  fun setUserName(name: String?) {
    holder = name
    for (feature in payload as ArrayList<ConnectedFeature>) {
      val connector = feature.connector
      val state = connector.state
      // The read lock covers only reading the current value; update is called after the lock is
      // released.
      val lock = (state.lock as ReentrantReadWriteLock).readLock()
      lock.lock()
      val current = try {
        state.value as UserInfo
      } finally {
        lock.unlock()
      }
      state.update(UserInfo(current.id, name, current.attributes))
    }
  }

  /**
   * Mirrors setUserName: stores the id in extra and swaps only the id into each UserInfo.
   */
  fun setUserId(id: String?) {
    extra = id
    for (feature in payload as ArrayList<ConnectedFeature>) {
      val connector = feature.connector
      val state = connector.state
      val lock = (state.lock as ReentrantReadWriteLock).readLock()
      lock.lock()
      val current = try {
        state.value as UserInfo
      } finally {
        lock.unlock()
      }
      state.update(UserInfo(id, current.name, current.attributes))
    }
  }

  override fun apply(p: Any?): Any? {
    when (kind) {
      0 -> {
        // Saves the answers of a finished training, updates the progress and reports it
        val words = p as List<WordEntity>
        val result = extra as TrainingResult
        val correctAnswers = result.getCorrectAnswers()
        val wrongAnswers = result.getWrongAnswers()
        val interactor = holder as TrainingFinishInteractor
        // Every word of the training is marked shown, whether it was answered or not.
        for (word in words) {
          (interactor.wordRepository as WordRepositoryImpl).markWordShown(word).blockingAwait()
        }
        for (answer in correctAnswers) {
          // first throws NoSuchElementException if an answer's word id is not among words.
          val word = words.first { answer.word.id == it.id }
          (interactor.wordRepository as WordRepositoryImpl)
              .saveCorrectAnswer(word, TrainingMode.CHOICE_OF_TWO, true)
              .blockingAwait()
        }
        for (answer in wrongAnswers) {
          val word = words.first { answer.word.id == it.id }
          (interactor.wordRepository as WordRepositoryImpl)
              .saveWrongAnswer(word, TrainingMode.CHOICE_OF_TWO)
              .blockingAwait()
        }
        val progressRepository = interactor.progressRepository
        val analytics = interactor.analytics
        // Passes the count of repeated words, for example 12, to updateDailyProgress.
        progressRepository.updateDailyProgress(result.getRepeatedWords().size).blockingAwait()
        // The total is read back after the update and sent to analytics as words_repeated_count.
        val repeatedCount = (progressRepository.getRepeatedWordsCount().blockingGet() as Number).toInt()
        analytics.setUserProperties(mapOf(Pair("words_repeated_count", repeatedCount)))
        // Only the completed tasks count is given; the first two arguments are null.
        analytics.updateUserProperties(null, null,
            progressRepository.getCompletedTasksCount().blockingGet() as Int?)
        // The daily progress is subscribed on RxSchedulers.IO, paired with MainThreadScheduler,
        // and consumed by a ValueNode of kind 1 built from the interactor, place and result.
        // Errors go to StaticCallbacks.ON_ERROR.
        val place = payload as TrainingTaskPlace?
        SchedulerSingle(
            progressRepository.getDailyProgress().subscribeOn(RxSchedulers.IO),
            MainThreadScheduler.get(),
            0)
            .subscribe(ValueNode(interactor, place, result, 1), StaticCallbacks.ON_ERROR)
        return Unit
      }

      else -> {
        // Any other kind sends the settings' language, with the strings in holder and payload, to
        // the AI check API of the repository in extra. It returns that call's result unchanged.
        val settings = p as AiCheckSettings
        return (extra as AiRepository).api.checkAnswerWithAi(
            settings.language, holder as String?, payload as String?)
      }
    }
  }

  /**
   * Forwards to the UploadResultHandler in payload, always passing true first, the string in extra
   * and the list in holder.
   */
  override fun write(tag: String?, priority: Int,
      site: Throwable?, args: ByteArray?,
      dump: Map<String?, Any?>?) {
    (payload as UploadResultHandler).handleResult(true, priority, site, args, extra as String?, holder as ArrayList<*>?)
  }

  /**
   * Schedules SuccessRunnable 250 ms later on the scheduler in payload. onError uses a zero delay,
   * so errors skip that wait. Both register the scheduled task in extra's AtomicResource.
   */
  override fun onSuccess(value: Any?) {
    DisposableUtils.add(extra as AtomicResource,
        ((payload as SchedulerHolder).scheduler as TaskScheduler)
            .schedule(SuccessRunnable(10, this, value, false), 250L, TimeUnit.MILLISECONDS))
  }

  override fun onError(curr: Throwable?){
    DisposableUtils.add(extra as AtomicResource,
        ((payload as SchedulerHolder).scheduler as TaskScheduler)
            .schedule(ErrorRunnable(7, this, curr, false), 0L, TimeUnit.MILLISECONDS))
  }

  /**
   * Kinds 7 and 8 render the name in [extra] followed by the linked values in braces;
   * kind 8 also writes each value's name.
   */
  override fun toString(): String {
    val kind = this.kind
    // Empty before the first value and ", " after it, so values are joined with no leading comma.
    var separator = ""
    when (kind) {
      7 -> {
        val builder = StringBuilder(32)
        builder.append(extra as String?)
        builder.append('{')
        // Starts after the head node, which holds no value, so an empty chain gives just name{}.
        var node = (holder as ValueCell).next as ValueCell?
        while (node != null) {
          val value = node.value
          builder.append(separator)
          if (value != null && value.javaClass.isArray) {
            // Wrapping the value in a one-element array lets deepToString render nested and
            // primitive arrays. The outer brackets are then cut off, so intArrayOf(1, 2) prints as
            // [1, 2] instead of [[1, 2]].
            val text = Arrays.deepToString(arrayOf(value))
            builder.append(text, 1, text.length - 1)
          } else {
            builder.append(value)
          }
          node = node.next as ValueCell?
          separator = ", "
        }
        return builder.append('}').toString()
      }

      8 -> {
        val builder = StringBuilder(32)
        builder.append(extra as String?)
        builder.append('{')
        var node = (holder as ValueNode).next as ValueNode?
        while (node != null) {
          val value = node.value
          builder.append(separator)
          // A node without a name prints its value alone. A name x with value 1 and an unnamed 2
          // give Point{x=1, 2} when extra is Point.
          val name = node.name as String?
          if (name != null) {
            builder.append(name)
            builder.append('=')
          }
          if (value != null && value.javaClass.isArray) {
            val text = Arrays.deepToString(arrayOf(value))
            builder.append(text, 1, text.length - 1)
          } else {
            builder.append(value)
          }
          node = node.next as ValueNode?
          separator = ", "
        }
        return builder.append('}').toString()
      }

      else -> return super.toString()
    }
  }

  companion object {
    /**
     * Exposed to Java as a static field; starts null.
     */
    @JvmField
    var instance: WorkerTask? = null
  }
}
