/*
 * Recycler row for one letter of a word, animating the letter as it appears and disappears. bind
 * shows the letter and sets visibility from item.visible. It then advances a state machine that
 * survives rebinds: ordinal 0 always bounces and becomes Visible. Ordinal 1 scales out and becomes
 * Pressed once hidden, and ordinal 2 bounces and becomes Visible once shown again.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.engbright.R;

public final class SymbolViewHolder extends BaseViewHolder {
    public final TextView symbolView;
    public VisibilityState state;

    public SymbolViewHolder(final View itemView) {
        super(itemView);
        // getClass fails fast if the layout has no textSymbol view.
        final View textSymbol = itemView.findViewById(R.id.textSymbol);
        textSymbol.getClass();
        this.symbolView = (TextView) textSymbol;
        this.state = VisibilityState.NotInited;
    }

    @Override
    public final void bind(final SymbolItem item, final ReceiverCallback mainListener) {
        item.getClass();
        final View itemView = this.view;
        // A recycled row may keep a scale left over from an unfinished animation, so scale is
        // reset to normal before any new one starts.
        itemView.setScaleX(1.0f);
        itemView.setScaleY(1.0f);
        final WordLetter wordLetter = (WordLetter) item.payload;
        this.symbolView.setText((CharSequence) String.valueOf(wordLetter.symbol));
        final boolean visible = item.visible;
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.symbolView.setVisibility(visible ? 0 : 8);
        switch (this.state.ordinal()) {
            default: {
                // Any ordinal other than 0, 1 and 2 ends here, with no listener change below.
                CrashHandlerTask.throwNotSupported();
                return;
            }
            case 2: {
                if (item.visible) {
                    this.state = VisibilityState.Visible;
                    AnimatorUtils.scaleBounce(itemView, 1.1f);
                    break;
                }
                break;
            }
            case 1: {
                if (!item.visible) {
                    this.state = VisibilityState.Pressed;
                    AnimatorUtils.scaleOut(itemView, new FragmentLambdaFunction(0, this));
                    break;
                }
                break;
            }
            case 0: {
                this.state = VisibilityState.Visible;
                AnimatorUtils.scaleBounce(itemView, 1.1f);
                break;
            }
        }
        if (item.visible) {
            ViewClickHelper.setClickListener(itemView, new ClickAction(this, mainListener, item, 7));
        } else {
            // Clears any listener left from an earlier bind, so a hidden, recycled row cannot be
            // clicked.
            itemView.setOnClickListener((View.OnClickListener) null);
        }
    }
}
