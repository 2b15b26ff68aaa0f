/*
 * Reads the stored native and target languages from preferences and asks the server's topics
 * endpoint for that pair.
 */
package app.core

import com.daldano.data.server.BaseApi
import com.daldano.data.server.TopicsResponse
import io.reactivex.rxjava3.core.Single

/** The topics and words from the server (app-portal/topics) for the stored language pair. */
class TopicsDataSource(private val baseApi: BaseApi, private val appComponent: AppComponent2) {

    fun loadTopics(): Single<TopicsResponse> {
        // The target language defaults to "en" when none is stored. The cast throws
        // ClassCastException if the native-language preference holds something other than a
        // String.
        val params = mapOf(
            "nativeLanguage" to appComponent.nativeLanguagePref().get() as String,
            "targetLanguage" to BooleanPref(appComponent.preferences, "targetLanguage", "en").get(),
        )
        return baseApi.loadTopics(params)
    }
}
