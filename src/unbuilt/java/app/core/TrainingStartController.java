package app.core;

import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.presentation.trainings.common.viewpager.items.choice_of_three_listening.AudioWaveBar;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;

/**
 * Drives a listening item: binds its views on bind and plays its word slots on a schedule once
 * active.
 */
public final class TrainingStartController extends ItemController {

    @NonNull
    public final NotificationSwitchState host;

    @NonNull
    public final AudioPlayer callbacks;

    @NonNull
    public final EventTracker scheduler;

    /**
     * -1 means no choice has been selected.
     */
    public int selectedIndex = -1;
    public boolean scheduled;

    public TrainingStartController(
            @NonNull NotificationSwitchState host,
            @NonNull AudioPlayer callbacks,
            @NonNull EventTracker scheduler) {
        super();

        host.getClass();
        this.host = host;

        callbacks.getClass();
        this.callbacks = callbacks;

        scheduler.getClass();
        this.scheduler = scheduler;
    }

    @Override
    public final void onDeactivate() {
        scheduled = false;
        // Clearing scheduled first stops a slot whose callback is already running from queuing the
        // next one.
        scheduler.cancelAll();
    }

    @Override
    public final void onBind() {
        TrainingViewHolder holder = (ChoiceOfThreeListeningViewHolder) holder();
        String query = item().word.text;
        query.getClass();
        ((ListeningItemBinding) holder.binding).wordText.setText(query);

        ChoiceOfThreeListeningViewHolder holder2 = (ChoiceOfThreeListeningViewHolder) holder();
        ArrayList choices = holder2.choiceViews;

        // clear the previous answer before the item is shown again
        if (holder2.hasAnswered) {
            holder2.hasAnswered = false;
            Iterator choiceIterator = CollectionsKt.withIndex(choices).iterator();
            while (true) {
                IndexedIterator indexed = (IndexedIterator) choiceIterator;
                if (!indexed.source.hasNext()) {
                    break;
                }
                ConstraintLayout choice = (ConstraintLayout) ((IndexedValue) indexed.next()).value;
                choice.setBackgroundColor(choice.getContext().getColor(R.color.card_bg_1));
            }
            Iterator barIterator = holder2.waveBars.iterator();
            barIterator.getClass();
            while (barIterator.hasNext()) {
                Object next = barIterator.next();
                next.getClass();
                AudioWaveBar view = (AudioWaveBar) next;
                view.bars.clear();
                // Each bar is rebuilt from scratch in its expanded state, with color changes
                // allowed again.
                view.expanded = true;
                view.blockColorChange = false;
                view.removeAllViews();
                view.createBars();
            }
        }

        ListeningItemBinding binding = (ListeningItemBinding) holder2.binding;

        ViewExtensions.setOnClick(binding.primaryAction, new ListeningButtonClick(holder2, 0));

        ViewExtensions.setOnClick(binding.secondaryAction, new ListeningButtonClick(holder2, 1));

        Iterator choiceClicks = CollectionsKt.withIndex(choices).iterator();
        while (true) {
            IndexedIterator indexed = (IndexedIterator) choiceClicks;
            if (!indexed.source.hasNext()) {
                break;
            }
            IndexedValue choice = (IndexedValue) indexed.next();
            // Choices and their animations share one click type; the last argument, 0 or 1, tells
            // which view was tapped.
            ViewExtensions.setOnClick((View) choice.value, new ListeningChoiceClick(holder2, choice, 0));
        }

        Iterator animationClicks = CollectionsKt.withIndex(holder2.animationViews).iterator();
        while (true) {
            IndexedIterator indexed = (IndexedIterator) animationClicks;
            if (!indexed.source.hasNext()) {
                break;
            }
            IndexedValue animation = (IndexedValue) indexed.next();
            ViewExtensions.setOnClick((View) animation.value, new ListeningChoiceClick(holder2, animation, 1));
        }

        ((ChoiceOfThreeListeningViewHolder) holder()).setButtonsEnabled(false);
    }

    @Override
    public final void onActivate() {
        try {
            activated = true;
            // nothing is played while do-not-disturb is on
            if (Settings.Global.getInt(host.context.getContentResolver(), "zen_mode") != 0) {
                return;
            }
            scheduled = true;
            long slot0 = getSlotTime(0);
            long slot1 = getSlotTime(1);
            long slot2 = getSlotTime(2);
            // Only the first slot is scheduled here; its action carries the next two slot times
            // and schedules them in turn.
            if (scheduled) {
                scheduleAt(slot0, 0, new SlotPlaybackAction(this, slot1, slot2, 0));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final long getSlotTime(int slotIndex) {
        // The item needs at least three slots, indexes 0 to 2, or get throws.
        WordItem slot = (WordItem) item().slots.get(slotIndex);
        return slot.time;
    }

    public final void scheduleAt(long time, int index, Function0 callback) {
        TrainingStartController self = this;
        EventPriority priority = EventPriority.NORMAL;
        ScheduledAction task = (new ScheduledAction(self, index, callback, 4));
        self.scheduler.schedule(time, task, priority);
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
