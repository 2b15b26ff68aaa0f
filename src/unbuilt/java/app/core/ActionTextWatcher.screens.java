// The members of the R8-merged ActionTextWatcher for screens not built yet (the word list search)
// and two that wait beside the screens' own listeners: kind 0, the AI dialog input's send and tint
// (AiDialogInputView's own TextWatcher enables send), and the default, the words-in-sentences
// report's text (the report dialog's own doAfterTextChanged clears its error; its presenter reads
// the field when the report is sent). They go back into ActionTextWatcher when those classes come
// in. Its kind 3 (the translation practice's typing) and kind 1 (the rate feedback's text) stand
// in ActionTextWatcher.java. Out of the build.
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;
import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment;
import com.engbright.R;

import kotlin.text.StringsKt;

/**
 * One TextWatcher serves several screens; kind picks the branch and fixes the runtime type of
 * target, so a mismatched pair throws ClassCastException on the first edit.
 */
public final class ActionTextWatcher implements TextWatcher {
    /**
     * kind is fixed at construction; afterTextChanged and onTextChanged each switch on it, and a
     * kind may do work in one method and nothing in the other.
     */
    public final int kind;
    /**
     * target is held as Object and cast on every call: to AiDialogInputView for kind 0, to
     * SearchView for kind 2, and to the report dialog in the default after-change branch.
     */
    public final Object target;

    /**
     * Nothing here checks kind against target; a mismatch shows up only when an edit reaches a
     * branch that casts.
     */
    public ActionTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        // After a change, only kind 0 and kinds outside 0 to 3 do work; kinds 2 and 3 return at
        // once.
        switch (i) {
            case 0:
                // String.valueOf turns a null Editable into the text "null" rather than failing.
                String valueOf = String.valueOf(editable);
                // Example with maxTextLength 100: 99 non-blank characters enable send and, with
                // input enabled, get the ai_icon tint; 100 characters disable send and get the
                // invalid tint.
                AiDialogInputView aiDialogInputView = (AiDialogInputView) obj;
                boolean z = false;
                // Send is enabled only for non-blank text shorter than the view's maxTextLength.
                if (!StringsKt.E(valueOf)) {
                    if (valueOf.length() < aiDialogInputView.maxTextLength) {
                        z = true;
                    }
                }
                // The send state comes from the Editable's text, while the tint below reads the
                // EditText's own length.
                AiDialogInputView.applySendButtonEnabled(aiDialogInputView, z);
                EditText editText = aiDialogInputView.binding.inputEditText;
                int i2;
                // The tint is chosen in priority order: at or over maxTextLength is always the
                // invalid color, even when input is disabled or the field is empty.
                if (editText.length() >= aiDialogInputView.maxTextLength) {
                    i2 = R.color.chat_textfield_stroke_focus_invalid;
                } else if (aiDialogInputView.isInputEnabled && editText.length() > 0) {
                    i2 = R.color.ai_icon;
                } else {
                    i2 = R.color.icon_disabled;
                }
                // The color id is resolved against the view's context, and the tint is applied
                // again on every edit.
                editText.setBackgroundTintList(AndroidCompatUtils.getColorStateListCompat(aiDialogInputView.getContext(), i2));
                return;
            // Case 1 (the rate feedback's text) stands in ActionTextWatcher.java.
            case 2:
                return;
            case 3:
                return;
            default:
                // Every kind other than 0 to 3 lands here, so any unknown kind must carry a
                // WordsInSentencesReportDialogFragment.
                ScopedStateHolder scopedStateHolder = (ScopedStateHolder) ((WordsInSentencesReportDialogFragment) obj).getPresenter();
                // The discarded getClass call throws NullPointerException when getPresenter
                // returned null, before any field is written.
                scopedStateHolder.getClass();
                // The whole text is stored on every edit, so the presenter holds the latest text;
                // a null Editable is stored as the text "null".
                scopedStateHolder.pendingKey = String.valueOf(editable);
                // The view may be null; then only the text is stored and no error state is
                // touched.
                WordsInSentencesReportDialogFragment wordsInSentencesReportDialogFragment = (WordsInSentencesReportDialogFragment) scopedStateHolder.view;
                if (wordsInSentencesReportDialogFragment != null) {
                    // Any edit hides the error shown by showPromoCodeError, whatever the new text
                    // is.
                    wordsInSentencesReportDialogFragment.showPromoCodeError(false);
                    return;
                }
                return;
        }
    }

    /**
     * beforeTextChanged is empty for every kind, so nothing is recorded before an edit.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only kind 2 does work on a text change; every other kind returns.
        int i4 = this.kind;
        Object obj = this.target;
        switch (i4) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                // Kind 2 reads and writes the SearchView's short-named fields directly, starting
                // with r0, which the emptiness check below reads.
                SearchView searchView = (SearchView) obj;
                boolean z = true;
                // The stored text is refreshed before the visibility updates below, which read it.
                searchView.r0 = searchView.F.getText();
                boolean isEmpty = TextUtils.isEmpty(searchView.r0);
                searchView.u(!isEmpty);
                // Example: with p0 true, i0 false and the text emptied, K is set to GONE and z
                // stays true, so M becomes VISIBLE; any other combination leaves K alone and sets
                // M to GONE.
                if (searchView.p0 && !searchView.i0 && isEmpty) {
                    searchView.K.setVisibility(8);
                } else {
                    z = false;
                }
                searchView.M.setVisibility(z ? 0 : 8);
                searchView.q();
                searchView.t();
                // The listener is told only when the text differs from the last seen value in q0,
                // so the same text arriving again does not refresh the list twice.
                if (searchView.d0 != null && !TextUtils.equals(charSequence, searchView.q0)) {
                    QueryTextListener queryTextListener = searchView.d0;
                    String query = charSequence.toString();
                    // The query listener must be a QueryListenerAdapter whose target is a
                    // ProgressWordListFragment; the presenter comes from that fragment.
                    WordListPresenter wordListPresenter = (WordListPresenter) ((ProgressWordListFragment) ((QueryListenerAdapter) queryTextListener).target).getPresenter();
                    // A null query is stored as an empty string so later length checks never see
                    // null.
                    String searchQuery = query == null ? "" : query;
                    wordListPresenter.searchQuery = searchQuery;
                    // searchQuery is set before refreshWords(true), so the refresh uses the new
                    // query.
                    wordListPresenter.refreshWords(true);
                    // Track the first search of at least two characters only once
                    if (wordListPresenter.searchNotTracked && wordListPresenter.searchQuery.length() >= 2) {
                        // The flag is cleared before the list type is mapped, so tracking is not
                        // tried again for later searches even if the mapping fails.
                        wordListPresenter.searchNotTracked = false;
                        AnalyticsTracker analyticsTracker = wordListPresenter.analytics;
                        WordListType wordListType = wordListPresenter.getWordListType();
                        String listName;
                        // The ordinal is looked up in WordListTypeMappings; entries 1 to 3 give
                        // the list name sent with the event.
                        switch (WordListTypeMappings.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[wordListType.ordinal()]) {
                            case 1:
                                listName = "learned";
                                break;
                            case 2:
                                listName = "repeat";
                                break;
                            case 3:
                                listName = "problem";
                                break;
                            default:
                                // Only the three mapped list types may reach search tracking; any
                                // other type stops here before q0 is updated.
                                Unreachable.fail();
                                return;
                        }
                        analyticsTracker.track(new AnalyticsEvent(listName, 12));
                    }
                }
                // q0 is updated after the comparison above, so the next call compares against this
                // text.
                searchView.q0 = charSequence.toString();
                return;
            // Kinds 3 and above do nothing on a text change.
            default:
                return;
        }
    }

    private final void afterTextChangedForSearch(Editable editable) {
    }

    private final void afterTextChangedForTranslation(Editable editable) {
    }

    private final void beforeTextChangedForAiInput(int start, int before, int count, CharSequence s) {
    }

    private final void beforeTextChangedForRateFeedback(int start, int before, int count, CharSequence s) {
    }

    private final void beforeTextChangedForSearch(int start, int before, int count, CharSequence s) {
    }

    private final void beforeTextChangedForTranslation(int start, int before, int count, CharSequence s) {
    }

    private final void beforeTextChangedForReport(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedForAiInput(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedForRateFeedback(int start, int before, int count, CharSequence s) {
    }

    private final void onTextChangedForReport(int start, int before, int count, CharSequence s) {
    }
}
