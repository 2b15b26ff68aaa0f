/*
 * Single click listener whose type, fixed at construction, selects one of many unrelated actions
 * on the target object. These include clearing a text field, dismissing a popup, restarting the
 * app from the debug screen, and handling keyboard symbols and removal of input keys. Others
 * toggle password visibility, run training close and confirm flows, and forward the click to
 * another listener. The target is cast to whatever class the chosen case expects, so type and
 * target must be paired correctly, or the click throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.daldano.common.ui.task.TaskView;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.settings.debug.DebugFragment;
import com.daldano.presentation.splash.SplashActivity;
import com.daldano.presentation.trainings.NewBaseTrainingFragment;
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardSymbol;
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView;
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment;
import com.daldano.presentation.trainings.words_in_sentences.training.widget.keyboard.WordsInSentencesKeyboardView;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.material.datepicker.MaterialDatePicker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ViewClickHandler3 implements View.OnClickListener {
    /**
     * Branch selector for onClick: values 0 to 15 pick a case, and any other value runs the
     * words-in-sentences close-confirmation branch.
     */
    public final int type;
    /**
     * Object the selected case acts on; its required class depends on type.
     */
    public final Object target;

    /**
     * Wrapping constructor that fixes type 11, so clicks are forwarded to delegate; owner is not
     * stored.
     */
    public ViewClickHandler3(ClickWrapperOwner owner, ViewClickHandler3 delegate) {
        this.type = 11;
        this.target = delegate;
    }

    public ViewClickHandler3(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // Starts at 1 and is used only by case 10, where it is cleared when the field is not
        // currently masked as a password.
        int masked = 1;
        Object obj = this.target;
        switch (i) {
            case 0:
                ClearTextDelegate clearTextDelegate = (ClearTextDelegate) obj;
                EditText editText = clearTextDelegate.editText;
                // A delegate without an EditText ignores the click; otherwise any text is cleared
                // and the icon state is refreshed to match.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            case 1:
                ((PopupWindow) obj).dismiss();
                return;
            case 2:
                DebugFragment fragment = (DebugFragment) obj;
                // Restarts the app: it starts SplashActivity with the flag below, finishes the
                // current activity and then exits the process.
                Intent intent = new Intent(fragment.getContext(), SplashActivity.class);
                intent.addFlags(268435456);
                fragment.requireActivity().startActivity(intent);
                fragment.requireActivity().finish();
                System.exit(0);
                // System.exit does not return normally, so this throw only marks the case as
                // ending here rather than falling through.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 3:
                ((DeviceAuthDialog) obj).B();
                return;
            case 4:
                ((ClickReceiver) obj).handleClick();
                return;
            case 5:
                TrainingItemViewHolder viewHolder = (TrainingItemViewHolder) obj;
                TrainingAdapter adapter = (TrainingAdapter) viewHolder.adapterHolder;
                // Takes the training of the clicked list item and passes its type, as a
                // TrainingTypeEvent, to the education presenter of the fragment that owns the
                // adapter.
                Training training = ((TrainingListItem) viewHolder.getItem()).training;
                ((EducationTrainingPresenter) ((TrainingFragment) adapter.target).getMvpPresenter()).handleEvent(new TrainingTypeEvent(training.type));
                return;
            case 6:
                KeyboardSymbol keyboardSymbol = (KeyboardSymbol) obj;
                int zeroValue = KeyboardSymbol.zero;
                // Disabled symbols, and symbols without a listener, ignore clicks; the listener is
                // assumed to be a KeyboardView.
                if (keyboardSymbol.isEnabled()) {
                    SymbolClickListener listener = keyboardSymbol.clickListener;
                    if (listener != null) {
                        SymbolValue symbolValue = keyboardSymbol.symbol;
                        ((KeyboardView) listener).handleSymbolClick(symbolValue);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                ((MaterialDatePicker) obj).z();
                throw null;
            case 8:
                Navigation.c((NavDirections) obj, view);
                return;
            case 9:
                ((BaseTrainingPresenter) ((NewBaseTrainingFragment) obj).getMvpPresenter()).onCloseTrainingClicked();
                return;
            case 10:
                PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate) obj;
                TextView textView = passwordDelegate.editText;
                if (textView != null) {
                    // Saves the cursor end so it can be restored after the transformation method
                    // is swapped; a negative value is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.editText;
                    // masked remains 1 only when the field currently uses
                    // PasswordTransformationMethod. In that case the mask is removed, and
                    // otherwise it is applied, so each click toggles visibility.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        masked = 0;
                    }
                    TextView textView3 = passwordDelegate.editText;
                    if (masked != 0) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    // Refreshes the toggle icon after the change so it matches the new masking
                    // state.
                    passwordDelegate.refreshIconState();
                    return;
                }
                return;
            case 11:
                ((ViewClickHandler3) obj).onClick(view);
                // Forwards the click to the delegate.
                return;
            case 12:
                int taskDefaultValue = TaskView.defaultValue;
                ((Function0) obj).invoke();
                return;
            case 13:
                // Posts the item's primary and secondary text to the attached holder through its
                // UI handler. pendingFocus is then set and the view notified only on the first
                // click; while pendingFocus stays true, later clicks only repost the text.
                // primaryText must be non-null.
                SingleValuePresenter presenter = ((SingleValueScreen) obj).getPresenter();
                AbstractSingleValueHolder holder = (SingleValueScreen) presenter.getAttachedView();
                String primaryText = presenter.getData().item.primaryText;
                String secondaryText = presenter.getData().item.secondaryText;
                primaryText.getClass();
                ((UiHost) holder.binding).handler.post(new com.appsflyer.internal.e(holder, primaryText, secondaryText, 12));
                if (!presenter.pendingFocus) {
                    presenter.pendingFocus = true;
                    ((SingleValueScreen) presenter.getAttachedView()).notifier.notifyChanged();
                    return;
                }
                return;
            case 14:
                ((CancelableDialog) obj).cancel();
                return;
            case 15:
                WordsInSentencesKeyboardView wordsInSentencesKeyboardView = (WordsInSentencesKeyboardView) obj;
                int keyboardDefaultValue = WordsInSentencesKeyboardView.defaultValue;
                // Logs the tag and the current key count before anything is removed.
                AppLog.writer.log(wordsInSentencesKeyboardView.logTag + " " + wordsInSentencesKeyboardView.inputKeys.size());
                InputKey key = (InputKey) CollectionsKt.P(wordsInSentencesKeyboardView.inputKeys);
                // When no key comes back, the click is ignored. Otherwise click feedback plays,
                // the key's state is updated, and the key obtained next is removed from inputKeys.
                // The input is then submitted and key states refreshed.
                if (key != null) {
                    view.getClass();
                    ViewEffects.performClickFeedback(view);
                    key.updateState(false, true);
                    InputKey lastKey = (InputKey) CollectionsKt.P(wordsInSentencesKeyboardView.inputKeys);
                    if (lastKey != null) {
                        wordsInSentencesKeyboardView.inputKeys.remove(lastKey);
                    }
                    wordsInSentencesKeyboardView.submitInput();
                    wordsInSentencesKeyboardView.refreshKeyStates();
                    return;
                }
                return;
            default:
                // Default branch: takes the fragment attached to the target's presenter and, when
                // there is one, shows a close confirmation. Its confirm action calls the
                // presenter's onCloseTrainingConfirmClicked.
                WordsInSentencesTrainingFragment wordsInSentencesTrainingFragment = (WordsInSentencesTrainingFragment) ((WordsInSentencesTrainingPresenter) ((WordsInSentencesTrainingFragment) obj).getMvpPresenter()).attachedView;
                if (wordsInSentencesTrainingFragment != null) {
                    ConfirmDialogs confirmDialogs = ConfirmDialogs.INSTANCE;
                    Context context = wordsInSentencesTrainingFragment.requireContext();
                    context.getClass();
                    confirmDialogs.showCloseConfirmDialog(context, new MethodReferenceCallback(0, wordsInSentencesTrainingFragment.getMvpPresenter(), WordsInSentencesTrainingPresenter.class, "onCloseTrainingConfirmClicked", "onCloseTrainingConfirmClicked()V", 0, 24), new CancelCallback(4), null);
                    return;
                }
                return;
        }
    }
}
