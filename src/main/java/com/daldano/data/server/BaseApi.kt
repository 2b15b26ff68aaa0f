/*
 * Declares the Retrofit endpoints the app calls. Each method becomes one HTTP request whose path
 * resolves against the client's base URL, and request and response objects are converted by the
 * configured converter. The AI tutor and translation practice methods take an Authorization header
 * string from the caller, while the app-portal methods send none. The three country-code methods
 * replace the base URL with a full @Url that defaults to a companion constant. Nothing is sent
 * until the returned Single, Observable or Completable is subscribed, or until the Call is
 * executed or enqueued.
 */
package com.daldano.data.server

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface BaseApi {

    @POST("api/v1/ai/sentences/validate/")
    fun checkTranslationPracticeAnswer(
        @Header("Authorization") auth: String,
        @Body translationPracticeValidateRequest: TranslationPracticeValidateRequest
    ): Single<TranslationPracticeValidateResponse>

    @POST("api/v1/ai/sentences/generate/")
    fun getSentencesForTranslationPractice(
        @Header("Authorization") auth: String,
        @Body translationPracticeGenerateRequest: TranslationPracticeGenerateRequest
    ): Single<TranslationPracticeGenerateResponse>

    @GET("app-portal/getWithdrawalCurrentTime")
    fun getCurrentTime(): Single<CurrentTimeResponse>

    @POST("app-portal/google/receipt")
    @FormUrlEncoded
    fun registerPurchase(
        @FieldMap params: Map<String, String?>
    ): Call<Void>

    /**
     * This method shares W2wActivateResponse with activateW2wPromocode, so both replies are read
     * through the same fields.
     */
    @POST("app-portal/discount")
    fun checkW2wAccess(
        @Body w2wCheckAccessRequest: W2wCheckAccessRequest
    ): Single<W2wActivateResponse>

    @POST("app-portal/landing/promo")
    fun activateW2wPromocode(
        @Body w2wActivateRequest: W2wActivateRequest
    ): Single<W2wActivateResponse>

    /**
     * With Completable, any reply body is discarded, and the subscriber sees only completion or an
     * error.
     */
    @POST("app-portal/word/wrong")
    fun sendWordReport(
        @Body wordReportRequest: WordReportRequest
    ): Completable

    @POST("app-portal/word/misspelling")
    fun postMisspellings(
        @Body wordMisspellingRequest: WordMisspellingRequest
    ): Completable

    @POST("app-portal/feedback")
    fun sendFeedback(
        @Body feedbackRequest: FeedbackRequest
    ): Completable

    /**
     * Every map entry is appended as a query parameter, and an empty map sends the bare path.
     */
    @GET("app-portal/configuration")
    fun loadSubscriptions(
        @QueryMap params: Map<String, String>
    ): Observable<SubscriptionsResponse>

    @GET
    fun getCountryCodeFromCountryIs(
        @Url url: String = COUNTRY_CODE_URL_COUNTRY_IS
    ): Single<CountryCodeCountryIsResponse>

    @POST
    fun getCountryCodeFromIpApi(
        @Url url: String = COUNTRY_CODE_URL_IP_API
    ): Single<CountryCodeIpApiResponse>

    /**
     * This is the only country lookup with an Authorization header. Because auth comes first,
     * callers can pass it positionally and still omit url.
     */
    @GET
    fun getCountryCodeFromMaxMind(
        @Header("Authorization") auth: String,
        @Url url: String = COUNTRY_CODE_URL_MAXMIND
    ): Single<MaxMindResponse>

    /**
     * The leading slash resolves this path from the host root, dropping any path segments of the
     * base URL, unlike the relative paths above.
     */
    @POST("/api/v1/vocabulary/sentences/ai/")
    fun checkWordsInSentenceAnswer(
        @Body wordsInSentenceValidateRequest: WordsInSentenceValidateRequest
    ): Single<WordsInSentenceValidateResponse>

    /**
     * Each list element is sent as a repeated parameter, so difficulty [1, 2] becomes
     * difficulty=1&difficulty=2, and an empty list sends none. targetLanguage is sent under
     * native_language.
     */
    @GET("api/v1/vocabulary/sentences/")
    fun getSentencesForWordsInSentencesPractice(
        @Query("application") application: String,
        @Query("difficulty") difficulty: List<@JvmSuppressWildcards Int>,
        @Query("native_language") targetLanguage: String,
        @Query("word") wordIds: List<@JvmSuppressWildcards Long>
    ): Single<List<WordsInSentencesResponseItem>>

    @POST("/api/v1/vocabulary/sentences/report_problem/")
    fun sendWordsInSentencesAnswerReport(
        @Body wordsInSentencesAnswerReport: WordsInSentencesAnswerReport
    ): Completable

    @GET("app-portal/userConfiguration")
    fun loadUserConfiguration(
        @QueryMap params: Map<String, String>
    ): Observable<UserConfigResponse>

    /**
     * The path already carries platform=android, and the map's entries are appended after it.
     */
    @GET("app-portal/topics?platform=android")
    fun loadTopics(
        @QueryMap params: Map<String, String>
    ): Single<TopicsResponse>

    @POST("api/v2/ai/tutors/scenario/")
    fun getAiDialogScenario(
        @Header("Authorization") auth: String,
        @Body aiDialogScenarioRequest: AiDialogScenarioRequest
    ): Single<AiDialogScenarioResponse>

    /**
     * This starts a dialog and replies with the same message type used by getAiDialogMessage and
     * sendAiDialogMessage.
     */
    @POST("api/v2/ai/tutors/dialogs/start/")
    fun createAiDialogConversation(
        @Header("Authorization") auth: String,
        @Body aiDialogConversationRequest: AiDialogConversationRequest
    ): Single<AiDialogMessageResponse>

    /**
     * messageId is encoded into the {id} segment, and the trailing slash stays part of the path.
     */
    @GET("api/v2/ai/tutors/messages/{id}/")
    fun getAiDialogMessage(
        @Header("Authorization") auth: String,
        @Path("id") messageId: String
    ): Single<AiDialogMessageResponse>

    @POST("api/v2/ai/tutors/messages/send/text/")
    fun sendAiDialogMessage(
        @Header("Authorization") auth: String,
        @Body aiDialogSendMessageRequest: AiDialogSendMessageRequest
    ): Single<AiDialogMessageResponse>

    /**
     * The file goes as a ready-made part, and dialog becomes a part named dialog whose value is
     * converted by the configured converter. The leading slash resolves from the host root.
     */
    @Multipart
    @POST("/api/v1/ai/tutors/speech/")
    fun sendFileToAiDialogStt(
        @Header("Authorization") auth: String,
        @Part file: MultipartBody.Part,
        @Part("dialog") dialog: Long
    ): Single<AiDialogSttResponse>

    @POST("api/v2/ai/tutors/dialogs/tip/")
    fun getAiDialogTip(
        @Header("Authorization") auth: String,
        @Body aiDialogTipRequest: AiDialogTipRequest
    ): Single<AiDialogTipResponse>

    companion object {
        const val COUNTRY_CODE_URL_IP_API = "http://ip-api.com/json"
        const val COUNTRY_CODE_URL_MAXMIND = "https://geolite.info/geoip/v2.1/country/me"
        const val COUNTRY_CODE_URL_COUNTRY_IS = "https://api.country.is"
    }
}
