/*
 * Starts a delayed transition on a scene root. beginDelayedTransition pauses the transitions
 * already running there, captures the starting values, and hooks a starter onto the root's attach
 * and pre-draw events. sPendingTransitions is a static list shared by all threads; while a root is
 * in it, further calls for that root do nothing. Running transitions are looked up in a
 * per-thread, weakly held map from getRunningTransitions.
 */
package app.core;

import android.view.ViewGroup;

import com.appsflyer.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionUtils {
    public static final OnSelectionListener sDefaultTransition = new OnSelectionListener();
    public static final ThreadLocal<WeakReference<ArrayMap>> sRunningTransitions = new ThreadLocal<>();

    public static final ArrayList<ViewGroup> sPendingTransitions = new ArrayList<>();

    public static void beginDelayedTransition(ViewGroup sceneRoot, SceneTransition transition) {
        // A root that is already pending or not yet laid out is left alone.
        if (sPendingTransitions.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }

        sPendingTransitions.add(sceneRoot);
        if (transition == null) {
            transition = sDefaultTransition;
        }
        // A null transition falls back to the shared default; the clone made here is what captures
        // values and is handed to the starter.
        SceneTransition transitionClone = transition.clone();
        ArrayList<SceneTransition> runningTransitions =
                (ArrayList<SceneTransition>) getRunningTransitions().get(sceneRoot);
        // Each transition already running for this root is paused before the new one captures its
        // values.
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (SceneTransition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        transitionClone.captureValues(sceneRoot, true);

        // The starter is installed only while the root has no current-scene tag; otherwise the
        // call ends in CrashHandlerTask.fail().
        if (sceneRoot.getTag(R.id.transition_current_scene) == null) {
            sceneRoot.setTag(R.id.transition_current_scene, null);
            SceneTransitionStarter starter = new SceneTransitionStarter();
            starter.transition = transitionClone;
            starter.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(starter);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(starter);
            return;
        }
        CrashHandlerTask.fail();
    }

    public static ArrayMap getRunningTransitions() {
        // The first call on a thread, or a call after the map was collected, creates an empty map
        // and stores it weakly; later calls on that thread return the same map.
        Reference<ArrayMap> runningTransitions = sRunningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap existing = runningTransitions.get();
            if (existing != null) {
                return existing;
            }
        }
        ArrayMap transitions = new ArrayMap(0);
        sRunningTransitions.set(new WeakReference<>(transitions));
        return transitions;
    }
}
