/*
 * Declares the single call a component implements to fill the injected fields of a
 * W2wActivationDialog.
 */
package app.core;

import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialog;

/**
 * Hand injection of W2wActivationDialog (no Hilt annotation processor runs): the fragment
 * component implements this and sets the dialog's touch feedback and text decorator.
 */
public interface W2wActivationComponent {
    void injectW2wActivationDialog(W2wActivationDialog dialog);
}
