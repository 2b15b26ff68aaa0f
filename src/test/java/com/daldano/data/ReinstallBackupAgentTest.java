package com.daldano.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import app.core.ReinstallStatusPrefs;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReinstallBackupAgentTest {

    @Test
    public void restoreMarksTheAppAsReinstalledByBackup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Read the flag as the component builds ReinstallStatusPrefs (its own preferences file).
        ReinstallStatusPrefs prefs = new ReinstallStatusPrefs(context,
                context.getSharedPreferences("com.engbright_reinstall_preferences", 0));
        assertEquals(Boolean.FALSE, prefs.reinstalledByBackupStatus.get());

        ReinstallBackupAgent agent = new ReinstallBackupAgent();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(agent, context);
        agent.onCreate();
        agent.onRestoreFinished();

        assertEquals(Boolean.TRUE, prefs.reinstalledByBackupStatus.get());
        assertEquals(Boolean.FALSE, prefs.reinstalledByCheckStatus.get());
    }
}
