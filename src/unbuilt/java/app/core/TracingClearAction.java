/*
 * Clears the letter-tracing view's input: removes the first finished stroke, unlocks touch and
 * redraws.
 */
package app.core;

import com.daldano.presentation.trainings.common.viewpager.items.draw.widget.TracingLetterView;

import java.util.ArrayList;
import java.util.Iterator;

public final class TracingClearAction implements TracingAction {
    public final TracingViewHolder owner;

    public TracingClearAction(TracingViewHolder owner) {
        this.owner = owner;
    }

    @Override // app.core.TracingAction
    public final void clearSelection() {
        Object obj;
        TracingLetterView tracingLetterView = ((LetterTracingBinding) this.owner.binding).letterImageView;
        ArrayList strokeList = tracingLetterView.strokes;
        Iterator iterator = strokeList.iterator();
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            TracingStroke element = (TracingStroke) obj;
            // Null entries are skipped; the search stops at the first finished stroke.
            if (element != null && element.isFinished) {
                break;
            }
        } while (true);
        TracingStroke element2 = (TracingStroke) obj;
        if (element2 != null) {
            Iterator pointIterator = element2.points.iterator();
            // A finished stroke must have no points; if it has any, the exception built by
            // HashUtil.unexpectedElement is thrown and nothing is removed.
            if (pointIterator.hasNext()) {
                throw HashUtil.unexpectedElement(pointIterator);
            }
            strokeList.remove(element2);
        }
        // Touch is unlocked and the view redrawn even when no finished stroke was found.
        tracingLetterView.touchLocked = false;
        tracingLetterView.invalidate();
    }
}
