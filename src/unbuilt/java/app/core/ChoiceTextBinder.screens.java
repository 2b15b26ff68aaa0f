// The image and listening kinds of ChoiceTextBinder (kinds 0 and 1) and its main-thread helper: the
// vocabulary test's data has no image or listening questions (TaskType), so they wait here,
// out of the build, and go back into ChoiceTextBinder when those questions come in.
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ChoiceTextBinderScreenParts {
    /**
     * Kind 0 binds the image question and kind 1 the listening question. Any other kind returns
     * without binding anything.
     */
    public final void bind() {
        switch (this.kind) {
            case 0:
                bindImageChoice(this);
                return;
            case 1:
                bindListeningChoice(this);
                return;
        }
    }

    /**
     * Builds the image variant with kind 0. source and renderer keep the given choice source and
     * touch feedback binder.
     */
    public ChoiceTextBinder(ImageChoiceBinding imageChoiceBinding, ImageChoiceSource imageChoiceSource, TouchFeedbackBinder touchFeedbackBinder) {
        super(imageChoiceBinding);
        kind = 0;
        this.source = imageChoiceSource;
        this.renderer = touchFeedbackBinder;
        // The list of option views is built lazily on first bind, not when the holder is made.
        this.items = LazyFactory.create(new LazyInitializer(14, imageChoiceBinding));
    }

    /**
     * Builds the listening variant with kind 1. Its option views are created lazily from the
     * listening binding.
     */
    public ChoiceTextBinder(ListeningChoiceBinding listeningChoiceBinding, SharedTimerProvider sharedTimerProvider, TouchFeedbackBinder touchFeedbackBinder) {
        super(listeningChoiceBinding);
        kind = 1;
        this.source = sharedTimerProvider;
        this.renderer = touchFeedbackBinder;
        this.items = LazyFactory.create(new FunctionAction(listeningChoiceBinding, 2));
    }

    private static void bindImageChoice(ChoiceTextBinder choiceTextViewHolder) {
        // Views and options are paired in order; when counts differ, the extras on the longer side
        // are left untouched.
        List list = (List) choiceTextViewHolder.items.getValue();
        // The options come from the current item's exercise model, so getItem must already hold an
        // ImageChoiceModel.
        List<WordItem> list2 = (List) ((ImageChoiceModel) choiceTextViewHolder.getItem()).exerciseModel.options;
        Iterator it = list.iterator();
        Iterator it2 = list2.iterator();
        // The result list is only filled with Unit, so its size ends up as the number of pairs; 10
        // is the size used when a collection's size is unknown.
        ArrayList arrayList = new ArrayList(Math.min(CollectionUtils2.collectionSizeOrDefault(list, 10), CollectionUtils2.collectionSizeOrDefault(list2, 10)));
        // For example, four option views and three options bind three views, and the fourth keeps
        // its earlier text and listener.
        while (it.hasNext() && it2.hasNext()) {
            Object next = it.next();
            WordItem wordItem = (WordItem) it2.next();
            TextView textView = (TextView) next;
            // Image exercise shows the word on each option and the translation as the title.
            textView.setText(wordItem.word);
            // Each option view gets its own listener that carries the holder, the word and the
            // view.
            ViewClickHelper.onClick(textView, new WordClickListener(choiceTextViewHolder, wordItem, textView, 3));
            // Colour and tint are reset on each bind, so a recycled holder drops any marking from
            // an earlier answer.
            textView.setTextColor(ColorAnimator.getColor(textView, R.color.text_primary));
            textView.setBackgroundTintList(AndroidCompatUtils.getColorStateList(textView.getContext(), R.color.transparent0));
            // Touch feedback is attached again on every bind, using the default style.
            choiceTextViewHolder.renderer.attach(textView, TouchFeedbackStyle.DEFAULT);
            arrayList.add(Unit.INSTANCE);
        }
        ImageChoiceBinding imageChoiceBinding = (ImageChoiceBinding) choiceTextViewHolder.binding;
        imageChoiceBinding.imageView.setImageResource(((ImageChoiceModel) choiceTextViewHolder.getItem()).imageRes);
        // Clipping to the outline only changes the drawing when the image view has an outline.
        imageChoiceBinding.imageView.setClipToOutline(true);
        imageChoiceBinding.titleTextView.setText(((ImageChoiceModel) choiceTextViewHolder.getItem()).exerciseModel.target.translation);
        // The action button's listener is set on each bind and captures the holder.
        ViewClickHelper.onClick(imageChoiceBinding.actionButton, new ChipClickListener(17, choiceTextViewHolder));
    }

    private static void bindListeningChoice(ChoiceTextBinder choiceTextViewHolder) {
        // The binding is cast to the listening type, so this is only valid for kind 1 holders.
        ListeningChoiceBinding listeningChoiceBinding = (ListeningChoiceBinding) choiceTextViewHolder.binding;
        // Listeners go on before the options are bound, so the sound controls work even when there
        // are no options.
        ViewClickHelper.onTap(listeningChoiceBinding.soundView, new ListeningChoiceClickListener(choiceTextViewHolder, listeningChoiceBinding, 0));
        LottieAnimationView animationView = listeningChoiceBinding.animationView;
        ViewClickHelper.onTap(animationView, new ListeningChoiceClickListener(choiceTextViewHolder, listeningChoiceBinding, 1));
        // The same colour filter call is applied to both the animation view and the sound view.
        ColorAnimator.applyColorFilter(animationView);
        ColorAnimator.applyColorFilter(listeningChoiceBinding.soundView);
        ViewClickHelper.onTap(listeningChoiceBinding.actionButton, new ChipClickListener(18, choiceTextViewHolder));
        // The views and options are paired in order, as in the image variant, and the extras on
        // the longer side are left as they were.
        List list = (List) choiceTextViewHolder.items.getValue();
        List<WordItem> list2 = (List) ((ChoiceOfFourListeningModel) choiceTextViewHolder.getItem()).exerciseModel.options;
        Iterator it = list.iterator();
        Iterator it2 = list2.iterator();
        ArrayList arrayList = new ArrayList(Math.min(CollectionUtils2.collectionSizeOrDefault(list, 10), CollectionUtils2.collectionSizeOrDefault(list2, 10)));
        while (it.hasNext() && it2.hasNext()) {
            Object next = it.next();
            WordItem wordItem = (WordItem) it2.next();
            TextView textView = (TextView) next;
            // Listening options show the translation, whereas image options show the word.
            textView.setText(wordItem.translation);
            textView.setTextColor(ColorAnimator.getColor(textView, R.color.text_primary));
            textView.setBackgroundTintList(AndroidCompatUtils.getColorStateList(textView.getContext(), R.color.transparent0));
            // Option taps go through onTap here, while the image variant uses onClick.
            ViewClickHelper.onTap(textView, new WordClickListener(choiceTextViewHolder, wordItem, textView, 4));
            choiceTextViewHolder.renderer.attach(textView, TouchFeedbackStyle.DEFAULT);
            // The colour is set twice and the tint is replaced by button_test_bg; the later calls
            // win.
            ColorAnimator.setTextColorRes(textView, R.color.text_primary);
            textView.setBackgroundTintList(AndroidCompatUtils.getColorStateList(textView.getContext(), R.color.button_test_bg));
            arrayList.add(Unit.INSTANCE);
        }
    }

    /**
     * Posts to the main looper, so the action runs later even when called from the main thread.
     */
    public static void runOnMainThread(Function0 action) {
        // A new Handler is made on each call. The action is wrapped in a FunctionRunnable and
        // queued, so several calls run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(new FunctionRunnable(1, action));
    }

}
