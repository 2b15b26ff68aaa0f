/*
 * Callbacks for a letter tracing page, picked by the action number passed at construction. Action
 * 0 returns the tracing view to its untouched state and plays the letter animation from the start.
 * It then registers a new instance with action 2 to run when that animation ends, so the tracing
 * view reappears once it finishes. Actions 1 and 2 both just make the tracing view visible.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.presentation.trainings.common.viewpager.items.draw.widget.TracingLetterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class TracingResetAction implements Function0 {
    public final int action;
    public final LetterTracingPage page;

    public TracingResetAction(LetterTracingPage letterTracingPage, int i) {
        this.action = i;
        this.page = letterTracingPage;
    }

    // Action 0 resets the letter and replays the animation; the others show the letter view again.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        LetterTracingPage letterTracingPage = this.page;
        switch (i) {
            case 0:
                LetterTracingBinding letterTracingBinding = (LetterTracingBinding) letterTracingPage.binding;
                TracingLetterView tracingLetterView = letterTracingBinding.letterImageView;
                ArrayList segmentGroups = tracingLetterView.segmentGroups;
                int traceColor = tracingLetterView.traceColor;
                // Clearing the three flags and replacing all paths with one empty TracePath, which
                // becomes both the current path and the only entry, resets any tracing done so
                // far.
                tracingLetterView.touchActive = false;
                tracingLetterView.segmentDone = false;
                tracingLetterView.letterDone = false;
                ArrayList arrayList = tracingLetterView.paths;
                arrayList.clear();
                TracePath tracePath = new TracePath(new Path());
                tracingLetterView.currentPath = tracePath;
                arrayList.add(tracePath);
                Paint paint = tracingLetterView.linePaint;
                // Each paint is null-checked because it may not exist yet; when present it gets
                // the trace color back.
                if (paint != null) {
                    paint.setColor(traceColor);
                }
                Paint paint2 = tracingLetterView.pointPaint;
                if (paint2 != null) {
                    paint2.setColor(traceColor);
                }
                for (List list : (ArrayList<List>) segmentGroups) {
                    Iterator it = list.iterator();
                    if (it.hasNext()) {
                        throw HashUtil.elementError(it);
                    }
                }
                tracingLetterView.currentSegments = (List) CollectionsKt.G(segmentGroups);
                // Point coordinates are recomputed after the current segments have been replaced.
                tracingLetterView.refreshPointCoordinates();
                LottieAnimationView letterLottieAnimationView = letterTracingBinding.letterLottieAnimationView;
                View letterImageView = letterTracingBinding.letterImageView;
                // Reads the same animation field as above.
                LottieAnimationView letterLottieAnimationView2 = letterTracingBinding.letterLottieAnimationView;
                // Rewinds the animation to its start; the tracing view is made fully opaque but
                // set GONE while the animation plays.
                letterLottieAnimationView.setProgress(0.0f);
                letterImageView.setAlpha(1.0f);
                letterImageView.setVisibility(8);
                letterLottieAnimationView2.setAlpha(1.0f);
                letterLottieAnimationView2.g();
                // Action 2 makes the tracing view visible again once the animation ends.
                AnimatorExtensions.doOnEnd(letterLottieAnimationView2, new TracingResetAction(letterTracingPage, 2));
                return Unit.INSTANCE;
            case 1:
                LetterTracingBinding letterTracingBinding2 = (LetterTracingBinding) letterTracingPage.binding;
                // Visibility 0 is VISIBLE; action 1 and any other value do the same thing.
                letterTracingBinding2.letterImageView.setVisibility(0);
                return Unit.INSTANCE;
            default:
                ((LetterTracingBinding) letterTracingPage.binding).letterImageView.setVisibility(0);
                return Unit.INSTANCE;
        }
    }
}
