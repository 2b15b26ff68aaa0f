/*
 * View binding whose root is the AiDialogInfoView itself; bind wraps a given view and getRoot
 * returns it.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_info.AiDialogInfoView;

public final class AiDialogInfoBinding implements BindingRoot {
    public final AiDialogInfoView rootView;

    public AiDialogInfoBinding(AiDialogInfoView rootView) {
        this.rootView = rootView;
    }

    public static AiDialogInfoBinding bind(View view) {
        // A null view is reported through Preconditions2.nullPointer with the name "rootView". Any
        // view that is not an AiDialogInfoView makes the cast below throw ClassCastException.
        if(view == null) {
            Preconditions2.nullPointer("rootView");
            return null;
        }
        return new AiDialogInfoBinding(((AiDialogInfoView)view));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
