/*
 * Points the static diff executor that AsyncDifferConfig.Builder gives every config it builds at
 * the calling thread, by reflection. A config keeps the executor it was built with, so this must
 * run before the adapters under test are created.
 */
package com.daldano.presentation;

import androidx.recyclerview.widget.AsyncDifferConfig;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;

/**
 * The list adapters (ListAdapter, AsyncListDiffer) work out a new list's changes on
 * AsyncDifferConfig's own pool of two threads, which a test cannot wait on. Once this is called,
 * adapters built afterwards work them out as the list is handed to them; the result still comes
 * through the main looper, as on a device.
 */
public final class ListDiffs {
    private ListDiffs() {
    }

    public static void workedOutWhenSubmitted() {
        try {
            Field executor = AsyncDifferConfig.Builder.class.getDeclaredField("sDiffExecutor");
            executor.setAccessible(true);
            // Runnable::run runs each submitted diff task at once on the thread that submits it;
            // the static field is written with a null receiver.
            executor.set(null, (Executor) Runnable::run);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or write fails the test outright, so diffs never go back to running
            // on other threads unnoticed.
            throw new AssertionError(e);
        }
    }
}
