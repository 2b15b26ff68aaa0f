/*
 * Gathers static helpers and two abstract hooks. computeDiff runs a divide-and-conquer Myers diff
 * over a DiffCallback's two lists and collects matching diagonals as Snake objects, sorted with
 * diffComparator. parseClassId and toClassId build ClassId2 values from a slash-separated string
 * or from a QualifiedName. isInstantApp2 caches the PackageManager answer for the last application
 * context it saw. Subclasses supply createChild and getResult.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class FunctionBase2 {
    /**
     * Sorts the snakes that computeDiff collects before they are handed to DiffCalculator.
     */
    public static final ComparatorFactory2 diffComparator = new ComparatorFactory2(11);
    /**
     * isInstantApp2 reads and writes these two fields as a pair; the cached answer holds only for
     * the context stored in appContext.
     */
    public static Context appContext;
    public static Boolean instantAppCache;

    // Myers diff: each range is split at the middle snake found by a forward and a backward search.
    public static DiffCalculator computeDiff(DiffCallback diffCallback) {
        int newListSize = diffCallback.getNewListSize();
        int oldListSize = diffCallback.getOldListSize();
        ArrayList snakes = new ArrayList<>();
        ArrayList stack = new ArrayList<>();
        // The first range covers the whole grid, with x over the new list and y over the old list.
        // Each range popped from the stack is searched for one middle snake.
        Range range = new Range();
        range.startX = 0;
        range.endX = newListSize;
        range.startY = 0;
        range.endY = oldListSize;
        stack.add(range);
        // The arrays are sized for the widest diagonal span of the whole grid. Sizes 3 and 4 give
        // (7+1)/2*2+1 = 9 slots and mid 4, so diagonal k is stored at index k+mid.
        int max = (newListSize + oldListSize + 1) / 2 * 2 + 1;
        int[] forward = new int[max];
        int mid = max / 2;
        int[] backward = new int[max];
        // Ranges that yield no snake are kept here and reused for later splits.
        ArrayList recycled = new ArrayList<>();
        while (!stack.isEmpty()) {
            Range current = (Range) stack.remove(stack.size() - 1);
            Match match;
            search: {
                // A range with zero width or height has nothing to match, so it yields no snake
                // and is recycled.
                if (current.width() >= 1 && current.height() >= 1) {
                    int width = current.width();
                    // A middle snake turns up within ceil((width+height)/2) rounds; for example,
                    // width 3 and height 2 give 3 rounds.
                    int steps = (current.height() + width + 1) / 2;
                    int startX = current.startX;
                    int center = 1 + mid;
                    // Seeds diagonal 1 for both searches, so the d = 0 round reads a valid
                    // starting x at k = 0 and at bk = 0.
                    forward[center] = startX;
                    backward[center] = current.endX;
                    for (int d = 0; d < steps; d++) {
                        // The forward search tests for overlap only when width minus height is
                        // odd, and the backward search only when it is even.
                        boolean checkForward = Math.abs(current.width() - current.height()) % 2 == 1;
                        int delta = current.width() - current.height();
                        int low = -d;
                        int k = low;
                        while (true) {
                            if (k > d) {
                                match = null;
                                break;
                            }
                            int start;
                            int x;
                            // The step comes from diagonal k-1 moving right (x+1) or from k+1
                            // moving down (same x), whichever reached further. At k = -d only the
                            // k+1 source is used, and at k = d only the k-1 source.
                            if (k != low && (k == d || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                start = forward[k - 1 + mid];
                                x = start + 1;
                            } else {
                                start = forward[k + 1 + mid];
                                x = start;
                            }
                            int rangeStartY = current.startY;
                            // Rearranges k = (x - startX) - (y - startY) to get y from x on
                            // diagonal k.
                            int y = x - current.startX + rangeStartY - k;
                            int snakeStartY;
                            // After a down step the snake's recorded start is placed one row up,
                            // so the start includes that step.
                            if (d != 0 && x == start) {
                                snakeStartY = y - 1;
                            } else {
                                snakeStartY = y;
                            }
                            // Follows matching items along the diagonal as far as the range
                            // allows.
                            for (; x < current.endX && y < current.endY && diffCallback.areItemsTheSame(x, y); x++, y++) {}
                            forward[k + mid] = x;
                            if (checkForward) {
                                int backwardK = delta - k;
                                // The forward end has reached or passed the backward reach on the
                                // same diagonal, so this path holds the middle snake.
                                if (backwardK >= low + 1 && backwardK <= d - 1 && backward[backwardK + mid] <= x) {
                                    match = new Match();
                                    match.startX = start;
                                    match.startY = snakeStartY;
                                    match.endX = x;
                                    match.endY = y;
                                    match.reverse = false;
                                    break;
                                }
                            }
                            k += 2;
                        }
                        if (match != null) {
                            break search;
                        }
                        boolean checkBackward = (current.width() - current.height()) % 2 == 0;
                        int backDelta = current.width() - current.height();
                        int bk = low;
                        while (true) {
                            if (bk > d) {
                                match = null;
                                break;
                            }
                            int start;
                            int x;
                            // Mirrors the forward step, but takes the smaller x: it moves left
                            // from bk-1 or up from bk+1.
                            if (bk != low && (bk == d || backward[bk + 1 + mid] >= backward[bk - 1 + mid])) {
                                start = backward[bk - 1 + mid];
                                x = start - 1;
                            } else {
                                start = backward[bk + 1 + mid];
                                x = start;
                            }
                            int y = current.endY - (current.endX - x - bk);
                            int snakeEndY = d != 0 && x == start ? y + 1 : y;
                            // Walks backward while the items just before x and y match.
                            for (; x > current.startX && y > current.startY && diffCallback.areItemsTheSame(x - 1, y - 1); x--, y--) {}
                            backward[bk + mid] = x;
                            if (checkBackward) {
                                int forwardK = backDelta - bk;
                                // The backward end has reached or passed the forward reach on the
                                // matching diagonal, which closes the middle snake from this side.
                                if (forwardK >= low && forwardK <= d && forward[forwardK + mid] >= x) {
                                    match = new Match();
                                    match.startX = x;
                                    match.startY = y;
                                    match.endX = start;
                                    match.endY = snakeEndY;
                                    match.reverse = true;
                                    break;
                                }
                            }
                            bk += 2;
                        }
                        if (match != null) {
                            break search;
                        }
                    }
                }
                // Reached when the range is empty or no round finds an overlap, so the range is
                // recycled.
                match = null;
            }
            if (match != null) {
                if (match.size() > 0) {
                    // When the match's x and y spans differ, it includes one non-diagonal step,
                    // which is trimmed off. A reverse match keeps that step at its end, so its
                    // start stays as it is. A forward match from (2,3) to (4,6) has spans 2 and 3,
                    // so it began with a down step and its snake starts at (2,4).
                    if (match.endY - match.startY != match.endX - match.startX) {
                        if (match.reverse) {
                            snakes.add(new Snake(match.startX, match.startY, match.size()));
                        } else {
                            int xDiff = match.endX - match.startX;
                            int yDiff = match.endY - match.startY;
                            if (yDiff > xDiff) {
                                snakes.add(new Snake(match.startX, match.startY + 1, match.size()));
                            } else {
                                snakes.add(new Snake(match.startX + 1, match.startY, match.size()));
                            }
                        }
                    } else {
                        snakes.add(new Snake(match.startX, match.startY, match.endX - match.startX));
                    }
                }
                Range next;
                if (recycled.isEmpty()) {
                    next = new Range();
                } else {
                    next = (Range) recycled.remove(recycled.size() - 1);
                }
                // The part before the match and the part after it become two new ranges. current
                // is reused for the part after the match, and it is pushed last, so it is popped
                // first.
                next.startX = current.startX;
                next.startY = current.startY;
                next.endX = match.startX;
                next.endY = match.startY;
                stack.add(next);
                current.endX = current.endX;
                current.endY = current.endY;
                current.startX = match.endX;
                current.startY = match.endY;
                stack.add(current);
            } else {
                recycled.add(current);
            }
        }
        // Snakes are found in search order rather than list order, so they are sorted before the
        // result is built.
        Collections.sort(snakes, diffComparator);
        return new DiffCalculator(diffCallback, snakes, forward, backward);
    }

    public abstract FunctionBase2 createChild(String name, Function1 function);

    /**
     * The text before slashIndex becomes the package name, with slashes turned into dots, and the
     * rest becomes the class name. When there is no slash the package name is empty.
     */
    public static ClassId2 parseClassId(String fqNameString, boolean isLocal) {
        Intrinsics.checkNotNullParameter(fqNameString, "fqNameString");
        int backtickIndex = StringsKt.C(fqNameString, '`', 0, 6);
        int slashIndex = StringsKt.G(fqNameString, backtickIndex == -1 ? fqNameString.length() : backtickIndex, "/", 4);
        String packageName = "";
        String className;
        if (slashIndex == -1) {
            className = kotlin.text.c.l(fqNameString, "`", "");
        } else {
            packageName = fqNameString.substring(0, slashIndex).replace('/', '.');
            className = kotlin.text.c.l(fqNameString.substring(slashIndex + 1), "`", "");
        }
        return new ClassId2(new QualifiedName(packageName), new QualifiedName(className), isLocal);
    }

    /**
     * Synchronized on the class, so the context and the answer are updated together. The cached
     * answer is reused only for the same application context object; any other context triggers a
     * new lookup.
     */
    public static final synchronized boolean isInstantApp2(Context context) {
        boolean booleanValue;
        synchronized (FunctionBase2.class) {
            Context applicationContext = context.getApplicationContext();
            Boolean cached = instantAppCache;
            if (appContext != null && cached != null && appContext == applicationContext) {
                return cached.booleanValue();
            }
            // Cleared before the lookup, so a failing isInstantApp call leaves no answer that
            // could be paired with a context.
            instantAppCache = null;
            PackageManager packageManager = applicationContext.getPackageManager();
            booleanValue = packageManager.isInstantApp();
            instantAppCache = Boolean.valueOf(booleanValue);
            appContext = applicationContext;
        }
        return booleanValue;
    }

    /**
     * Uses fqName's parent as the package part and the short name of its unsafeName as the class
     * part.
     */
    public static final ClassId2 toClassId(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "<this>");
        return new ClassId2(fqName.parent(), fqName.unsafeName.shortName());
    }

    public abstract Object getResult();
}
