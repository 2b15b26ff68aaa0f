/*
 * Runs a listening test with four answer options. start() and either sound button play the current
 * word through the event tracker, and canAnswer is set only in the callback handed to
 * playWordThen. bind() fills the holder's item views with the answers' translations and attaches a
 * click action of kind 1 that carries each answer model. The action button asks the training
 * presenter to skip this exercise type.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class TestOptionsPresenter extends CountdownPresenterBase {
    public final AudioPlayer audioPlayer;
    public final EventTracker eventTracker;
    /** Set once the word was played: ActionLambda kind 1 takes one tap. */
    public boolean canAnswer;

    public TestOptionsPresenter(EventTracker eventTracker, AudioPlayer audioPlayer) {
        this.eventTracker = eventTracker;
        this.audioPlayer = audioPlayer;
    }

    /**
     * Plays the current word at the given speed; once it has played, an answer may be given.
     */
    public static void load(TestOptionsPresenter testOptionsPresenter, VoiceSettings loadMode) {
        // The lambda is the only place in this class that sets canAnswer; start() and bind() never
        // touch it.
        EventTracker.playWordThen(testOptionsPresenter.eventTracker, testOptionsPresenter.getState().getWord().id, () -> testOptionsPresenter.canAnswer = true, loadMode);
    }

    /** The sound buttons: the first plays the word, the second plays it slowly. */
    public final void onAnimationClick(int index, View view) {
        // Index 0 plays at NORMAL speed, and any other index, for example 1, plays at SLOW speed.
        load(this, index == 0 ? VoiceSettings.NORMAL : VoiceSettings.SLOW);
    }

    /** "Can't listen now": the training skips its listening tasks. */
    public final void onActionClick() {
        ((AnimationViewHolder) getView()).getTrainingPresenter().onSkipExerciseClicked(getState().getExerciseType());
    }

    @Override
    public final void bind() {
        AnimationViewHolder animationViewHolder = (AnimationViewHolder) getView();
        Iterable answers = getState().getAnswers();
        // Presized to the answers' size, or to 10 when the iterable is not a Collection.
        Collection models = new ArrayList(CollectionsKt.collectionSizeOrDefault(answers, 10));
        Iterator it = answers.iterator();
        while (it.hasNext()) {
            WordItem wordItem = (WordItem) it.next();
            models.add(new ChoiceOfFourAnswerModel(wordItem.id, wordItem.translation, null));
        }
        Iterator modelIterator = models.iterator();
        int index = 0;
        while (modelIterator.hasNext()) {
            int nextIndex = index + 1;
            // Only an int overflow past Integer.MAX_VALUE makes index negative, which makes
            // throwIndexOverflow throw.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ChoiceOfFourAnswerModel choiceOfFourAnswerModel = (ChoiceOfFourAnswerModel) modelIterator.next();
            // Items map to answers by position and are cast to TextView, so the holder needs at
            // least one text item per answer.
            TextView textView = (TextView) animationViewHolder.getItems().get(index);
            textView.setText(choiceOfFourAnswerModel.getText());
            // Each tap listener gets its own answer model, so the tapped view reports the answer
            // it shows.
            ViewClicks.setOnSafeClickListener(textView, (Function1) new ActionLambda(animationViewHolder, 1, choiceOfFourAnswerModel));
            textView.setTextColor(textView.getContext().getColor(R.color.text_primary));
            textView.setBackgroundColor(textView.getContext().getColor(R.color.button_test_bg));
            index = nextIndex;
        }
    }

    @Override
    public final void start() {
        started = true;
        // Always starts with NORMAL speed, and answering opens only once the playback callback
        // runs.
        load(this, VoiceSettings.NORMAL);
    }
}
