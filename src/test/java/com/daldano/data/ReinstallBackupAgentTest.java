/*
 * Checks that ReinstallBackupAgent, once a restore finishes, sets the reinstalled-by-backup flag
 * in the app's ReinstallStatusPrefs and leaves the reinstalled-by-check flag false. The agent gets
 * the application as its base context through reflection, since attachBaseContext is protected in
 * ContextWrapper.
 */
package com.daldano.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.daldano.App;

import org.robolectric.RuntimeEnvironment;

import app.core.AppComponent;
import app.core.ReinstallStatusPrefs;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReinstallBackupAgentTest {

    @Test
    public void restoreMarksTheAppAsReinstalledByBackup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReinstallStatusPrefs prefs = (ReinstallStatusPrefs) ((AppComponent) ((App) context).generatedComponent()).reinstallStatusPrefs.get();
        // A fresh app starts with the flag false, so the later TRUE can only come from the agent.
        assertEquals(Boolean.FALSE, prefs.reinstalledByBackupStatus.get());

        ReinstallBackupAgent agent = new ReinstallBackupAgent();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(agent, context);
        // onCreate runs before onRestoreFinished, the order the backup system calls them in.
        agent.onCreate();
        agent.onRestoreFinished();

        assertEquals(Boolean.TRUE, prefs.reinstalledByBackupStatus.get());
        assertEquals(Boolean.FALSE, prefs.reinstalledByCheckStatus.get());
    }
}
