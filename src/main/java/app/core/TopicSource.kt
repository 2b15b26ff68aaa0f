/*
 * Reads the bundled topics file lazily: the asset task runs anew on each subscription, on whatever
 * scheduler the subscriber chooses.
 */
package app.core

import android.content.Context
import com.daldano.data.server.TopicsResponse
import io.reactivex.rxjava3.core.Single

/**
 * The topics and words shipped in the app's assets, json/topics/data_NATIVE_TARGET.json for the
 * stored native and target languages (the offline source of UpdateTopicsWorker), read by
 * AssetLoadTask kind 3. A missing pair fails the Single with the IOException of AssetManager.open.
 */
class TopicSource(@JvmField val context: Context, @JvmField val appComponent: AppComponent2) {

    /**
     * The cast throws ClassCastException, failing the Single, if the task returns anything but a
     * TopicsResponse.
     */
    fun loadTopics(): Single<TopicsResponse> = Single.fromCallable { AssetLoadTask(3, this).call() as TopicsResponse }
}
