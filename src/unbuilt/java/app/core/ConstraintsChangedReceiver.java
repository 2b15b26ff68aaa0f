/*
 * Broadcast receiver that, for any intent it receives, starts the WorkManager SystemAlarmService
 * with the action ACTION_CONSTRAINTS_CHANGED. The incoming intent is only turned into a string;
 * its contents do not change which command is sent.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {

  public static final int DEFAULT_FLAGS = 0;

  static {
    Logger2.tagged("ConstraintProxy");
  }

  @Override
  public final void onReceive(@NonNull Context context, @NonNull Intent intent) {
    Logger2.get();
    Objects.toString(intent);
    String tag = WorkIntents.TAG;
    Intent commandIntent =
        new Intent(context, SystemAlarmService.class).setAction("ACTION_CONSTRAINTS_CHANGED");
    // The command intent names the service class explicitly, so it reaches only
    // SystemAlarmService.
    context.startService(commandIntent);
  }
}
