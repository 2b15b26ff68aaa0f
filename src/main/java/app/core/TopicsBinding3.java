/*
 * Keeps the inner settings screen's views after looking each one up by id. inflate creates the
 * layout and passes it to bind, which can also wrap a view inflated elsewhere.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * View binding for fragment_settings_inner (FragmentSettingsInnerBinding): the inner settings
 * screens' back button, title, divider and list.
 */
public final class TopicsBinding3 implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final TextView tvTitle;
    public final View divider;
    public final RecyclerView recyclerView;

    private TopicsBinding3(LinearLayout rootView, ImageView btnBack, TextView tvTitle, View divider, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TopicsBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when asked; with attachToParent true, a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_settings_inner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopicsBinding3 bind(View rootView) {
        // No lookup is checked, so a missing id leaves its field null. A root that is not a
        // LinearLayout throws ClassCastException.
        return new TopicsBinding3((LinearLayout) rootView, rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.divider), rootView.findViewById(R.id.recyclerView));
    }
}
