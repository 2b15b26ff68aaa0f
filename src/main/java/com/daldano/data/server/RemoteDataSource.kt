/*
 * Wraps the BaseApi calls and adds the fields each request carries: the package name as
 * application, the stored user id, the A/B group number, the languages from LanguageManager and
 * the stored country. These are read when a method is called, not when its result is subscribed.
 * The Rx methods send nothing until subscribed. registerPurchase instead returns a Retrofit Call
 * that the caller must execute or enqueue. The AI methods pass the caller's auth value through
 * untouched. Only the country lookup writes state back, and sendSttMisspellings later reads what
 * it stored.
 */
package com.daldano.data.server

import android.content.Context
import app.core.AbGroupStore
import app.core.AppComponent2
import app.core.CurrentEnvironment
import app.core.LanguageManager
import app.core.ServerEnvironment
import app.core.SettingsStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call

/**
 * The app's calls to its server (and the country look-ups), with the request fields filled from
 * the app's own state: package name, user id, languages, A/B group.
 */
class RemoteDataSource(
    private val context: Context,
    private val preferences: AppComponent2,
    private val baseApi: BaseApi,
    private val abGroupStore: AbGroupStore,
    private val languageManager: LanguageManager,
    private val userIdSource: SettingsStore,
) {
    /**
     * A getter, so each request reads the package name from the context anew.
     */
    private val application: String get() = context.packageName

    /**
     * The country code: ip-api first, then country.is. Off PRODUCTION the look-ups go to the chosen
     * server, so a local stand-in answers them. A found code is kept in the userCountry preference.
     */
    fun getCountryCodeFromNetwork(): Single<String> {
        // The environment is read when this method is called, so a switch made before the Single
        // is subscribed is not seen.
        val environment = CurrentEnvironment.value
        val local = environment != ServerEnvironment.PRODUCTION
        // Off PRODUCTION both lookups use the environment URL, the first with "json" appended.
        val ipApi = if (local) environment.url + "json" else BaseApi.COUNTRY_CODE_URL_IP_API
        val countryIs = if (local) environment.url else BaseApi.COUNTRY_CODE_URL_COUNTRY_IS
        // Any error from the first lookup, HTTP or network, moves on to the second. If that fails
        // too, its error reaches the subscriber and nothing is stored. The preference is written
        // only on success, whichever service answered.
        return baseApi.getCountryCodeFromIpApi(ipApi).map { it.countryCode }
            .onErrorResumeNext { baseApi.getCountryCodeFromCountryIs(countryIs).map { it.country } }
            .doOnSuccess { preferences.userCountryPref().set(it) }
    }

    /**
     * Only the package name, promo code and user id carry values; the remaining fields go out as
     * empty strings and false.
     */
    fun activateW2wPromocode(promoCode: String): Single<W2wActivateResponse> =
        baseApi.activateW2wPromocode(
            W2wActivateRequest(application, "", false, "", promoCode, "", userIdSource.getUserId())
        )

    /** The web-to-app access the server holds for this user (the promo code activated before). */
    fun checkW2wAccess(): Single<W2wActivateResponse> =
        baseApi.checkW2wAccess(W2wCheckAccessRequest(application, "", "", "", userIdSource.getUserId()))

    /**
     * Unlike the Rx methods, this returns a Call that does nothing until executed or enqueued. It
     * takes the user id from its argument rather than from userIdSource.
     */
    fun registerPurchase(productId: String, purchaseToken: String, analyticsId: String, userId: String): Call<Void> =
        baseApi.registerPurchase(
            mapOf(
                "application" to application,
                "platform" to "android",
                "productId" to productId,
                "purchaseToken" to purchaseToken,
                "analyticsId" to analyticsId,
                "userId" to userId,
            )
        )

    /** The sentences of the words [wordIds] for the user's [difficulty] levels, in the user's language. */
    fun getSentencesForWordsInSentencesPractice(difficulty: List<Int>, nativeLanguage: String, wordIds: List<Long>): Single<List<WordsInSentencesResponseItem>> =
        baseApi.getSentencesForWordsInSentencesPractice(application, difficulty, nativeLanguage, wordIds)

    /** The AI's look at the user's [answer] to the sentence [sentenceId] in an exercise of [trainingType]. */
    fun checkWordsInSentenceAnswer(sentenceId: Long, answer: String, trainingType: String): Single<WordsInSentenceValidateResponse> =
        baseApi.checkWordsInSentenceAnswer(WordsInSentenceValidateRequest(application, sentenceId, answer, trainingType))

    /**
     * The user id is taken from userIdSource at call time. The reasons and text go out exactly as
     * passed, an empty reason list included.
     */
    fun sendWordsInSentencesAnswerReport(sentenceId: Long, reasons: List<String>, text: String): Completable =
        baseApi.sendWordsInSentencesAnswerReport(
            WordsInSentencesAnswerReport(application, sentenceId, userIdSource.getUserId(), text, reasons)
        )

    /**
     * What speech recognition heard for words where it missed (word id to the phrases heard), so
     * the server can learn those misspellings.
     */
    fun sendSttMisspellings(misspellings: Map<Long, Set<String>>): Completable =
        baseApi.postMisspellings(
            WordMisspellingRequest(
                application = application,
                abGroup = abGroupStore.getAbGroup().number,
                amplitudeId = userIdSource.getUserId(),
                platform = "android",
                countryCode = preferences.userCountryPref().get(),
                application_version = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt(),
                target_language = languageManager.targetLanguage,
                native_language = languageManager.selectedNativeLanguage,
                words = misspellings.map { (wordId, heard) -> WordMisspellingModel(wordId, heard.toList()) },
            )
        )

    /** AI sentences to translate, one for each of the words [wordIds], from [fromLanguage] into [intoLanguage]. */
    fun getSentencesForTranslationPractice(auth: String, wordIds: List<Long>, nativeLanguage: String, level: Int, fromLanguage: String, intoLanguage: String): Single<TranslationPracticeGenerateResponse> =
        baseApi.getSentencesForTranslationPractice(auth, TranslationPracticeGenerateRequest(application, wordIds, nativeLanguage, level, fromLanguage, intoLanguage))

    /** The AI's verdict on the user's [translation] of [sentence]. */
    fun checkTranslationPracticeAnswer(auth: String, sentence: String, translation: String, nativeLanguage: String, fromLanguage: String, intoLanguage: String): Single<TranslationPracticeValidateResponse> =
        baseApi.checkTranslationPracticeAnswer(auth, TranslationPracticeValidateRequest(application, sentence, translation, nativeLanguage, fromLanguage, intoLanguage))

    /** The AI tutor's scenario for the dialog [scenario], fitted to the user's languages, level and words. */
    fun getAiDialogScenario(auth: String, scenario: String, nativeLanguage: String, level: Int, words: List<Long>): Single<AiDialogScenarioResponse> =
        baseApi.getAiDialogScenario(auth, AiDialogScenarioRequest(application, scenario, nativeLanguage, level, words))

    /**
     * Opens the conversation on the server; the request carries only the conversation id, with no
     * application field.
     */
    fun createAiDialogConversation(auth: String, conversationId: Long): Single<AiDialogMessageResponse> =
        baseApi.createAiDialogConversation(auth, AiDialogConversationRequest(conversationId))

    /**
     * Sends one user message; the reply has the same type as the conversation creation and the
     * message fetch.
     */
    fun sendAiDialogMessage(auth: String, conversationId: Long, text: String): Single<AiDialogMessageResponse> =
        baseApi.sendAiDialogMessage(auth, AiDialogSendMessageRequest(conversationId, text))

    /**
     * Fetches one message by its string id, which goes to BaseApi unchanged.
     */
    fun getAiDialogMessage(auth: String, messageId: String): Single<AiDialogMessageResponse> =
        baseApi.getAiDialogMessage(auth, messageId)

    /**
     * Requests a tip for the conversation, again identified only by its id.
     */
    fun getAiDialogTip(auth: String, conversationId: Long): Single<AiDialogTipResponse> =
        baseApi.getAiDialogTip(auth, AiDialogTipRequest(conversationId))

    /** The recorded answer [file] (audio/mp4) of the conversation, as the "file" part; the server transcribes it. */
    fun sendFileToAiDialogStt(auth: String, conversationId: Long, file: java.io.File): Single<AiDialogSttResponse> =
        baseApi.sendFileToAiDialogStt(
            auth,
            okhttp3.MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("audio/mp4".toMediaType())),
            conversationId
        )

    /** The user's [feedback] with the [countryCode] found for them (the feedback screen's send). */
    fun sendFeedback(feedback: String, countryCode: String): Completable {
        // 0 stands for no first-use date stored.
        val firstUse = preferences.firstUseDatePref().get() as Long
        // Whole days since first use, rounded down: a first use 36 hours ago gives 1, and a stored
        // 0 gives 0.
        val days = if (firstUse == 0L) 0 else java.util.concurrent.TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstUse).toInt()
        // Along with the text and country, the request carries the A/B group number, user id,
        // platform, day count, VERSION_NAME, device model and native language, all read when this
        // is called.
        return baseApi.sendFeedback(
            FeedbackRequest(
                application, abGroupStore.getAbGroup().number, userIdSource.getUserId(), "android", feedback, countryCode, days,
                VERSION_NAME, android.os.Build.MODEL, languageManager.selectedNativeLanguage
            )
        )
    }

    /** A report on the word [wordId]: what is wrong with it ([reason]). */
    fun sendWordReport(wordId: Long, reason: String): Completable =
        baseApi.sendWordReport(
            WordReportRequest(application, languageManager.selectedNativeLanguage, reason, wordId, userIdSource.getUserId())
        )

    /**
     * Fixed here, whereas sendSttMisspellings reads the installed version code from the package
     * manager.
     */
    companion object {
        /** The version the app reports (the settings footer shows the same). */
        const val VERSION_NAME = "1.8.21"
    }
}
