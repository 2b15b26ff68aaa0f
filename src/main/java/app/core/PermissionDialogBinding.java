/*
 * Holds direct references to the permission sheet's views, found once by id at bind time, so
 * callers can set texts and click handlers without further lookups.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.engbright.R;

/**
 * View binding for dialog_record_audio_permission: the permission sheet's icon, texts and its two
 * buttons.
 */
public final class PermissionDialogBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvDescription;
    public final TextView btnOpenSettings;
    public final TextView btnCancel;

    private PermissionDialogBinding(LinearLayout rootView, ImageView ivIcon, TextView tvTitle, TextView tvDescription, TextView btnOpenSettings, TextView btnCancel) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnOpenSettings = btnOpenSettings;
        this.btnCancel = btnCancel;
    }

    /**
     * Returns the same LinearLayout that was passed to bind.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root view is cast to LinearLayout, so it must be the layout's root. The five children
     * are looked up beneath it by their ids.
     */
    public static PermissionDialogBinding bind(View rootView) {
        return new PermissionDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.ivIcon), rootView.findViewById(R.id.tvTitle),
                rootView.findViewById(R.id.tvDescription), rootView.findViewById(R.id.btnOpenSettings), rootView.findViewById(R.id.btnCancel));
    }
}
