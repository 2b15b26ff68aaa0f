package com.daldano.data.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import app.core.DatabaseMigrations;
import app.core.UpdateSttMisspellingUseCase;

import com.daldano.data.room.BrightDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The unique "UpdateSttWorker" work, as SingleActivityPresenter enqueues it, run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateSttMisspellingWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BrightDataBase db;

    @After
    public void close() {
        db.close();
        WorkManagerImpl.setDelegate(null);
    }

    private WorkInfo run(UpdateSttMisspellingUseCase useCase) throws Exception {
        WorkerFactory factory = new WorkerFactory() {
            @Override
            public ListenableWorker createWorker(Context appContext, String name, WorkerParameters params) {
                return name.equals(UpdateSttMisspellingWorker.class.getName()) ? new UpdateSttMisspellingWorker(appContext, params, useCase) : null;
            }
        };
        // As work-testing's WorkManagerTestInitHelper does: each test gets its own WorkManager.
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, new Configuration.Builder().setWorkerFactory(factory).build()));
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateSttMisspellingWorker.class).build();
        workManager.enqueueUniqueWork("UpdateSttWorker", ExistingWorkPolicy.KEEP, request).getResult().get();
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        for (int i = 0; i < 250 && !info.getState().isFinished(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    @Test
    public void storesTheAssetMisspellingsAsJsonPerWord() throws Exception {
        db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db").addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        assertEquals(WorkInfo.State.SUCCEEDED, run(new UpdateSttMisspellingUseCase(context, db)).getState());
        try (Cursor c = db.query("SELECT id, misspellings FROM SttMisspellingModel ORDER BY id", null)) {
            assertEquals(2, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(101L, c.getLong(0));
            assertEquals("[\"apples\",\"a pole\"]", c.getString(1));
        }
    }

    @Test
    public void aFailedUpdateEndsTheWorkAsFailedWithoutRetry() throws Exception {
        db = Room.databaseBuilder(context, BrightDataBase.class, "bright-db").addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).build();
        db.getOpenHelper().getWritableDatabase().execSQL("DROP TABLE SttMisspellingModel");
        WorkInfo info = run(new UpdateSttMisspellingUseCase(context, db));
        assertEquals(WorkInfo.State.FAILED, info.getState());
    }
}
