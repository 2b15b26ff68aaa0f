/*
 * Click listener that calls the view's previous listener and then tries to log the click as a
 * predicted event. logClickEvent reads the clicked view's text, asks PredictionHistory for an
 * event name, filters it, builds a JSON description with the screen name and hands it to an
 * executor. Each entry point stops early when CrashReporter.retainedObjects holds this listener,
 * and throwables go to CrashReporter.reportCrash.
 */
package app.core;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import org.json.JSONObject;

public final class ViewClickListener implements View.OnClickListener {
    public final View.OnClickListener originalListener;
    public final String screenName;
    public final WeakReference otherViewRef;
    public final WeakReference viewRef;

    public static final HashSet instances = new HashSet();

    public ViewClickListener(View view, View otherView, String screenName) {
        // Captured at construction so onClick can still run the view's own handler.
        this.originalListener = ViewListenerUtil.getExistingOnClickListener(view);
        // Weak references let the views be collected; logging is skipped once either is gone.
        this.otherViewRef = new WeakReference(otherView);
        this.viewRef = new WeakReference(view);
        this.screenName = kotlin.text.c.l(screenName.toLowerCase(), "activity", "");
    }

    public final void logClickEvent() {
        if (CrashReporter.retainedObjects.contains(this)) {
            return;
        }
        try {
            Object otherObject = this.otherViewRef.get();
            Object viewObject = this.viewRef.get();
            if (otherObject == null || viewObject == null) {
                return;
            }
            View otherView = (View) otherObject;
            View clickedView = (View) viewObject;
            try {
                String text = ViewDescriber.getText(clickedView);
                String predictedEvent = PredictionHistory.query(clickedView, text);
                // No prediction, or one the filter rejects, means nothing is logged.
                if (predictedEvent == null || EventFilter.shouldSkip(predictedEvent, text)) {
                    return;
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("view", ViewDescriber.describe(otherView, clickedView));
                jSONObject.put("screenname", this.screenName);
                // Rechecked just before the work is queued.
                if (CrashReporter.retainedObjects.contains(this)) {
                    return;
                }
                ExecutorProvider.getExecutor().execute(new com.appsflyer.internal.r(jSONObject, text, this, predictedEvent, 6));
            } catch (Exception e) {
                // failures while building the event are ignored
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (CrashReporter.retainedObjects.contains(this)) {
            return;
        }
        try {
            v.getClass();
            // The original listener runs before logging, so a failure while logging cannot stop
            // it.
            View.OnClickListener onClickListener = this.originalListener;
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            logClickEvent();
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
        }
    }
}
