/*
 * Adapter for word cards that can be expanded, played, marked as known or chosen. bind fills a
 * KnowWordsPanel from a ChooseWordItem and routes each button to a click action carrying this
 * adapter and the item. Card heights are shared across all holders: onViewAttached starts
 * measuring once, on the first attach, and bind then sizes each card from those shared heights
 * according to the item's expanded flag.
 */
package app.core;

import android.animation.Animator;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.engbright.R;

import java.util.Objects;

public final class ChooseWordsAdapter extends BaseViewHolderAdapter {
    /**
     * Stays -1 until a laid-out card is measured; bind uses it as the collapsed card height.
     */
    public int collapsedHeight;
    public final ClickCallback presenter;
    /**
     * Negative until the first attach, which sets it to 0 so measuring starts only once; bind uses
     * it as the expanded card height once it is not negative.
     */
    public int layoutState;
    public final UiEventHandler callbacks;

    public ChooseWordsAdapter(final UiEventHandler callbacks, final ClickCallback presenter) {
        super(0);
        this.callbacks = callbacks;
        this.presenter = presenter;
        this.collapsedHeight = -1;
        this.layoutState = -1;
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE; the info text and the buttons are shown or hidden
     * together.
     */
    public static void setHintVisibility(final WordInfoBinding binding, final boolean b) {
        binding.wordInfoTextView.setVisibility(b ? 0 : 8);
        binding.buttonsLayout.setVisibility(b ? 0 : 8);
    }

    @Override
    public final void bind(final ViewHolderBase viewHolderBase, final Object o) {
        final KnowWordsPanel knowWordsPanel = (KnowWordsPanel) viewHolderBase;
        final ChooseWordItem item = (ChooseWordItem) o;
        final WordInfoBinding u = (WordInfoBinding) knowWordsPanel.binding;
        final ScrollView scrollView = u.scrollView;
        final ImageView expandImageView = u.expandImageView;
        final TextView wordInfoTextView = u.wordInfoTextView;
        final int visible = 0;
        // A reused holder may keep the previous word's scroll offset, so scrolling is reset first.
        scrollView.scrollTo(0, 0);
        final TextView wordWritingTextView = u.wordWritingTextView;
        final String word = item.word;
        final boolean chosen = item.chosen;
        final boolean inProgress = item.inProgress;
        final SpannedString info = item.info;
        final boolean expanded = item.expanded;
        wordWritingTextView.setText(word);
        u.wordTranslationTextView.setText(item.translation);
        final TextView wordTransliterationTextView = u.wordTransliterationTextView;
        final String transliteration = item.transliteration;
        wordTransliterationTextView.setText(transliteration == null ? null : HashUtil.wrap(']', "[", transliteration));
        // The transliteration row is GONE when the item has none, so it takes no space.
        wordTransliterationTextView.setVisibility(transliteration != null ? View.VISIBLE : View.GONE);
        wordInfoTextView.setText(info);
        // Listeners are replaced on every bind, so they carry the current item rather than one
        // bound earlier.
        ViewClickHelper.setOnClick(u.soundImageView, new WordClickAction(this, item, 0));
        ViewClickHelper.setOnClick(u.soundSlowImageView, new WordClickAction(this, item, 1));
        ViewClickHelper.setOnClick(u.alreadyKnowButton, new PanelClickAction(knowWordsPanel, this, item, 0));
        ViewClickHelper.setOnClick(expandImageView, new WordClickAction(this, item, 2));
        ViewClickHelper.setOnClick(u.chooseWordButton, new PanelClickAction(knowWordsPanel, this, item, 1));
        ViewClickHelper.setOnClick(u.errorTextView, new WordClickAction(this, item, 3));
        ViewClickHelper.setOnClick(u.deleteTextView, new WordClickAction(this, item, 4));
        knowWordsPanel.updateKnowButtons(inProgress, chosen);
        knowWordsPanel.updateInProgressLabel(inProgress, chosen);
        final Animator animator = knowWordsPanel.animator;
        // flagShown makes the button animation start only on the first bind of this holder, not on
        // each rebind.
        if (animator != null && !knowWordsPanel.flagShown) {
            knowWordsPanel.flagShown = true;
            animator.start();
        }
        final int i = this.collapsedHeight;
        final int j = this.layoutState;
        u.buttonsLayout.setVisibility(expanded && j >= 0 ? 0 : 8);
        // While layoutState is -1 the card height is left to the layout; afterwards expanded cards
        // get layoutState and collapsed ones collapsedHeight, e.g. a collapsed card with
        // collapsedHeight 120 gets 120.
        if (j >= 0) {
            u.cardView.getLayoutParams().height = (expanded ? j : i);
        }
        u.buttonsLayout.setVisibility(expanded ? 0 : 8);
        wordInfoTextView.setVisibility(!expanded ? 8 : visible);
        if (expanded) {
            expandImageView.setImageResource(R.drawable.ic_choose_words_collapse);
            return;
        }
        expandImageView.setImageResource(R.drawable.ic_choose_words_expand);
    }

    @Override
    public final ViewHolderBase createViewHolder(final ViewGroup parent) {
        final KnowWordsPanel knowWordsPanel = new KnowWordsPanel(Objects.requireNonNull(WordInfoBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_words_word, parent, false))));
        final MultiModeDelegate delegate = new MultiModeDelegate(11);
        final WordInfoBinding u = (WordInfoBinding) knowWordsPanel.binding;
        // The animator is built once per holder and started by bind on that holder's first bind.
        knowWordsPanel.animator = AnimatorFactory.createAnimator(delegate, u.chooseWordButton, 800L, 0L, 12);
        ColorAnimator.attach(u.soundImageView);
        ColorAnimator.attach(u.soundSlowImageView);
        return knowWordsPanel;
    }

    @Override
    public final void onViewAttached(final ViewHolderBase viewHolderBase) {
        final KnowWordsPanel knowWordsPanel = (KnowWordsPanel) viewHolderBase;
        // layoutState moves to 0 right away, so only the first attach across all holders starts
        // measuring.
        if (this.layoutState < 0) {
            this.layoutState = 0;
            final WordInfoBinding u = (WordInfoBinding) knowWordsPanel.binding;
            final View cardView = u.cardView;
            // A card already laid out and not waiting for layout gives its collapsed height now,
            // before the hint is shown; otherwise measuring waits for the card's next layout
            // change.
            if (cardView.isLaidOut() && !cardView.isLayoutRequested()) {
                this.collapsedHeight = cardView.getHeight();
                setHintVisibility(u, true);
            } else {
                cardView.addOnLayoutChangeListener(new CardLayoutListener(this, knowWordsPanel));
            }
            final CardView cardView2 = u.cardView;
            PreDrawHelper.doOnPreDraw(cardView2, new ViewRunnable(cardView2, this, knowWordsPanel, 1));
        }
    }
}
