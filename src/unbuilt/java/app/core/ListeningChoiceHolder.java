/*
 * View holder for a three-option listening exercise. bind shows the item's image and word, stops
 * all three Lottie animations, rebuilds the three audio wave bars when asked, wires click
 * listeners and starts with the confirm button disabled. Options are addressed by index 0 to 2,
 * matching the order of the lazily built view lists, and selectedIndex starts at -1 to mean no
 * choice. postStateUpdate moves state changes onto the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening.AudioWaveBar;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ListeningChoiceHolder extends ItemViewHolder {

    public final ActionDispatcher2 callbacks;
    public final Lazy lottieViews;
    public final Lazy audioWaveBars;
    /**
     * One-shot flag: when set, the next bind resets every wave bar and clears the flag.
     */
    public boolean needsReset;
    public int selectedIndex;

    public ListeningChoiceHolder(ChoiceOfThreeBinding binding, ActionDispatcher2 callbacks) {
        super(binding);
        this.callbacks = callbacks;
        // The lists are built on first access in binding order 1, 2, 3, and that order fixes the
        // index each option's listeners receive.
        lottieViews =
                LazyFactory.lazy(
                        () ->
                                Arrays.asList(
                                        binding.lottie1,
                                        binding.lottie2,
                                        binding.lottie3));
        audioWaveBars =
                LazyFactory.lazy(
                        () -> {
                            AudioWaveBar[] audioWaveBarArr = {
                                    binding.audioWaveBar1,
                                    binding.audioWaveBar2,
                                    binding.audioWaveBar3
                            };
                            ArrayList arrayList = new ArrayList(3);
                            for (int i = 0; i < 3; i++) {
                                arrayList.add(audioWaveBarArr[i]);
                            }
                            return arrayList;
                        });
        selectedIndex = -1;
    }

    @Override
    public final void bind() {
        ChoiceOfThreeBinding choiceOfThreeBinding = (ChoiceOfThreeBinding) binding;
        choiceOfThreeBinding.imageView.setImageResource(((ChoiceOfThreeListeningModel) getItem()).imageRes);
        // The image is clipped to the view's outline.
        choiceOfThreeBinding.imageView.setClipToOutline(true);
        choiceOfThreeBinding.titleTextView.setText(((ChoiceOfThreeListeningModel) getItem()).exerciseModel.word.text);
        Iterator it = getLottieViews().iterator();
        while (it.hasNext()) {
            ColorAnimator.stop((LottieAnimationView) it.next());
        }
        if (needsReset) {
            // The flag is cleared before the reset, so later binds skip the reset until something
            // sets it again.
            needsReset = false;
            Iterator it2 = getAudioWaveBars().iterator();
            while (it2.hasNext()) {
                AudioWaveBar bar = (AudioWaveBar) it2.next();
                // Each bar returns to the card_bg_1 tint and its initial, inactive state; old
                // children are removed before buildWave so the new wave does not stack on top of
                // the previous one.
                bar.setBackgroundTintList(ColorResources.getColorStateList(bar.getContext(), R.color.card_bg_1));
                bar.waveItems.clear();
                bar.initial = true;
                bar.active = false;
                bar.removeAllViews();
                bar.buildWave();
            }
        }
        attachListeners();
        attachListeners();
        ChoiceOfThreeBinding choiceBinding = (ChoiceOfThreeBinding) binding;
        TextView confirmButton = choiceBinding.confirmButton;
        // Every bind disables confirm and dims it to 0.4 alpha.
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(0.4F);
    }

    public final List getAudioWaveBars() {
        return (List) audioWaveBars.getValue();
    }

    public final List getLottieViews() {
        return (List) lottieViews.getValue();
    }

    public final void attachListeners() {
        ChoiceOfThreeBinding choiceOfThreeBinding = (ChoiceOfThreeBinding) binding;
        // Confirm and skip share ChoiceClickListener and are told apart by 0 and 1.
        ViewClickHelper.bindClick(choiceOfThreeBinding.confirmButton, new ChoiceClickListener(this, 0));
        ViewClickHelper.bindClick(choiceOfThreeBinding.skipButton, new ChoiceClickListener(this, 1));
        int index = 0;
        for (Object audioWave : getAudioWaveBars()) {
            index++;
            // The counter is bumped before use and checked for int overflow; index - 1 gives
            // zero-based positions, so the third bar gets 2.
            if (index < 0) CollectionOverflow.throwIndexOverflow();
            ViewClickHelper.bindClick((AudioWaveBar) audioWave, new AudioWaveClickListener(index - 1, 2, this));
        }
        int index2 = 0;
        for (Object lottieView : getLottieViews()) {
            index2++;
            if (index2 < 0) CollectionOverflow.throwIndexOverflow();
            ((LottieAnimationView) lottieView).setOnClickListener(new LottieClickListener(index2 - 1, 0, this));
        }
    }

    public final void postStateUpdate(int index, boolean isSelected) {
        PostStateRunnable runnable = new PostStateRunnable(this, index, isSelected, 0);
        // A Handler on the main looper queues the update onto the UI thread, whatever thread calls
        // this method.
        Handler handler = new Handler(Looper.getMainLooper());
        com.appsflyer.a task = new com.appsflyer.a(9, runnable);
        handler.post(task);
    }
}
