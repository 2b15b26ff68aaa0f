/*
 * Scroll listener for a language-choice screen that sets the alpha of the top and bottom shadow
 * views on every scroll change. Each time, it reads the fragment's view binding and asks the
 * layout manager which positions are visible. At either end of the list the matching shadow is set
 * opaque and then animated to transparent; elsewhere it stays fully opaque.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldano.presentation.choose_language.ChooseLanguageFragment;

public final class ScrollAlphaListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ChooseLanguageFragment fragment;
    public final LinearLayoutManager layoutManager;

    public ScrollAlphaListener(ChooseLanguageFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollChanged() {
        BindingRoot base = fragment.getBinding();
        // Throws NullPointerException if the fragment currently has no binding.
        base.getClass();
        FragmentChooseLanguageBinding binding = (FragmentChooseLanguageBinding) base;
        View bottomWrapper = binding.bottomShadow;
        View topWrapper = binding.topShadow;
        LinearLayoutManager lm = layoutManager;
        int firstVisiblePos = lm.findFirstCompletelyVisibleItemPosition();
        // Position 0 being completely visible means the list is at its top, so the top shadow
        // fades out. Setting alpha to 1 first makes each scroll event restart the fade from
        // opaque.
        if (firstVisiblePos == 0) {
            topWrapper.setAlpha(1.0f);
            topWrapper.animate().alpha(0.0f).start();
        } else {
            topWrapper.setAlpha(1.0f);
        }
        int lastPos = lm.findLastVisibleItemPosition();
        // For 5 items the last index is 4. An empty list gives -1, which equals the NO_POSITION
        // value that findLastVisibleItemPosition returns, so the bottom shadow fades in that case
        // too.
        int expectedLast = lm.getItemCount() - 1;
        if (lastPos == expectedLast) {
            bottomWrapper.setAlpha(1.0f);
            bottomWrapper.animate().alpha(0.0f).start();
        } else {
            bottomWrapper.setAlpha(1.0f);
        }
    }

}
