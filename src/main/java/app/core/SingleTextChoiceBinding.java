/*
 * Binds an inflated choice-of-four layout: the question title, the four answer views as one list
 * and the action button, found once in the constructor.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.engbright.R;

import java.util.Arrays;
import java.util.List;

/**
 * View binding for item_choice_of_four: the question's word, its four options and the "don't know"
 * button.
 */
public final class SingleTextChoiceBinding implements BindingRoot {
    public final View rootView;
    public final TextView titleTextView;
    public final List<TextView> options;
    public final TextView actionButton;

    private SingleTextChoiceBinding(View rootView) {
        this.rootView = rootView;
        // findViewById results are stored without a check, so a missing id leaves a null field or
        // null list entry.
        this.titleTextView = rootView.findViewById(R.id.titleTextView);
        // The list order fixes each option's index, first at 0 to fourth at 3, so code that maps
        // answers to options depends on this order.
        this.options = Arrays.asList(rootView.findViewById(R.id.firstOptionTextView), rootView.findViewById(R.id.secondOptionTextView),
                rootView.findViewById(R.id.thirdOptionTextView), rootView.findViewById(R.id.fourthOptionTextView));
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SingleTextChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so the returned root is the item
        // view, not the parent.
        View root = inflater.inflate(R.layout.item_choice_of_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SingleTextChoiceBinding(root);
    }
}
