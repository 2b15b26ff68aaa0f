/*
 * Turns the matching runs of old and new items (snakes) into status codes for each item, and then
 * into remove, insert, move and change events. The constructor adds empty guard snakes at the
 * start and at the list ends, marks each item inside a snake as matched, and pairs leftover old
 * and new items that the callback calls the same item as moves. dispatchUpdatesTo walks the snakes
 * from last to first, merges neighbouring removes or inserts, and holds back each move until both
 * its ends have been seen.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffCalculator {
    public final DiffCallback callback;
    public final int[] newItemStatuses;
    public final int newSize;
    public final boolean detectMoves;
    public final int oldSize;
    public final int[] oldItemStatuses;
    public final ArrayList snakes;

    // Each status packs the matched position in the high bits and a flag in the low four bits.
    public DiffCalculator(DiffCallback diffCallback, ArrayList snakeList, int[] oldStatuses, int[] newStatuses) {
        Snake firstSnake;
        this.snakes = snakeList;
        this.oldItemStatuses = oldStatuses;
        this.newItemStatuses = newStatuses;
        // Zero means an item is not matched yet. The arrays must cover the old and new list sizes.
        Arrays.fill(oldStatuses, 0);
        Arrays.fill(newStatuses, 0);
        this.callback = diffCallback;
        this.oldSize = diffCallback.getOldListSize();
        this.newSize = diffCallback.getNewListSize();
        this.detectMoves = true;
        if (snakeList.isEmpty()) {
            firstSnake = null;
        } else {
            firstSnake = (Snake) snakeList.get(0);
        }
        // An empty snake at (0,0) is put first when needed, so the gap before the first real snake
        // is handled like any other gap.
        if (firstSnake == null || firstSnake.startOld != 0 || firstSnake.startNew != 0) {
            snakeList.add(0, new Snake(0, 0, 0));
        }
        // An empty snake at (oldSize,newSize) closes the trailing gap. Its size of zero means it
        // never writes to the status arrays.
        snakeList.add(new Snake(this.oldSize, this.newSize, 0));
        Iterator it = snakeList.iterator();
        while (it.hasNext()) {
            Snake snake = (Snake) it.next();
            for (int offset = 0; offset < snake.size; offset++) {
                int oldPos = snake.startOld + offset;
                int newPos = snake.startNew + offset;
                // Flag 1 marks a matched item with the same content, and flag 2 one whose content
                // changed. For example, old item 3 matched to new item 5 with changed content
                // gives (5<<4)|2 = 82.
                int flag = 2;
                if (this.callback.areContentsTheSame(oldPos, newPos)) {
                    flag = 1;
                }
                this.oldItemStatuses[oldPos] = (newPos << 4) | flag;
                this.newItemStatuses[newPos] = (oldPos << 4) | flag;
            }
        }
        if (this.detectMoves) {
            int oldPos = 0;
            for (Snake snake : (ArrayList<Snake>) this.snakes) {
                // Goes only through the gap of old items between the previous snake and this one.
                while (oldPos < snake.startOld) {
                    // Each old item still unmatched searches the unmatched new items in every gap
                    // for one that the callback calls the same item.
                    if (this.oldItemStatuses[oldPos] == 0) {
                        int size = this.snakes.size();
                        int newPos = 0;
                        int snakeIndex = 0;
                        search:
                        while (true) {
                            if (snakeIndex >= size) {
                                break;
                            }
                            Snake candidate = (Snake) this.snakes.get(snakeIndex);
                            // Checks only the new items in the gap before the candidate snake,
                            // then skips past the snake's body.
                            while (newPos < candidate.startNew) {
                                if (this.newItemStatuses[newPos] == 0 && this.callback.areItemsTheSame(oldPos, newPos)) {
                                    // Flag 8 marks a move with the same content and flag 4 a move
                                    // with changed content. Both stay inside mask 12, which the
                                    // dispatch uses to spot moves.
                                    int flag = this.callback.areContentsTheSame(oldPos, newPos) ? 8 : 4;
                                    this.oldItemStatuses[oldPos] = (newPos << 4) | flag;
                                    this.newItemStatuses[newPos] = flag | (oldPos << 4);
                                    break search;
                                }
                                newPos++;
                            }
                            newPos = candidate.startNew + candidate.size;
                            snakeIndex++;
                        }
                    }
                    oldPos++;
                }
                oldPos = snake.startOld + snake.size;
            }
        }
    }

    /**
     * Removes and returns the first pending record with this owner position and kind, or null.
     * Only records queued after a match are shifted by one: down for a removal and up for an
     * insertion.
     */
    public static PostponedUpdate takeMatchingRecord(ArrayDeque pendingUpdates, int position, boolean removal) {
        Iterator it = pendingUpdates.iterator();
        PostponedUpdate match = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PostponedUpdate candidate = (PostponedUpdate) it.next();
            if (candidate.ownerPosition == position && candidate.removal == removal) {
                it.remove();
                match = candidate;
                break;
            }
        }
        while (it.hasNext()) {
            PostponedUpdate other = (PostponedUpdate) it.next();
            if (removal) {
                other.currentPosition--;
            } else {
                other.currentPosition++;
            }
        }
        return match;
    }

    public final void dispatchUpdatesTo(ListUpdateTarget target) {
        int lastPosition;
        BatchingListUpdateCallback batchingCallback = new BatchingListUpdateCallback(target);
        ArrayDeque pendingUpdates = new ArrayDeque();
        ArrayList snakes = this.snakes;
        // Follows the size of the list as events are applied, starting from the old size.
        int currentListSize = this.oldSize;
        int newPos = this.newSize;
        int oldPos = currentListSize;
        // Walking backwards means each event lands at or below positions already handled, so
        // earlier positions stay valid.
        for (int snakeIndex = snakes.size() - 1; snakeIndex >= 0; snakeIndex--) {
            Snake snake = (Snake) snakes.get(snakeIndex);
            int startOld = snake.startOld;
            int snakeSize = snake.size;
            int endOld = startOld + snakeSize;
            int startNew = snake.startNew;
            int endNew = startNew + snakeSize;
            while (oldPos > endOld) {
                oldPos--;
                int status = this.oldItemStatuses[oldPos];
                // A moved old item looks for a held-back insertion at its target. If there is
                // none, it holds back its own removal instead.
                if ((status & 12) != 0) {
                    int movedTo = status >> 4;
                    PostponedUpdate postponed = takeMatchingRecord(pendingUpdates, movedTo, false);
                    if (postponed != null) {
                        // Held-back positions are stored as the distance from the end. With size
                        // 10 and a distance of 2, this gives position 7.
                        int updatedPos = currentListSize - postponed.currentPosition - 1;
                        batchingCallback.onMoved(oldPos, updatedPos);
                        if ((status & 4) != 0) {
                            batchingCallback.onChanged(updatedPos, 1, this.callback.getChangePayload(oldPos, movedTo));
                        }
                    } else {
                        // Measured from the end, because later events at lower positions do not
                        // change that distance.
                        pendingUpdates.add(new PostponedUpdate(oldPos, true, currentListSize - oldPos - 1));
                    }
                } else {
                    // Merges with the pending remove when that remove starts at oldPos or
                    // oldPos+1. Removing 5 and then 4 becomes one remove at 4 with count 2.
                    if (batchingCallback.lastEventType != 2 || (lastPosition = batchingCallback.lastEventPosition) < oldPos || lastPosition > oldPos + 1) {
                        batchingCallback.dispatchLastEvent();
                        batchingCallback.lastEventPosition = oldPos;
                        batchingCallback.lastEventCount = 1;
                        batchingCallback.lastEventType = 2;
                    } else {
                        batchingCallback.lastEventCount++;
                        batchingCallback.lastEventPosition = oldPos;
                    }
                    currentListSize--;
                }
            }
            while (newPos > endNew) {
                newPos--;
                int status = this.newItemStatuses[newPos];
                if ((status & 12) != 0) {
                    int movedFrom = status >> 4;
                    PostponedUpdate postponed = takeMatchingRecord(pendingUpdates, movedFrom, true);
                    if (postponed == null) {
                        // Held back as an insertion at oldPos, stored as its distance from the
                        // end.
                        pendingUpdates.add(new PostponedUpdate(newPos, false, currentListSize - oldPos));
                    } else {
                        batchingCallback.onMoved(currentListSize - postponed.currentPosition - 1, oldPos);
                        if ((status & 4) != 0) {
                            batchingCallback.onChanged(oldPos, 1, this.callback.getChangePayload(movedFrom, newPos));
                        }
                    }
                } else {
                    // Merges with the pending insert when oldPos lies within lastPosition to
                    // lastPosition plus count.
                    if (batchingCallback.lastEventType != 1 || oldPos < (lastPosition = batchingCallback.lastEventPosition) || oldPos > lastPosition + batchingCallback.lastEventCount) {
                        batchingCallback.dispatchLastEvent();
                        batchingCallback.lastEventPosition = oldPos;
                        batchingCallback.lastEventCount = 1;
                        batchingCallback.lastEventType = 1;
                    } else {
                        batchingCallback.lastEventCount++;
                        // Keeps the lowest position as the start of the merged insert.
                        batchingCallback.lastEventPosition = Math.min(oldPos, lastPosition);
                    }
                    currentListSize++;
                }
            }
            int snakeNewPos = startNew;
            int snakeOldPos = startOld;
            for (int offset = 0; offset < snakeSize; offset++) {
                // Items in a snake whose content changed (flag 2) each report a change at their
                // old position.
                if ((this.oldItemStatuses[snakeOldPos] & 15) == 2) {
                    batchingCallback.onChanged(snakeOldPos, 1, this.callback.getChangePayload(snakeOldPos, snakeNewPos));
                }
                snakeOldPos++;
                snakeNewPos++;
            }
            // The next gap ends where this snake starts.
            newPos = startNew;
            oldPos = startOld;
        }
        // Sends the last merged remove or insert that is still pending.
        batchingCallback.dispatchLastEvent();
    }
}
