/*
 * Turns touch feedback styles into effects through the ExerciseFactory and installs them on views.
 * attach merges the effects of all given styles and drops duplicates, keeping first-seen order. It
 * hands the resulting array to a touch handler and an attach-state listener. clearTouchFeedback
 * resolves the same effects and passes null to each.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class TouchFeedbackBinder {
    public final ExerciseFactory resolver;

    public TouchFeedbackBinder(ExerciseFactory exerciseFactory) {
        this.resolver = exerciseFactory;
    }

    public final void attach(View view, TouchFeedbackStyle... touchTargets) {
        // Throws NullPointerException early for a null view.
        view.getClass();
        ArrayList effects = new ArrayList();
        for (TouchFeedbackStyle touchTarget : touchTargets) {
            CollectionsKt.addAll(effects, (Iterable) this.resolver.createTasks(touchTarget));
        }
        TouchEffect[] descriptorsArray = (TouchEffect[]) ((Collection) CollectionsKt.distinct(effects)).toArray(new TouchEffect[0]);
        TouchEffect[] appliedDescriptors = Arrays.copyOf(descriptorsArray, descriptorsArray.length);
        // With no effects the touch listener is removed and the foreground is left as it was.
        if (appliedDescriptors.length == 0) {
            view.setOnTouchListener(null);
            return;
        }
        view.setForeground(null);
        view.setOnTouchListener(new TouchHandler(2, appliedDescriptors));
        // Each call adds another attach-state listener; listeners from earlier calls are not
        // removed here.
        view.addOnAttachStateChangeListener(new ViewAttachListener(5, appliedDescriptors));
    }

    /** Plays a style's haptic and sound feedback once, outside a touch (a slider's step). */
    public final void perform(TouchFeedbackStyle touchTarget) {
        for (Object effect : this.resolver.createTasks(touchTarget)) {
            // Only ResourceStep effects run; other effect types are skipped.
            if (effect instanceof ResourceStep) {
                ((ResourceStep) effect).perform();
            }
        }
    }

    public final void clearTouchFeedback(TouchFeedbackStyle... touchTargets) {
        ArrayList effects = new ArrayList();
        for (TouchFeedbackStyle touchTarget : touchTargets) {
            CollectionsKt.addAll(effects, (Iterable) this.resolver.createTasks(touchTarget));
        }
        // Duplicates shared by several styles are dropped, so each effect receives attach(null)
        // once.
        for (TouchEffect touchEffect : (TouchEffect[]) ((Collection) CollectionsKt.distinct(effects)).toArray(new TouchEffect[0])) {
            touchEffect.attach(null);
        }
    }
}
