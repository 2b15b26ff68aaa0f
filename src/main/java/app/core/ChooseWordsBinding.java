/*
 * Keeps direct references to the views of the choose-words layout, so each view is looked up once.
 * inflate either adds the new root to the parent itself or leaves it detached, then hands it to
 * bind, which finds every child by id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.engbright.R;

/**
 * View binding for view_choose_words: back, the chosen count, the topic pages (in their container), the chosen words and
 * Continue.
 */
public final class ChooseWordsBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView btnBack;
    public final TextView tvChooseCount;
    public final FrameLayout topicsContainer;
    public final ViewPager2 vpWords;
    public final RecyclerView rvWords;
    public final Button btnContinue;

    private ChooseWordsBinding(LinearLayout root, TextView btnBack, TextView tvChooseCount, FrameLayout topicsContainer, ViewPager2 vpWords, RecyclerView rvWords, Button btnContinue) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvChooseCount = tvChooseCount;
        this.topicsContainer = topicsContainer;
        this.vpWords = vpWords;
        this.rvWords = rvWords;
        this.btnContinue = btnContinue;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ChooseWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root comes back, not the parent; the parent
        // still supplies the root's layout params.
        View root = inflater.inflate(R.layout.view_choose_words, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooseWordsBinding bind(View root) {
        // The root must be the layout's LinearLayout or the cast fails; an id missing from the
        // layout leaves that field null rather than failing here.
        return new ChooseWordsBinding((LinearLayout) root, root.findViewById(R.id.btnBack), root.findViewById(R.id.tvChooseCount), root.findViewById(R.id.topicsContainer),
                root.findViewById(R.id.vpWords), root.findViewById(R.id.rvWords), root.findViewById(R.id.btnContinue));
    }
}
