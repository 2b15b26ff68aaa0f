package app.core

import android.content.Context
import com.daldano.data.server.TopicsResponse
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single

/**
 * The topics and words shipped in the app's assets, json/topics/data_NATIVE_TARGET.json for the
 * stored native and target languages (the offline source of UpdateTopicsWorker). A missing pair
 * fails the Single with the IOException of AssetManager.open.
 */
class TopicSource(private val context: Context, private val appComponent: AppComponent2) {

    fun loadTopics(): Single<TopicsResponse> = Single.fromCallable {
        val nativeLanguage = appComponent.nativeLanguagePref().get() as String
        val targetLanguage = BooleanPref(appComponent.preferences, "targetLanguage", "en").get()
        val name = String.format("json/topics/data_%s_%s.json", nativeLanguage, targetLanguage)
        val json = context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
        Gson().fromJson(json, TopicsResponse::class.java)
    }
}
