/*
 * Click handler for a word's know and in-progress toggles, where the id chooses which flag is
 * flipped. It first updates the panel's buttons and label from the panel's current state. It then
 * reports the flipped value for the captured word through the adapter's callbacks, as a
 * ToggleKnownEvent or a ToggleInProgressEvent.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickAction2 implements Function1 {
    public final int id;
    public final KnowWordsPanel panel;
    public final ChooseWordsAdapter adapter;
    public final ToggleState state;

    public ViewClickAction2(KnowWordsPanel knowWordsPanel, ChooseWordsAdapter chooseWordsAdapter, ToggleState toggleState, int i) {
        this.id = i;
        this.panel = knowWordsPanel;
        this.adapter = chooseWordsAdapter;
        this.state = toggleState;
    }

    @Override
    public final Object invoke(Object obj) {
        KnowWordsPanel knowWordsPanel = this.panel;
        View view = (View) obj;
        ChooseWordsAdapter chooseWordsAdapter = this.adapter;
        ToggleState toggleState = this.state;
        switch (this.id) {
            case 0:
                view.getClass();
                ToggleState toggleState2 = (ToggleState) knowWordsPanel.state;
                // When the panel has no state yet, the on-screen update is skipped but the event
                // is still sent.
                if (toggleState2 != null) {
                    boolean z = !toggleState2.known;
                    // Setting known always passes false for in-progress; for example, a word that
                    // is not known gives updateKnowButtons(true, false).
                    knowWordsPanel.updateKnowButtons(z, false);
                    knowWordsPanel.updateInProgressLabel(z, false);
                }
                chooseWordsAdapter.callbacks.invoke(new ToggleKnownEvent(!toggleState.known, toggleState.wordId));
                return Unit.INSTANCE;
            default:
                view.getClass();
                ToggleState toggleState3 = (ToggleState) knowWordsPanel.state;
                if (toggleState3 != null) {
                    boolean z2 = !toggleState3.inProgress;
                    // This mirrors case 0: the know side is passed as false and in-progress takes
                    // the flipped value.
                    knowWordsPanel.updateKnowButtons(false, z2);
                    knowWordsPanel.updateInProgressLabel(false, z2);
                }
                chooseWordsAdapter.callbacks.invoke(new ToggleInProgressEvent(!toggleState.inProgress, toggleState.wordId));
                return Unit.INSTANCE;
        }
    }
}
