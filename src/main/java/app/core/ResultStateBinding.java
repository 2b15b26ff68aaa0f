package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.engbright.R;

/** View binding for widget_split_screen: the picture, title, subtitle, result line and button. */
public final class ResultStateBinding implements BindingRoot {
    public final View rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView result;
    public final TextView button;

    private ResultStateBinding(View rootView) {
        this.rootView = rootView;
        this.image = rootView.findViewById(R.id.image);
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.result = rootView.findViewById(R.id.result);
        this.button = rootView.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ResultStateBinding bind(View rootView) {
        return new ResultStateBinding(rootView);
    }
}
