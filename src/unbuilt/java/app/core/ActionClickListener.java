/*
 * One Function1 class serving several call sites, where caseIndex picks the branch; every branch
 * runs the stored callback and returns either Unit or the callback's own result.
 */
package app.core;

import android.view.View;

import com.daldano.common.ui.ai_dialog_message_ai.AiDialogMessageAiView;
import com.daldano.common.ui.ai_dialog_message_tip.AiDialogMessageTipView;
import com.daldano.common.ui.ai_dialog_message_user.AiDialogMessageUserView;
import com.daldano.common.ui.ai_dialog_paywall.header.AiDialogPaywallHeaderView;
import com.daldano.common.ui.companion.AiCompanionView;
import com.daldano.common.ui.upsale_banner.UpsaleBannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements Function1 {
    public final Function0 callback;
    /**
     * Chooses the branch in invoke; any value outside 0 to 8 falls to the default branch.
     */
    public final int caseIndex;

    public ActionClickListener(int i, Function0 callback) {
        this.caseIndex = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Function0 function0 = this.callback;
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 6 and the default cast the argument to View, so a non-null argument
                // of another type throws ClassCastException before the callback runs.
                View view = (View) obj;
                int i = AiCompanionView.DEFAULT_VALUE;
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                int i2 = AiDialogMessageAiView.DEFAULT_VALUE;
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                View view3 = (View) obj;
                int i3 = AiDialogMessageAiView.DEFAULT_VALUE;
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                View view4 = (View) obj;
                int i4 = AiDialogMessageTipView.INITIAL_STATE;
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                View view5 = (View) obj;
                int i5 = AiDialogMessageTipView.INITIAL_STATE;
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                View view6 = (View) obj;
                int i6 = AiDialogMessageUserView.INITIAL_STATE;
                function0.invoke();
                return Unit.INSTANCE;
            case 6:
                View view7 = (View) obj;
                int i7 = AiDialogPaywallHeaderView.INITIAL_STATE;
                function0.invoke();
                return Unit.INSTANCE;
            case 7:
                // Case 7 casts the argument to AppManager$BaseMessages and, like case 8, returns
                // the callback's result rather than Unit.
                AppManager$BaseMessages db = (AppManager$BaseMessages) obj;
                return function0.invoke();
            case 8:
                // Case 8 never looks at the argument, so any value, including null, is accepted.
                return function0.invoke();
            default:
                View view8 = (View) obj;
                int i8 = UpsaleBannerView.defaultValue;
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
