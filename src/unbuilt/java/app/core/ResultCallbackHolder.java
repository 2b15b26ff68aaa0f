/*
 * Two methods: accept a result consumer, and launch a request from an Activity with options.
 */
package app.core;

import android.app.Activity;

public interface ResultCallbackHolder {
	void setResultConsumer(ResultConsumer consumer);

	void launch(Activity activity, ResultRequest request, ResultOptions options);
}
