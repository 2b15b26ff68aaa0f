/*
 * Binds the dialog_words_in_sentence_report layout. It looks up each child by id once, so callers
 * read the reason checkboxes, the free-text field and the close and send buttons from final
 * fields. bind only casts the given root and wraps it; it inflates nothing, so the caller must
 * pass a view already inflated from this layout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.engbright.R;

/** View binding for dialog_words_in_sentence_report: the reasons, the custom text and the send and close buttons. */
public final class DialogWordsInSentenceReportBinding implements BindingRoot {
    public final LinearLayout root;
    public final CheckBox option1;
    public final CheckBox option2;
    public final CheckBox option3;
    public final CheckBox optionOther;
    public final CheckBox optionCustom;
    public final EditText editText;
    public final TextView buttonClose;
    public final Button button;

    private DialogWordsInSentenceReportBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so a missing view shows up only
        // when a caller first touches its field.
        this.option1 = root.findViewById(R.id.option1);
        this.option2 = root.findViewById(R.id.option2);
        this.option3 = root.findViewById(R.id.option3);
        this.optionOther = root.findViewById(R.id.optionOther);
        this.optionCustom = root.findViewById(R.id.optionCustom);
        this.editText = root.findViewById(R.id.editText);
        this.buttonClose = root.findViewById(R.id.buttonClose);
        this.button = root.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogWordsInSentenceReportBinding bind(View root) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new DialogWordsInSentenceReportBinding((LinearLayout) root);
    }

}
