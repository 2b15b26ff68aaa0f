/*
 * FragmentScreenComponent implements this and gives the fragment a FeedBackPresenter factory built
 * over NetworkMonitor and RemoteDataSource.
 */
package app.core;

import com.daldano.presentation.settings.feedback.FeedBackFragment;

/** Hand injection of FeedBackFragment: the fragment component implements this. */
public interface FeedBackFragmentInjector {
    void injectFeedBackFragment(FeedBackFragment fragment);
}
