/*
 * Runs a background update through the injected use case as an RxWorker and turns the result into
 * a WorkManager result: success after the update completes, a retry request on any error.
 * createWork runs the update on the io scheduler and delivers the result on the main thread, and
 * the two static helpers log and build each result.
 */
package com.daldano.data.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import x.AndroidSchedulers;
import x.Logger;
import x.Schedulers;
import x.Single;
import x.SingleFromCallable;
import x.UpdateSttUseCase;

public final class UpdateSttWorker extends RxWorker {

    public static final Companion Companion = new Companion();

    public final UpdateSttUseCase useCase;

    public UpdateSttWorker(
        @NonNull Context appContext,
        @NonNull WorkerParameters workerParameters,
        @NonNull UpdateSttUseCase updateSttUseCase
    ) {
        super(appContext, workerParameters);
        this.useCase = updateSttUseCase;
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        Logger.debug("[UpdateSttWorker] start update");
        // andThen builds the success result only after the update completes, so a failed update
        // never reaches getSuccessOutcome.
        return useCase.update()
            .andThen(new SingleFromCallable<>(() -> getSuccessOutcome()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(error -> getFailureOutcome(error));
    }

    public static Result getSuccessOutcome() {
        Logger.debug("[UpdateSttWorker] update success");
        return Result.success();
    }

    public static Result getFailureOutcome(Throwable error) {
        Logger.debug("[UpdateSttWorker] update failed");
        return Result.retry();
    }

    public static final class Companion {}
}
