/*
 * Click handler for the AI dialogs language-level overlay, with mode choosing the action. Both
 * modes take a View, mark the overlay as dismissed in preferences and send an analytics event.
 * Mode 0 dismisses: it replaces the state with a copy that has one value set to false, and a null
 * state stays null. Any other mode confirms: it opens the paywall for the first dialog item as an
 * overlay with no paywall context, then clears the confirm button's click listener.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.ai_dialogs.AiDialogsFragment;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AiDialogsViewAction implements Function1 {

    public final int mode;
    public final AiDialogsFragment fragment;

    public AiDialogsViewAction(AiDialogsFragment aiDialogsFragment, int i) {
        this.mode = i;
        this.fragment = aiDialogsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        AiDialogsState aiDialogsState;
        AiDialogsFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                ((View) obj).getClass();
                AiDialogsViewModel aiDialogsViewModel = fragment.createViewModel();
                // The preference is written before any state check, so the overlay counts as
                // dismissed even when there is no state or no item.
                BooleanPref overlayDismissed = aiDialogsViewModel.dependencies.preferences.hasDismissedLanguageLevelOverlay;
                overlayDismissed.setValue(Boolean.TRUE, AiDialogsPreferences.delegatedProperties[0]);
                MutableState mutableState = aiDialogsViewModel.state;
                AiDialogsState aiDialogsState2 = (AiDialogsState) mutableState.getValue();
                if (aiDialogsState2 != null) {
                    aiDialogsState = AiDialogsState.copy$default(aiDialogsState2, null, null, false, 55);
                } else {
                    aiDialogsState = null;
                }
                mutableState.setValue(aiDialogsState);
                aiDialogsViewModel.analytics.sender.send(AiDialogDismissEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((View) obj).getClass();
                AiDialogsViewModel aiDialogsViewModel2 = fragment.createViewModel();
                BooleanPref overlayDismissed2 = aiDialogsViewModel2.dependencies.preferences.hasDismissedLanguageLevelOverlay;
                overlayDismissed2.setValue(Boolean.TRUE, AiDialogsPreferences.delegatedProperties[0]);
                aiDialogsViewModel2.analytics.sender.send(AiDialogConfirmEvent.INSTANCE);
                AiDialogsState currentState = (AiDialogsState) aiDialogsViewModel2.state.getValue();
                if (currentState != null) {
                    AiDialogItem aiDialogItem = (AiDialogItem) CollectionsKt.G(currentState.items);
                    // With no item, no paywall opens, but the listener below is still cleared.
                    if (aiDialogItem != null) {
                        aiDialogsViewModel2.openPaywall(aiDialogItem.id, AiDialogsCategoryKind.Overlay, AiDialogsPaywallContext.None);
                    }
                }
                // getClass throws when the binding is null. Clearing the listener means later taps
                // on the confirm button do nothing.
                BindingRoot bindingRoot = fragment.binding;
                bindingRoot.getClass();
                ((FragmentAiDialogsBinding) bindingRoot).footer.confirmButton.setOnClickListener(null);
                return Unit.INSTANCE;
        }
    }
}
