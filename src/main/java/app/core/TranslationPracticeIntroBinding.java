/*
 * Binds the intro layout, whose root must be a LinearLayout, by looking up each child once by id
 * in the constructor. inflate inflates without attaching, adds the root to parent only when asked,
 * and builds the binding directly instead of going through bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.engbright.R;

/** View binding for fragment_translation_practice_intro: close, the direction (its title, the flags, the button that flips it) and start. */
public final class TranslationPracticeIntroBinding implements BindingRoot {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final TextView directionTitle;
    public final ImageView sourceFlag;
    public final ImageView targetFlag;
    public final ImageView image;
    public final LinearLayout infoButton;
    public final Button startButton;

    private TranslationPracticeIntroBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so a missing view shows up later
        // as a null field, not here.
        this.closeButton = root.findViewById(R.id.closeButton);
        this.directionTitle = root.findViewById(R.id.directionTitle);
        this.sourceFlag = root.findViewById(R.id.sourceFlag);
        this.targetFlag = root.findViewById(R.id.targetFlag);
        this.image = root.findViewById(R.id.image);
        this.infoButton = root.findViewById(R.id.infoButton);
        this.startButton = root.findViewById(R.id.startButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TranslationPracticeIntroBinding bind(View root) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new TranslationPracticeIntroBinding((LinearLayout) root);
    }

    public static TranslationPracticeIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; parent supplies the layout params and
        // must be non-null when attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_translation_practice_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TranslationPracticeIntroBinding((LinearLayout) root);
    }
}
