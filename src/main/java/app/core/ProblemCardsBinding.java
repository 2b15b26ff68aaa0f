/*
 * View binding for the problem cards layout, where a root ConstraintLayout holds three cards
 * (bottom, left, top). bind checks that every expected child view exists, stopping at the first
 * missing one. It keeps only the three card title text views and the root. Callers get a binding
 * through bind, then read the title fields or call getRoot.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ReactiveGuide;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

public final class ProblemCardsBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the title views are stored. The guideline, subtitles, card views and flag images are
     * checked in bind but not kept.
     */
    @NonNull
    public final TextView bottomCardTitle;

    @NonNull
    public final TextView leftCardTitle;

    @NonNull
    public final TextView topCardTitle;

    public ProblemCardsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView bottomCardTitle,
            @NonNull TextView leftCardTitle,
            @NonNull TextView topCardTitle) {
        this.rootView = rootView;
        this.bottomCardTitle = bottomCardTitle;
        this.leftCardTitle = leftCardTitle;
        this.topCardTitle = topCardTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up each required child of rootView in a fixed order. A new binding is built only when
     * every lookup returns non-null.
     */
    public static ProblemCardsBinding bind(@NonNull View rootView) {
        // id always holds the view currently being looked up, so on failure it names the first one
        // missing. For example, if the guideline is found but the bottom subtitle is not, id is
        // bottomCardSubtitleTextView when the nested checks fall through.
        int id = R.id.bottomCardGuideline;
        // findChildViewById returns null when no view with that id exists under rootView, which
        // ends the chain.
        if (((ReactiveGuide) ViewBindings.findChildViewById(rootView, R.id.bottomCardGuideline)) != null) {
            id = R.id.bottomCardSubtitleTextView;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.bottomCardSubtitleTextView)) != null) {
                id = R.id.bottomCardTitleTextView;
                TextView bottomCardTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottomCardTitleTextView);
                if (bottomCardTitle != null) {
                    id = R.id.bottomCardView;
                    if (((CardView) ViewBindings.findChildViewById(rootView, R.id.bottomCardView)) != null) {
                        id = R.id.bottomFlagsImageView;
                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.bottomFlagsImageView)) != null) {
                            id = R.id.leftCardSubtitleTextView;
                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.leftCardSubtitleTextView)) != null) {
                                id = R.id.leftCardTitleTextView;
                                TextView leftCardTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.leftCardTitleTextView);
                                if (leftCardTitle != null) {
                                    id = R.id.leftCardView;
                                    if (((CardView) ViewBindings.findChildViewById(rootView, R.id.leftCardView)) != null) {
                                        id = R.id.leftFlagsImageView;
                                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.leftFlagsImageView)) != null) {
                                            id = R.id.topCardSubtitleTextView;
                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.topCardSubtitleTextView)) != null) {
                                                id = R.id.topCardTitleTextView;
                                                TextView topCardTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.topCardTitleTextView);
                                                if (topCardTitle != null) {
                                                    id = R.id.topCardView;
                                                    if (((CardView) ViewBindings.findChildViewById(rootView, R.id.topCardView)) != null) {
                                                        id = R.id.topFlagsImageView;
                                                        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.topFlagsImageView)) != null) {
                                                            // rootView is cast to ConstraintLayout here, so a
                                                            // root of any other type throws ClassCastException.
                                                            return new ProblemCardsBinding((ConstraintLayout) rootView, bottomCardTitle, leftCardTitle, topCardTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing id, resolved from rootView's
        // resources.
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // This is reached only if fail returns normally; callers then receive null instead of a
        // binding.
        return null;
    }
}
