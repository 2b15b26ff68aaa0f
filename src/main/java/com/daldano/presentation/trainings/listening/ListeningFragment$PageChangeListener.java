/*
 * Page-change listener whose scroll-state and page-selected callbacks do nothing;
 * ListeningFragment attaches one to its pager in setWords.
 */
package com.daldano.presentation.trainings.listening;

import androidx.viewpager.widget.ViewPager;

public final class ListeningFragment$PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
