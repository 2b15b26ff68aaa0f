/*
 * Runs a typing exercise for one word. bind shows the word's translation and clears answer text
 * left from an earlier word, and start marks the presenter started, loads the word's text into the
 * keyboard view, shows the hint image and may schedule a delayed action. Both read the word from
 * getState, so the state must hold a word before either runs. The view must be a
 * TrainingSoundHolder whose fragment binding is a TrainingBinding and whose own binding is a
 * ConstructorBinding; otherwise the casts throw ClassCastException.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;
import com.engbright.R;

import org.jetbrains.annotations.NotNull;

public final class KeyboardInputPresenter extends CountdownPresenterBase {
  public final AudioPlayer audioPlayer;
  public final EventTracker wordPlayer;
  public final NotificationSwitchState preferences;
  /**
   * start resets this to false.
   */
  public boolean pendingFocus;
  /** Cleared once the typed word is checked. */
  public boolean inputEnabled;

  public KeyboardInputPresenter(
      @NotNull AudioPlayer audioPlayer,
      @NotNull EventTracker wordPlayer,
      @NotNull NotificationSwitchState preferences,
      @NotNull EventLogger eventLogger) {
    this.audioPlayer = audioPlayer;
    this.wordPlayer = wordPlayer;
    this.preferences = preferences;
  }

  @Override
  public final void start() {
    started = true;
    inputEnabled = true;
    AppLogger2.INSTANCE.log("keyboard onShown");
    this.pendingFocus = false;
    TrainingSoundHolder view = (TrainingSoundHolder) this.getView();
    String hint = this.getState().getWord().text;
    NewBaseTrainingFragment fragment = view.getFragment();
    TrainingBinding fragmentBinding = (TrainingBinding) fragment.getBinding();
    // The keyboard receives the word's text, which is the answer to type, while the prompt shows
    // the translation set in bind.
    fragmentBinding.keyboardView.setTextToInput(hint);
    // The word is typed on the screen's keyboard: it shows if an earlier exercise faded it out.
    if (fragmentBinding.keyboardView.getVisibility() != View.VISIBLE) {
      fragment.fadeContent(true);
    }
    ((ConstructorBinding) ((TrainingSoundHolder) this.getView()).binding).hintImageView.setVisibility(View.VISIBLE);
    // The hint-shown flag is read through PROPERTIES[11]; while it is false, a PresenterAction
    // built with argument 2 is scheduled to run 500 ms later.
    if (!(Boolean) this.preferences.constructorHintShown.getValue(NotificationSwitchState.PROPERTIES[11])) {
      AppUtils.scheduleDelayed(this, 500L, new PresenterAction(this, 2));
    }

  }

  @Override
  public final void bind() {
    TrainingSoundHolder view = (TrainingSoundHolder) this.getView();
    String text = this.getState().getWord().translation;
    ((ConstructorBinding) view.binding).wordTextView.setText(text);

    ConstructorBinding binding = (ConstructorBinding) ((TrainingSoundHolder) this.getView()).binding;
    // Clearing the text and restoring the primary text color removes any result styling left from
    // the previous word.
    binding.correctAnswerTextView.setText(null);
    TextView correctAnswerTextView = binding.correctAnswerTextView;
    correctAnswerTextView.setTextColor(correctAnswerTextView.getContext().getColor(R.color.text_primary));
    TextView wrongAnswerTextView = binding.wrongAnswerTextView;
    // INVISIBLE rather than GONE keeps the view's space in the layout, so the screen does not
    // shift when it reappears.
    wrongAnswerTextView.setVisibility(View.INVISIBLE);
    wrongAnswerTextView.setText(null);
  }
}
