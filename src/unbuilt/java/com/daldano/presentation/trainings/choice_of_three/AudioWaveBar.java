/*
 * Draws a row of rounded bars that imitate an audio wave and animates them. The constructor reads
 * styled attributes, then builds the bars inside the horizontal LinearLayout, each with a random
 * fixed height. expand scales each bar to a random height over 300 ms, and ExpandEndCallback
 * starts a new wave each time a set ends, until collapse is called. collapse returns all bars to
 * full scale over 200 ms. Only one AnimatorSet is kept in currentAnimation, and blockColorChange
 * can lock the current tint.
 */
package com.daldano.presentation.trainings.choice_of_three;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.engbright.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import x.AnimatorExtensions;
import x.Function0;
import x.Lambda;
import x.Random;
import x.Styleable;
import x.Unit;
import x.az;

public final class AudioWaveBar extends LinearLayout {

    /**
     * Bar views in creation order; every animation and tint change iterates this list, so views
     * added by other means are neither animated nor tinted.
     */
    public final ArrayList<View> bars = new ArrayList<>();
    public Map<Integer, View> viewCache;

    public int barMinHeight;
    public int barMaxHeight;
    public int barPadding;
    public int barCount = 28;
    public int barSpacing;
    public int tintColorRes;

    /**
     * The single running wave; each expand or collapse cancels it and stores its replacement here.
     */
    public AnimatorSet currentAnimation;
    private AttributeSet attrs;
    /**
     * Starts true; ExpandEndCallback checks it to decide whether to chain another wave.
     */
    public boolean collapsed = true;
    /**
     * When true, applyTint ignores every call until the flag is cleared through
     * setBlockColorChange.
     */
    public boolean blockColorChange;

    public static final Companion companion = new Companion();

    public AudioWaveBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        viewCache = new LinkedHashMap<>();
        // attrs must be stored before readAttributes runs, because that method reads it and then
        // builds the bars.
        attrs = attributeSet;
        readAttributes();
    }

    public final View createBarView() {
        View bar = new View(getContext());
        // Zero width with weight 1 makes the bars share the width evenly, and the height is drawn
        // once between barMinHeight and barMaxHeight; animations only scale it.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, Random.Default.nextInt(barMinHeight, barMaxHeight));
        // Half the spacing on each side leaves barSpacing between neighbouring bars.
        layoutParams.rightMargin = barSpacing / 2;
        layoutParams.leftMargin = barSpacing / 2;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.weight = 1f;
        bar.setBackgroundResource(R.drawable.background_rectangle_corners_16_white);
        bar.setBackgroundTintList(az.d(getContext(), tintColorRes));
        bar.setLayoutParams(layoutParams);
        return bar;
    }

    public final void addBars() {
        setWeightSum(barCount);
        for (int i = 0; i <= barCount; i++) {
            View bar = createBarView();
            bars.add(bar);
            addView(bar);
        }
    }

    public final void readAttributes() {
        TypedArray att = getContext().obtainStyledAttributes(attrs, Styleable.AudioWaveBar);

        barCount = att.getInt(1, 28);
        tintColorRes = att.getResourceId(0, R.color.dividerGray);
        barMaxHeight = att.getDimensionPixelOffset(3, getContext().getResources().getDimensionPixelOffset(R.dimen.defaultMarginFifth));
        barMinHeight = att.getDimensionPixelOffset(4, getContext().getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneAndHalf));
        barPadding = att.getDimensionPixelOffset(5, getContext().getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneHalf));
        barSpacing = att.getDimensionPixelOffset(5, getContext().getResources().getDimensionPixelOffset(R.dimen.defaultMarginOneHalf));

        att.recycle();

        // Bars are built only after the dimensions and tint are read, because createBarView uses
        // them.
        addBars();
    }

    /**
     * A set block flag forces the tint argument to true.
     */
    public final void setExpanded(boolean expanded, boolean colorTint) {
        if (expanded) {
            expand(colorTint || this.blockColorChange);
        } else {
            collapse(colorTint || this.blockColorChange);
        }
    }

    public final void expand(boolean colorTint) {
        collapsed = false;

        ArrayList<Animator> animations = new ArrayList<>();
        // The target scaleY is a random multiple of 0.1 of the bar's own height, so a draw of 7
        // gives 0.7. Each animator starts from the current scale, so a new wave continues from
        // wherever the previous one stopped.
        for (View bar : bars) {
            animations.add(ObjectAnimator.ofFloat(bar, "scaleY", bar.getScaleY(), Random.Default.nextInt(1, 15) * 0.1F));
        }
        AnimatorSet animatorSet = currentAnimation;
        if (animatorSet != null) {
            // Only one wave may run at a time, so the previous set is cancelled before it is
            // replaced. Its listeners are removed first so its end callback does not start
            // another wave.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        currentAnimation = new AnimatorSet();
        currentAnimation.setDuration(300);
        AnimatorSet animatorSet2 = currentAnimation;
        if (animatorSet2 != null) {
            // The end callback chains the next wave, so expand keeps running in 300 ms steps until
            // collapsed is set.
            AnimatorExtensions.doOnEnd(animatorSet2, new ExpandEndCallback(this, colorTint));
        }
        AnimatorSet animatorSet3 = currentAnimation;
        if (animatorSet3 != null) {
            animatorSet3.playTogether(animations);
        }
        AnimatorSet animatorSet4 = currentAnimation;
        if (animatorSet4 != null) {
            animatorSet4.start();
        }
        if (colorTint) {
            applyTint(R.color.blue_picton, blockColorChange);
        }
    }

    public final void collapse(final boolean colorTint) {
        // collapsed is set before the running set is cancelled, so if the cancelled expand set
        // reports its end, ExpandEndCallback sees the flag and does not start a new wave.
        collapsed = true;
        ArrayList<Animator> animations = new ArrayList<>();
        for (View bar : bars) {
            // Only the end value is given, so each bar animates from its current scale back to its
            // full created height.
            animations.add(ObjectAnimator.ofFloat(bar, "scaleY", 1F));
        }
        AnimatorSet animatorSet = currentAnimation;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        currentAnimation = new AnimatorSet();
        currentAnimation.setDuration(200);
        AnimatorSet animatorSet2 = currentAnimation;
        if (animatorSet2 != null) {
            // When colorTint is true, the callback restores the attribute tint once the bars have
            // settled.
            AnimatorExtensions.doOnEnd(
                    animatorSet2,
                    new CollapseEndCallback(colorTint, this));
        }
        AnimatorSet animatorSet3 = currentAnimation;
        if (animatorSet3 != null) {
            animatorSet3.playTogether(animations);
        }
        AnimatorSet animatorSet4 = currentAnimation;
        if (animatorSet4 != null) {
            animatorSet4.start();
        }
    }

    /**
     * Static accessors let the callback classes read private state: tintColorRes here and
     * collapsed below.
     */
    public static final int access$getTintColorRes(AudioWaveBar audioWaveBar) {
        return audioWaveBar.tintColorRes;
    }

    public static final boolean access$isCollapsed(AudioWaveBar audioWaveBar) {
        return audioWaveBar.collapsed;
    }

    public final void applyTint(int color, boolean blockColorChange) {
        // A locked tint ignores the call, including a request to lock it again.
        if (this.blockColorChange) {
            return;
        }
        // The lock is set before tinting, so this call's color stays applied until the block is
        // cleared.
        if (blockColorChange) {
            this.blockColorChange = true;
        }
        for (View bar : bars) {
            bar.setBackgroundTintList(az.d(getContext(), color));
        }
    }

    public final boolean getBlockColorChange() {
        return blockColorChange;
    }

    public final void setBlockColorChange(boolean z) {
        blockColorChange = z;
    }

    // Starts the next random wave as long as the bar has not been collapsed meanwhile.
    private static final class ExpandEndCallback extends Lambda implements Function0 {
        private final AudioWaveBar bar;
        private final boolean colorTint;

        ExpandEndCallback(AudioWaveBar audioWaveBar, boolean colorTint) {
            super(0);
            this.bar = audioWaveBar;
            this.colorTint = colorTint;
        }

        @Override
        public Object invoke() {
            onAnimationEnd();
            return Unit.INSTANCE;
        }

        public final void onAnimationEnd() {
            if (!AudioWaveBar.access$isCollapsed(bar)) {
                bar.expand(colorTint || bar.getBlockColorChange());
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
