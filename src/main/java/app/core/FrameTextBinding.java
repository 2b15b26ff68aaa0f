package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.engbright.R;

/** View binding for widget_words_in_sentences_key: a word key's frame and text. */
public final class FrameTextBinding implements BindingRoot {
    public final FrameLayout root;
    public final FrameLayout frame;
    public final TextView textView;

    private FrameTextBinding(FrameLayout root) {
        this.root = root;
        this.frame = root;
        this.textView = root.findViewById(R.id.textView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FrameTextBinding bind(View root) {
        return new FrameTextBinding((FrameLayout) root);
    }

}
