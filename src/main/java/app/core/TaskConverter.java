/*
 * Single-method contract that turns any object into a Task and may fail with JSONException.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;

abstract public interface TaskConverter {

  Task toTask(Object onSubscribeAction) throws JSONException;
}
