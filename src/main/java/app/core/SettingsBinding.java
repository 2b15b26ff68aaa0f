/*
 * Wraps an inflated settings layout whose root must be a FrameLayout, exposing it as the root and
 * its list as rvSetting. inflate creates the view and bind wraps an existing one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.engbright.R;

/**
 * View binding for fragment_settings: the settings list (rvSetting) in its content frame.
 */
public final class SettingsBinding implements BindingRoot {
    public final FrameLayout content;
    public final RecyclerView rvSetting;

    private SettingsBinding(FrameLayout content, RecyclerView rvSetting) {
        this.content = content;
        this.rvSetting = rvSetting;
    }

    @Override
    public FrameLayout getRoot() {
        return content;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand returns the layout's own root,
        // rather than the parent, when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new SettingsBinding((FrameLayout) rootView, rootView.findViewById(R.id.rvSetting));
    }
}
