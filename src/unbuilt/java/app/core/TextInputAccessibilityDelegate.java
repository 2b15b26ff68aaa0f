/*
 * Builds the accessibility node for a Material TextInputLayout. After the default delegate fills
 * the node, the method overwrites text, hint, max length, error, label and traversal order from
 * the layout's current state, then hands the node to the active delegate taken from the layout's i
 * field. Event population follows the same order: base handling first, then that delegate.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoHolder accessibilityNodeInfoCompat) {
        AccessibilityNodeInfo nodeInfo = accessibilityNodeInfoCompat.info;
        // Defaults come first so every setter below replaces them.
        this.defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);

        EditText editText = inputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = inputLayout.getHint();
        CharSequence error = inputLayout.getError();
        CharSequence placeholderText = inputLayout.getPlaceholderText();
        int counterMaxLength = inputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();
        boolean showError = false;
        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        // When inputLayout.L0 is true, the placeholder is never appended to the hint in the node
        // text.
        boolean skipPlaceholder = inputLayout.L0;
        boolean hasError = !TextUtils.isEmpty(error);
        // An error is reported when either the error text or the counter overflow description is
        // non-empty; the error text wins if both are set.
        if (hasError || !TextUtils.isEmpty(counterOverflowDescription)) {
            showError = true;
        }
        String hintText = hasHint ? hint.toString() : "";
        StartIconContainer startIconContainer = inputLayout.e;
        // Visibility 0 is View.VISIBLE: a visible prefix becomes the label target and traversal
        // comes after it; otherwise traversal follows the start icon view.
        if (startIconContainer.prefixTextView.getVisibility() == 0) {
            nodeInfo.setLabelFor(startIconContainer.prefixTextView);
            nodeInfo.setTraversalAfter(startIconContainer.prefixTextView);
        } else {
            nodeInfo.setTraversalAfter(startIconContainer.startIconView);
        }

        // Text priority: entered text, else the hint with ", " and the placeholder appended when
        // allowed (hint Email and placeholder Required give "Email, Required"), else the
        // placeholder alone.
        if (hasText) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setText(hintText);
            if (!skipPlaceholder && placeholderText != null) {
                nodeInfo.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setHintText(hintText);

            nodeInfo.setShowingHintText(!hasText);
        }
        // Max length is reported only when the text is exactly at the counter limit: a limit of 10
        // with 10 characters gives 10, and with 9 characters gives -1.
        nodeInfo.setMaxTextLength(text != null && text.length() == counterMaxLength ? counterMaxLength : -1);

        if (showError) {
            nodeInfo.setError(hasError ? error : counterOverflowDescription);
        }

        LabelTextView labelView = inputLayout.A.labelView;
        if (labelView != null) {
            // Called after the prefix branch, so a non-null label view replaces the prefix as the
            // label target.
            nodeInfo.setLabelFor(labelView);
        }

        // Runs last, so the active delegate sees, and can change, the fully populated node.
        inputLayout.i.getActiveDelegate().onInitializeAccessibilityNodeInfo(accessibilityNodeInfoCompat);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);

        inputLayout.i.getActiveDelegate().onPopulateAccessibilityEvent(event);
    }
}
