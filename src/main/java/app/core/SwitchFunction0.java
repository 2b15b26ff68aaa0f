package app.core;

import android.widget.TextView;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.engbright.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred action whose behaviour is selected by {@code simpleName}; {@code owner} and {@code to}
 * carry the two captured values of the chosen action.
 */
public final class SwitchFunction0 implements Function0 {
    public final int simpleName;
    public final Object owner;
    public final Object to;

    @Override
    public final Object invoke() {
        switch (this.simpleName) {
            case 21: {
                VocabularyTestIntroBinding introView = (VocabularyTestIntroBinding) this.owner;
                VocabularyTestIntroFragment fragment = (VocabularyTestIntroFragment) this.to;
                TextView textView = introView.titleText;
                textView.setText(fragment.getString(R.string.get_ready));
                AnimatorUtils.fadeIn(textView);
                return Unit.INSTANCE;
            }
            // The other cases wait in SwitchFunction0.screens.java (screens not built yet) and
            // SwitchFunction0.library.java (library code).
            default:
                return null;
        }
    }

    /**
     * The constructor takes the owner first and the selector second, while the fields are declared
     * in the opposite order.
     */
    public SwitchFunction0(Object owner, int simpleName, Object to) {
        this.simpleName = simpleName;
        this.owner = owner;
        this.to = to;
    }
}
