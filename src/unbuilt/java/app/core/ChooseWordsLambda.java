/*
 * One Function0 class serves four ChooseWordsFragment callbacks, selected by the kind fixed at
 * construction. Kind 0 builds an event handler tied to the presenter's onEvent and the fragment's
 * onCardHeightMeasured. Kind 1 builds a handler for the presenter's onTopicSelected. Kind 2 builds
 * a page listener. Any other kind closes the screen.
 */
package app.core;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.choose_words.ChooseWordsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChooseWordsLambda implements Function0<Object> {
    public final int kind;

    public final ChooseWordsFragment fragment;

    public ChooseWordsLambda(ChooseWordsFragment chooseWordsFragment, int i) {
        this.kind = i;
        this.fragment = chooseWordsFragment;
    }

    public final Object invoke() {
        int i = this.kind;
        ChooseWordsFragment chooseWordsFragment = this.fragment;
        switch (i) {
            case 0:
                ChooseWordsFragment chooseWordsFragment2 = chooseWordsFragment;
                // The presenter is fetched from the fragment each time invoke runs, not at
                // construction. The strings and trailing ints describe each method reference to
                // the wrapper classes.
                return new ChooseWordsEventHandler(new UiEventHandler(1, chooseWordsFragment2.getPresenter(), ChooseWordsPresenter.class, "onEvent", "onEvent(Lcom/daldano/presentation/choose_words/adapter/words/adapter/ChooseWordEvent;)V", 0, 13), new ClickCallback(2, chooseWordsFragment2, ChooseWordsFragment.class, "onCardHeightMeasured", "onCardHeightMeasured(II)V", 0, 0));
            case 1:
                return new TopicSelectedHandler(new UiEventHandler(1, chooseWordsFragment.getPresenter(), ChooseWordsPresenter.class, "onTopicSelected", "onTopicSelected(J)V",0 , 12));
            case 2:
                return new ChooseWordsPageListener(chooseWordsFragment);
            // Every kind other than 0 to 2, including negatives, lands here.
            default:
                ChooseWordsPresenter chooseWordsPresenter = (ChooseWordsPresenter) chooseWordsFragment.getPresenter();
                // Posts CLOSE to the presenter's event stream first, then pops the fragment's
                // navigation back stack. It returns Unit because this lambda has no value of its
                // own.
                chooseWordsPresenter.events.post(ScreenEvent.CLOSE);
                FragmentKt.findNavController(chooseWordsFragment).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
