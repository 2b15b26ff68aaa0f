/*
 * Tells the presenter which page the view pager shows. It does so whenever scrolling settles to
 * idle (state 0), and on the first page selection before the fragment is marked initialized, when
 * it also animates the pager. Both paths read the pager's current item rather than the callback
 * argument.
 */
package app.core;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

public final class ChooseWordsPageListener extends PageChangeCallback {
    public final ChooseWordsFragment fragment;

    public ChooseWordsPageListener(final ChooseWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(final int n) {
        if (n == 0) {
            final ChooseWordsPresenter presenter = (ChooseWordsPresenter)this.fragment.getPresenter();
            final ScreenBinding binding = this.fragment.binding;
            presenter.selectPage(((TopicsScreenBinding)binding).viewPager.getCurrentItem());
        }
    }

    @Override
    public final void onPageSelected(final int n) {
        // isInitialized is set true inside this branch, so the first-selection report and
        // animation run only once.
        if (!this.fragment.isInitialized) {
            final ChooseWordsPresenter presenter = (ChooseWordsPresenter)this.fragment.getPresenter();
            final ScreenBinding binding = this.fragment.binding;
            presenter.selectPage(((TopicsScreenBinding)binding).viewPager.getCurrentItem());
            this.fragment.isInitialized = true;
            final ScreenBinding binding2 = this.fragment.binding;
            AnimatorUtils.animate(((TopicsScreenBinding)binding2).viewPager, 0L, new ValueProvider2(12), 3);
        }
    }
}
