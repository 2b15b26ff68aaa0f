/*
 * Fetches the country code and turns its outcome into a logged success or failure.
 */
package app.core

import com.daldano.data.server.RemoteDataSource
import io.reactivex.rxjava3.core.Single

/**
 * Looks the user's country up (RemoteDataSource keeps a found code in the userCountry
 * preference). An empty code fails like a failed look-up.
 */
class UpdateUserCountryUseCase(private val remoteDataSource: RemoteDataSource) {

    /**
     * An empty code leaves the filter empty, and toSingle then fails with NoSuchElementException.
     */
    fun doWork(): Single<Unit> = remoteDataSource.getCountryCodeFromNetwork()
        .filter { it.isNotEmpty() }
        .toSingle()
        .map { AppLogger2.INSTANCE.log("[UpdateUserCountryWorker] update success") }
        .doOnError { AppLogger2.INSTANCE.log("[UpdateUserCountryWorker] update failed") }
}
