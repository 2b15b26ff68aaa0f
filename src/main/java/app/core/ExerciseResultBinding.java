package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.engbright.R;

/**
 * View binding for dialog_answer_result: the title, the top word (label, title, subtitle, sound
 * icon on its background), the bottom word group likewise, and the next button.
 */
public final class ExerciseResultBinding implements BindingRoot {
    public final View rootView;
    public final TextView titleTextView;
    public final View topBackground;
    public final TextView topLabelTextView;
    public final TextView topTitleTextView;
    public final TextView topSubtitleTextView;
    public final ImageView topSoundImageView;
    public final View bottomGroup;
    public final View bottomAnswerBackground;
    public final TextView bottomLabelTextView;
    public final TextView bottomTitleTextView;
    public final TextView bottomSubtitleTextView;
    public final ImageView bottomSoundImageView;
    public final TextView nextButton;

    private ExerciseResultBinding(View rootView) {
        this.rootView = rootView;
        this.titleTextView = rootView.findViewById(R.id.titleTextView);
        this.topBackground = rootView.findViewById(R.id.topBackground);
        this.topLabelTextView = rootView.findViewById(R.id.topLabelTextView);
        this.topTitleTextView = rootView.findViewById(R.id.topTitleTextView);
        this.topSubtitleTextView = rootView.findViewById(R.id.topSubtitleTextView);
        this.topSoundImageView = rootView.findViewById(R.id.topSoundImageView);
        this.bottomGroup = rootView.findViewById(R.id.bottomGroup);
        this.bottomAnswerBackground = rootView.findViewById(R.id.bottomAnswerBackground);
        this.bottomLabelTextView = rootView.findViewById(R.id.bottomLabelTextView);
        this.bottomTitleTextView = rootView.findViewById(R.id.bottomTitleTextView);
        this.bottomSubtitleTextView = rootView.findViewById(R.id.bottomSubtitleTextView);
        this.bottomSoundImageView = rootView.findViewById(R.id.bottomSoundImageView);
        this.nextButton = rootView.findViewById(R.id.nextButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ExerciseResultBinding bind(View rootView) {
        return new ExerciseResultBinding(rootView);
    }
}
