package app.core;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 that carries a receiver and an argument and runs the branch picked by kind when
 * invoked with a single value (the other kinds wait in ActionDispatcher.screens.java).
 */
public final class ActionDispatcher implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ActionDispatcher(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
                case 10: {
                    ChoiceOfTwoViewHolder choiceView = (ChoiceOfTwoViewHolder) receiver;
                    ChoiceOfFourAnswerModel answer = (ChoiceOfFourAnswerModel) argument;
                    ((View) arg).getClass();
                    CountdownPresenter presenter = choiceView.getPresenter();
                    long answerId = answer.getId();
                    AudioPlayer soundPlayer = presenter.navigator;
                    // The flag allows only one answer per task; later taps do nothing until
                    // something else sets it back.
                    if (presenter.isAnswerEnabled) {
                        presenter.isAnswerEnabled = false;
                        // The countdown is stopped so it cannot also finish the task after the
                        // user has answered.
                        CountDownTimer timer = presenter.countDownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        presenter.countDownTimer = null;
                        // Positions of the correct answer and of the chosen one, -1 when absent
                        Iterator iterator = presenter.getState().getAnswers().iterator();
                        // Both indices stay -1 when no matching option exists. If the correct
                        // answer is missing and the tap matches no option either, the two -1
                        // values compare equal and the answer counts as correct.
                        int correctIndex = 0;
                        int selectedIndex = -1;
                        while (true) {
                            if (!iterator.hasNext()) {
                                correctIndex = -1;
                                break;
                            }
                            if (((WordItem) iterator.next()).id == presenter.getState().getWord().id) {
                                break;
                            }
                            correctIndex++;
                        }
                        int index = 0;
                        for (WordItem option : (List<WordItem>) presenter.getState().getAnswers()) {
                            if (option.id == answerId) {
                                selectedIndex = index;
                                break;
                            }
                            index++;
                        }
                        if (correctIndex == selectedIndex) {
                            if (soundPlayer.isSoundEnabled()) {
                                soundPlayer.playCorrectSound();
                            }
                            ((ChoiceOfTwoViewHolder) presenter.getView()).highlightAnswer(correctIndex);
                            // The next step is posted 200 ms later so the highlight stays visible
                            // before moving on.
                            AppUtils.scheduleDelayed(presenter, 200L, new ChoiceOfFourAction(presenter, 0));
                        } else {
                            if (soundPlayer.isSoundEnabled()) {
                                soundPlayer.playWrongSound();
                            }
                            ((ChoiceOfTwoViewHolder) presenter.getView()).highlightAnswer(correctIndex);
                            // selectedIndex is assumed to be found here; a value of -1 would make
                            // get throw.
                            TextView view = (TextView) ((ArrayList) ((ChoiceOfTwoViewHolder) presenter.getView()).getAnswerButtons()).get(selectedIndex);
                            view.getClass();
                            view.setTextColor(view.getContext().getColor(com.engbright.R.color.text_constant_inverse));
                            view.setBackgroundColor(view.getContext().getColor(com.engbright.R.color.button_test_bg_fail));
                            ((ChoiceOfTwoViewHolder) presenter.getView()).answersList.reportAnswer(answerId, null);
                            AppUtils.scheduleDelayed(presenter, 200L, new ChoiceOfFourAction(presenter, 1));
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                throw new IllegalStateException("ActionDispatcher kind " + kind);
        }
    }
}
