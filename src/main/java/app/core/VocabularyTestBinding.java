/*
 * Looks up the vocabulary test screen's views once, by id, under the inflated root; the
 * next-button panel gets a nested binding of its own.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.daldano.common.ui.segmented_progress_bar.TickSegmentedProgressBar;
import com.daldano.common.ui.split_result.SplitScreen;
import com.engbright.R;

/**
 * View binding for fragment_vocabulary_test: the close icon, the tick progress bar, the questions'
 * pager, the split screen shown between parts and the next-button panel.
 */
public final class VocabularyTestBinding implements BindingRoot {
    public final View rootView;
    public final ImageView closeImageView;
    public final TickSegmentedProgressBar tickProgressBar;
    public final ViewPager2 viewPager;
    public final SplitScreen splitScreen;
    public final NextButtonPanelBinding nextButtonPanel;

    private VocabularyTestBinding(View rootView) {
        // findViewById returns null for a missing id, so these fields may be null. Only the panel
        // lookup must succeed, since its binding then searches inside it.
        this.rootView = rootView;
        this.closeImageView = rootView.findViewById(R.id.closeImageView);
        this.tickProgressBar = rootView.findViewById(R.id.tickProgressBar);
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.splitScreen = rootView.findViewById(R.id.splitScreen);
        this.nextButtonPanel = new NextButtonPanelBinding(rootView.findViewById(R.id.nextButtonPanel));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VocabularyTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; attachment happens next
        // when asked.
        View root = inflater.inflate(R.layout.fragment_vocabulary_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind does no checks, so it accepts any root and leaves a field null where the id is absent.
     */
    public static VocabularyTestBinding bind(View root) {
        return new VocabularyTestBinding(root);
    }

    /** The included next-button panel. */
    public static final class NextButtonPanelBinding {
        public final View rootView;
        public final View nextButton;

        NextButtonPanelBinding(View rootView) {
            this.rootView = rootView;
            // nextButton is null when the panel has no such child.
            this.nextButton = rootView.findViewById(R.id.nextButton);
        }
    }
}
