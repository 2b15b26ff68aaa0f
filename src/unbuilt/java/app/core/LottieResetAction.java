/*
 * Wraps one of two reset steps for a ChoiceTextBinder's paired animation views as a Function0,
 * with kind choosing which step runs.
 */
package app.core;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class LottieResetAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ChoiceTextBinder binder;

    public /* synthetic */ LottieResetAction(ChoiceTextBinder choiceTextBinder, int i) {
        this.kind = i;
        this.binder = choiceTextBinder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChoiceTextBinder choiceTextBinder = this.binder;
        switch (this.kind) {
            // Kind 0 treats the binder's binding as a LottiePairBinding. It calls d() and then
            // setFrame(0) on the first view, then does the same on the second, so both views end
            // on frame 0.
            case 0:
                LottiePairBinding binding = (LottiePairBinding) choiceTextBinder.binding;
                binding.firstAnimationView.d();
                LottiePairBinding binding2 = (LottiePairBinding) choiceTextBinder.binding;
                binding2.firstAnimationView.setFrame(0);
                LottieAnimationView lottieAnimationView = binding2.secondAnimationView;
                lottieAnimationView.d();
                lottieAnimationView.setFrame(0);
                return Unit.INSTANCE;
            // Kinds 1 and above do no view work themselves. They hand a new kind 0 action to
            // runOnMainThread, so the actual reset happens wherever that helper runs it.
            case 1:
                ChoiceTextBinder.runOnMainThread(new LottieResetAction(choiceTextBinder, 0));
                return Unit.INSTANCE;
            default:
                ChoiceTextBinder.runOnMainThread(new LottieResetAction(choiceTextBinder, 0));
                return Unit.INSTANCE;
        }
    }
}
