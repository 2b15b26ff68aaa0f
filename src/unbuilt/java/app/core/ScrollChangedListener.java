/*
 * Scroll-change callback whose behaviour depends on kind. Kind 0 calls C() on the target Slider.
 * Every other kind treats the target as a topic-selection fragment: it looks at the positions of
 * the list's first and last items and updates a top edge view and a bottom edge view to match.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldano.presentation.new_onboarding.select_topics.SelectTopicsFragment;
import com.google.android.material.slider.Slider;

/**
 * Scroll listener that either refreshes a slider or fades the top and bottom edge views of the
 * topic list depending on whether its first and last items are visible.
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final int kind;

    public final Object target;

    public ScrollChangedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChanged() {
        Object target = this.target;
        switch (kind) {
            // The default branch comes first but handles every kind except 0, and it requires the
            // target to be a SelectTopicsFragment.
            default:
                SelectTopicsBinding binding = (SelectTopicsBinding) ((SelectTopicsFragment) target).binding;
                // When the fragment's binding is null, no view is touched.
                if (binding != null) {
                    final View imageBottom = binding.bottomView;
                    final View topView = binding.topView;
                    final RecyclerLayoutManager layoutManager =
                            binding.recyclerView.getLayoutManager();
                    final View startView = ((LinearLayoutManager) layoutManager)
                            .R0(0, ((LinearLayoutManager) layoutManager).v(), true, false);
                    // When the view found by R0 is at position 0, the top view is reset to full
                    // opacity and animated to transparent; otherwise it stays fully opaque. A null
                    // view counts as position -1, so it takes the opaque branch. Because alpha is
                    // reset to 1 first, each scroll event while at the top restarts the fade.
                    if ((startView == null ? -1 : RecyclerLayoutManager.positionOf(
                            startView))
                            == 0) {
                        topView.setAlpha(1f);
                        topView.animate().alpha(0f).start();
                    } else {
                        topView.setAlpha(1f);
                    }

                    final int endPosition =
                            ((LinearLayoutManager) layoutManager).O0();
                    // The bottom view follows the same rule, comparing O0 with B() minus one. For
                    // example, with B() at 20, a result of 19 from O0 fades it out.
                    if (endPosition == ((LinearLayoutManager) layoutManager).B() - 1) {
                        imageBottom.setAlpha(1f);
                        imageBottom.animate().alpha(0f).start();
                    } else {
                        imageBottom.setAlpha(1f);
                    }
                }
                break;

            case 0:
                ((Slider) target).C();
                break;
        }
    }
}
