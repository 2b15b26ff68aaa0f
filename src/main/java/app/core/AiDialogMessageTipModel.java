/*
 * Wraps a tip state as a listening model whose equality, hash code and text form all come from
 * that state, so two wrappers holding equal states compare equal.
 */
package app.core;

public final class AiDialogMessageTipModel implements ListeningModel {
    public final TipBase state;

    public AiDialogMessageTipModel(TipBase messageTipState) {
        state = messageTipState;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise only another wrapper whose state equals
        // this one matches.
        if (this != obj) {
            if (obj instanceof AiDialogMessageTipModel) {
                if (state.equals(((AiDialogMessageTipModel) obj).state)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }

    @Override
    public final String toString() {
        return "AiDialogMessageTipModel(state=" + state + ")";
    }
}
