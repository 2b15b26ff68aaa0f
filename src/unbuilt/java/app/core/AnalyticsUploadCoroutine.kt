/*
 * Builds and sends one analytics report, but only when the consent checker allows it. It collects
 * session info, device info and a counter rate from the checker, and works out each SDK's
 * collection state from the loaded consents. It then wraps these with the profile snapshot's ids
 * into an AnalyticsUploadRequest. Runtime exceptions thrown by the upload are swallowed, so run
 * returns normally whether or not the send worked.
 */
package app.core

internal class AnalyticsUploadCoroutine(
    private val source: PrivacyConsentChecker,
    private val params: UserProfileSnapshot,
) {

    suspend fun run() {
        // Nothing is fetched or built when shouldUpload returns false.
        if (!source.shouldUpload()) return

        val consentRequest = source.consentRequest
        val session = AppSessionInfo.fetch(consentRequest)
        val settings = AnalyticsSettings
        val deviceInfo = source.deviceInfo
        val counters = source.counters

        val consent = ConsentResponder.loadConsents()
        // Three cases: no consent entry gives COLLECTION_SDK_NOT_INSTALLED, an entry with an
        // enabled subscriber gives COLLECTION_ENABLED, and any other entry gives
        // COLLECTION_DISABLED.
        val performanceCollection = when {
            consent[AnalyticsKeys.PERFORMANCE] == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
            consent[AnalyticsKeys.PERFORMANCE]!!.subscriber.isEnabled() -> CollectionState.COLLECTION_ENABLED
            else -> CollectionState.COLLECTION_DISABLED
        }
        // Uses the same three-way rule as the performance state, keyed on CRASHLYTICS.
        val crashAlyticsCollection = when {
            consent[AnalyticsKeys.CRASHLYTICS] == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
            consent[AnalyticsKeys.CRASHLYTICS]!!.subscriber.isEnabled() -> CollectionState.COLLECTION_ENABLED
            else -> CollectionState.COLLECTION_DISABLED
        }

        val debugMode = counters.currentRate()

        val uploadRequest = AnalyticsUploadRequest(
            analytics = AnalyticsReport(
                googleAppId = params.id,
                appInstanceId = params.key,
                applicationId = params.code,
                timestamp = params.timestamp,
                collectionStatus = CollectionStatus(
                    performanceCollection = performanceCollection,
                    crashAlyticsCollection = crashAlyticsCollection,
                    debugMode = debugMode,
                ),
                appVersion = session.session,
                sdkVersione = session.consent,
            ),
            settings = settings.createSettings(deviceInfo)
        )
        // Only RuntimeException is caught; any other exception from upload propagates out of run.
        try {
            source.uploader.upload(uploadRequest)
        } catch (e: RuntimeException) {
            // upload failures are ignored
        }
    }
}
