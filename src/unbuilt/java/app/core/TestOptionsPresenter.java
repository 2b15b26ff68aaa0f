package app.core;

import android.widget.TextView;

import com.engbright.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for a four option test without a countdown.
 */
public final class TestOptionsPresenter extends CountdownPresenterBase {
    public final AudioPlayer navigator;
    public final EventTracker repository;

    public TestOptionsPresenter(EventTracker eventTracker, AudioPlayer audioPlayer) {
        this.repository = eventTracker;
        this.navigator = audioPlayer;
    }

    /**
     * Fetches data for the current card with the given load mode and hands the result to a
     * DateConverter.
     */
    public static void load(TestOptionsPresenter testOptionsPresenter, LoadMode loadMode) {
        ValueProvider2 mapper2 = new ValueProvider2(7);
        testOptionsPresenter.repository.fetch(testOptionsPresenter.getState().card.id, new DateConverter(testOptionsPresenter, mapper2), loadMode);
    }

    @Override
    public final void bind() {
        AnimationViewHolder animationViewHolder = (AnimationViewHolder) getView();
        Iterable iterable = (Iterable) getState().options;
        // The initial capacity falls back to 10 when the option count is unknown.
        Collection arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            WordItem wordItem = (WordItem) it.next();
            arrayList.add(new ChoiceOfFourAnswerModel(wordItem.id, wordItem.translation, wordItem.details));
        }
        Iterator it2 = ((List) arrayList).iterator();
        int i = 0;
        while (it2.hasNext()) {
            int i2 = i + 1;
            // The index can only go negative after int overflow, which is reported as an error.
            if (i < 0) {
                ListUtils.indexOverflow();
                throw null;
            }
            ChoiceOfFourAnswerModel choiceOfFourAnswerModel = (ChoiceOfFourAnswerModel) it2.next();
            // Assumes the view holds at least as many text views as there are options; extra
            // options throw.
            TextView textView = (TextView) ((List) animationViewHolder.getItems()).get(i);
            textView.setText(choiceOfFourAnswerModel.text);
            // Each option's click handler carries its own model, so answers stay bound to the
            // right button.
            ViewClickHelper.setOnClick(textView, new ActionLambda(animationViewHolder, 1, choiceOfFourAnswerModel));
            // Colors are reset on each bind to clear any right or wrong highlight from before.
            ColorAnimator.setTextColorRes(textView, R.color.text_primary);
            textView.setBackgroundColor(ColorAnimator.colorOf(textView, R.color.button_test_bg));
            i = i2;
        }
    }

    @Override
    public final void start() {
        started = true;
        load(this, LoadMode.NORMAL);
    }
}
