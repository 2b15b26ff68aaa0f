/*
 * Holds auto-size text settings for a TextView and cleans up arrays of preset sizes. sanitizeSizes
 * sorts the given array and drops non-positive and duplicate values, and isNotEditable reports
 * whether the view is not a CompatEditText.
 */
package app.core;

import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class AutoSizeTextHelper {
    public boolean autoSizeEnabled = false;
    public float maxSize = -1.0f;
    public float minSize = -1.0f;
    public int[] presetSizes = new int[0];
    public float stepSize = -1.0f;
    public int sizeMode = 0;
    public final Context context;
    public final TextView textView;

    static {
        new RectF();
        new ConcurrentHashMap<>();
    }

    public AutoSizeTextHelper(TextView textView) {
        this.textView = textView;
        this.context = textView.getContext();
        new TextSizeStrategy();
    }

    /**
     * Example: {12, 0, 8, 12} is sorted in place to {0, 8, 12, 12}; then 0 and the second 12 are
     * skipped, giving the new array {8, 12}. When nothing is dropped, the same array, now sorted,
     * is returned, and an empty array is returned as is.
     */
    public static int[] sanitizeSizes(int[] iArr) {
        int length = iArr.length;
        if (length != 0) {
            Arrays.sort(iArr);
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (int index = 0; index < length; index++) {
                int size = iArr[index];
                // Binary search over the list is valid because values arrive in ascending order,
                // which keeps the list sorted; a negative result means the size is not present
                // yet.
                if (size > 0 && Collections.binarySearch(arrayList, Integer.valueOf(size)) < 0) {
                    arrayList.add(Integer.valueOf(size));
                }
            }
            // A new array is built only when at least one entry was removed.
            if (length != arrayList.size()) {
                int size = arrayList.size();
                int[] sanitized = new int[size];
                while (i < size) {
                    sanitized[i] = ((Integer) arrayList.get(i)).intValue();
                    i++;
                }
                return sanitized;
            }
        }
        return iArr;
    }

    public final boolean isNotEditable() {
        return !(this.textView instanceof CompatEditText);
    }
}
