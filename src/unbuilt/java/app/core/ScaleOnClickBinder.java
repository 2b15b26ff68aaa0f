/*
 * View holder that, in mode 0, enlarges its root to 1.1 scale and routes clicks to a
 * BinderClickListener; other modes bind nothing.
 */
package app.core;

import android.view.View;

public final class ScaleOnClickBinder extends BaseViewHolder {
    public final int mode;

    public ScaleOnClickBinder(View view, int mode) {
        super(view);
        this.mode = mode;
    }

    @Override
    public final void bind(BindableItem model, ItemCallback callback) {
        int i = this.mode;
        model.getClass();
        switch (i) {
            case 0:
                View v = this.root;
                // selected keeps the scale from being applied again on rebind, while the click
                // listener is replaced on every bind.
                if (!this.selected) {
                    this.selected = true;
                    AnimatorUtils.setScale(v, 1.1f);
                }
                v.setOnClickListener(new BinderClickListener(this, callback, model, 1));

            default:
                break;
        }
    }
}
