/*
 * A worker that sends a product id, purchase token, analytics id and the stored user id to the
 * backend in one blocking call, and maps the HTTP outcome to a WorkManager result. Its
 * dependencies arrive as lazy providers and are resolved inside doWork, when the job runs. A
 * response outside 200..299 or any exception thrown by the call leads to retry. Exceptions are
 * also recorded to Crashlytics and logged as an analytics message event.
 */
package com.daldano.billing.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.daldano.data.server.RemoteDataSource
import app.core.AppLogger2 as AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import app.core.EventLogger
import dagger.Lazy as LazyDependency
import dagger.Lazy as LazyProvider
import app.core.MessageEvent
import app.core.SettingsStore as UserIdSource

class RegisterPurchaseOnBackendWorker(
    context: Context,
    params: WorkerParameters,
    val remoteDataSource: LazyDependency<*>,
    val userIdUseCase: LazyDependency<*>,
    val analytics: LazyDependency<*>
) : Worker(context, params) {

    init {
        AppLogger.INSTANCE.log("[REG_PURCHASE_WORKER] initialized")
    }

    override fun doWork(): Result {
        val remote = (remoteDataSource as LazyProvider<*>).get() as RemoteDataSource
        // The input reads, the user id lookup and building the call all sit outside the try block,
        // so an error there fails the work without retry or reporting.
        val productId = inputData.getString("param_product_id")!!
        val purchaseToken = inputData.getString("param_purchase_token")!!
        val analyticsId = inputData.getString("param_analytics_id")!!
        val userId = ((userIdUseCase as LazyProvider<*>).get() as UserIdSource).getUserId()
        val call = remote.registerPurchase(productId, purchaseToken, analyticsId, userId)
        return try {
            // execute blocks this thread until the response arrives; Worker runs doWork off the
            // main thread.
            val response = call.execute().raw()
            if (response.isSuccessful) {
                AppLogger.INSTANCE.log("[REG_PURCHASE_WORKER] Purchase token was successfully sent to server")
                Result.success()
            } else {
                AppLogger.INSTANCE.log("[REG_PURCHASE_WORKER] Sending purchase token failed, code [${response.code}], msg [${response.message}]")
                Result.retry()
            }
        } catch (e: Throwable) {
            AppLogger.INSTANCE.log("[REG_PURCHASE_WORKER] Sending purchase token failed with ex: ${e::class.java.toString()} | ${e.message}")
            // The exception message is converted with toString, so a null message is sent as the
            // text null.
            ErrorReporter.getInstance().recordException(e)
            ((analytics as LazyProvider<*>).get() as EventLogger).logEvent(MessageEvent(e.message.toString(), 5))
            Result.retry()
        }
    }
}
