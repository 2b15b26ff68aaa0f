/*
 * Fills pager pages built from the item_word_details_pager layout with WordDetailsItem data.
 * createViewHolder inflates each page once and wires its buttons to the callbacks given at
 * construction. The play button looks up the holder's current item at click time, so it reports
 * the id of the word the page shows when it is clicked. bind sets the status label and status
 * button from the item's current and previous list types, then fills the word, translation,
 * optional transcription and example. An unsupported list type is reported through ErrorReporter
 * and ends binding early.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldano.presentation.progress.word_list.WordListType;
import com.engbright.R;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WordDetailsPagerAdapter extends BaseViewHolderAdapter {
    public final Function0 wordProvider;
    public final Function1 onFirstAction;
    public final Function2 onSecondAction;
    public final Function1 onThirdAction;
    public final Function1 onFourthAction;

    public WordDetailsPagerAdapter(Function0 lazyWordProvider, Function1 playButtonClickListener, Function2 placeholderClickListener, Function1 repeatLaterClickListener, Function1 knowWordClickListener) {
        super(0);
        this.wordProvider = lazyWordProvider;
        this.onFirstAction = playButtonClickListener;
        this.onSecondAction = placeholderClickListener;
        this.onThirdAction = repeatLaterClickListener;
        this.onFourthAction = knowWordClickListener;
    }

    /**
     * Both ints are resource ids: textId is a string resource and colorId is a color resource.
     */
    public static void setColoredText(TextView textView, int textId, int colorId) {
        textView.setText(textView.getContext().getResources().getString(textId));
        textView.setTextColor(textView.getContext().getResources().getColor(colorId));
    }

    @Override
    public final void bind(ViewHolderBase baseViewHolder, Object obj) {
        int statusText;
        CharSequence bracketedTranscription;
        WordDetailsViewHolder viewHolder = (WordDetailsViewHolder) baseViewHolder;
        WordDetailsItem item = (WordDetailsItem) obj;
        // Throws NullPointerException here if item is null, before any view is touched.
        item.getClass();
        WordDetailsBinding binding = viewHolder.binding;
        WordListType wordListType = item.listType;
        String transcription = item.transcription;
        // The current list type sets the label's text and color; the case numbers come from the
        // switch map, not directly from enum ordinals.
        switch (WordListTypeSwitchMap.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[wordListType.ordinal()]) {
            case 1:
                setColoredText(binding.statusLabel, R.string.already_know_this_word, R.color.text_success);
                break;
            case 2:
                setColoredText(binding.statusLabel, R.string.repeating_words, R.color.text_color);
                break;
            case 3:
                setColoredText(binding.statusLabel, R.string.difficult_word, R.color.text_danger);
                break;
            default:
                // Returning here leaves every other view of the page with whatever text it had
                // before.
                ErrorReporter.unsupported("No support for " + wordListType);
                return;
        }
        // The previous list type sets the status button text; cases 1 and 3 share one string.
        switch (WordListTypeSwitchMap.$SwitchMap$com$daldano$presentation$progress$word_list$WordListType[item.previousListType.ordinal()]) {
            case 1:
            case 3:
                statusText = R.string.already_know_words;
                break;
            case 2:
                statusText = R.string.word_repeat;
                break;
            default:
                ErrorReporter.unsupported("No support for " + item.previousListType);
                return;
        }
        TextView statusButton = binding.statusButton;
        TextView transcriptionText = binding.transcriptionText;
        statusButton.setText(statusButton.getContext().getResources().getString(statusText));
        binding.wordText.setText(item.word);
        binding.translationText.setText(item.translation);
        // A null transcription clears the text and hides the view with GONE so it takes no space;
        // otherwise it is wrapped in brackets, so cat shows as [cat].
        if (transcription == null) {
            bracketedTranscription = null;
        } else {
            bracketedTranscription = "[" + transcription + "]";
        }
        transcriptionText.setText(bracketedTranscription);
        transcriptionText.setVisibility(transcription != null ? View.VISIBLE : View.GONE);
        binding.exampleText.setText(item.example);
    }

    @Override
    public final ViewHolderBase createViewHolder(ViewGroup viewGroup) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent;
        // requireNonNull stops here if the binding is null.
        WordDetailsViewHolder viewHolder = new WordDetailsViewHolder(Objects.requireNonNull(WordDetailsBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_word_details_pager, viewGroup, false))));
        WordDetailsBinding binding = viewHolder.binding;
        // The WordDetailsClickListener index 0 to 2 selects which button action runs.
        binding.playButton.setOnClickListener(view -> this.onFirstAction.invoke(((WordDetailsItem) viewHolder.item).id));
        binding.statusButton.setOnClickListener(new WordDetailsClickListener(viewHolder, this, 0));
        binding.learnButton.setOnClickListener(new WordDetailsClickListener(viewHolder, this, 1));
        binding.repeatButton.setOnClickListener(new WordDetailsClickListener(viewHolder, this, 2));
        // The close button is wired through ViewClickHelper rather than setOnClickListener, with
        // this adapter passed to the handler.
        ViewClickHelper.INSTANCE.setClickAction(binding.closeButton, new ActionHandler3(13, this));
        return viewHolder;
    }
}
