/*
 * Coalesces offset updates for a sheet behaviour. updateOffset records the latest pixel value and
 * posts a runnable on the sheet's view for the next animation frame. While posted stays true,
 * further calls only overwrite offset. Kind 0 wraps a BottomSheetBehavior and kind 1 a
 * SideSheetBehavior. Kinds 2 and 3 reuse the same fields to hold other data.
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

// kind 0 works on a BottomSheetBehavior, every other kind is treated as a SideSheetBehavior owner
public final class SheetOffsetUpdater {
    /**
     * Becomes true once the runnable has been posted; while it is true, updates change only
     * offset.
     */
    public boolean posted;
    public int offset;
    public final int kind;
    public Object owner;
    /**
     * Holds the task to post for kinds 0 and 1, and the entries array for kind 3.
     */
    public Object runnable;

    public SheetOffsetUpdater(BottomSheetBehavior bottomSheetBehaviorOwner) {
        this.kind = 0;
        this.owner = bottomSheetBehaviorOwner;
        this.runnable = new TaskRunnable(1, this);
    }

    public SheetOffsetUpdater(SideSheetBehavior sideSheetBehaviorOwner) {
        this.kind = 1;
        this.owner = sideSheetBehaviorOwner;
        this.runnable = new DispatchRunnable(3, this);
    }

    public SheetOffsetUpdater() {
        this.kind = 2;
    }

    public SheetOffsetUpdater(SheetOffsetUpdater parent, EntryItem[] entries, boolean flag, int offset) {
        this.kind = 3;
        this.owner = parent;
        this.runnable = entries;
        // For kind 3, posted instead records that entries exist and flag was set.
        this.posted = entries != null && flag;
        this.offset = offset;
    }

    public void updateOffset(int pixels) {
        switch (this.kind) {
            case 0: {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.owner;
                Reference viewRef = bottomSheetBehavior.viewRef;
                // Without an attached view there is nothing to post to, so the update is dropped
                // and offset keeps its old value.
                if (viewRef != null && viewRef.get() != null) {
                    // offset is written before the posting check, so a pending runnable sees the
                    // newest value. Example: calls with 10 and then 40 before the frame post once
                    // and leave offset at 40.
                    this.offset = pixels;
                    // post the runnable only once until it runs
                    if (!this.posted) {
                        ((View) bottomSheetBehavior.viewRef.get()).postOnAnimation((TaskRunnable) this.runnable);
                        this.posted = true;
                    }
                }
                return;
            }
            default: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
                Reference viewRef = sideSheetBehavior.viewRef;
                if (viewRef != null && viewRef.get() != null) {
                    // Same coalescing as the bottom-sheet case: the newest pixel value wins and
                    // the runnable is posted at most once while posted is true.
                    this.offset = pixels;
                    if (!this.posted) {
                        ((View) sideSheetBehavior.viewRef.get()).postOnAnimation((DispatchRunnable) this.runnable);
                        this.posted = true;
                    }
                }
                return;
            }
        }
    }
}
