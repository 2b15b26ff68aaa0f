/*
 * Static helpers that reshape multi-line strings. indentLines maps a sequence built from the input
 * through a function carrying a four-space string and joins the results with newlines. trimIndent
 * and trimMargin share one pattern: split the input, drop a first or last element that passes the
 * StringsKt.E test, rewrite the others, and join them with "\n" into a StringBuilder presized to
 * the input length. trimIndent cuts a common count of leading characters, while trimMargin cuts up
 * to a "|" marker.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public class TextIndent extends TextUtilsBase {
    public TextIndent() {
        super(0);
    }

    public static String indentLines(String str) {
        return SequenceOps.join(SequenceOps.map(new SwitchingSequence(5, str), new SwitchingFunction("    ", 6)), "\n");
    }

    public static String trimIndent(String str) {
        int i;
        Comparable comparable;
        List lines = StringsKt.H(str);
        ArrayList arrayList = new ArrayList();
        // Only elements for which E is false set the common width; other middle elements are still
        // output, trimmed by the same amount.
        for (Object next : lines) {
            if (!StringsKt.E((String) next)) {
                arrayList.add(next);
            }
        }
        // Leading whitespace width of every non-blank line
        ArrayList arrayList2 = new ArrayList(CollectionOps.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (true) {
            // i is reset at the top of each pass, so when the iterator runs out the loop exits
            // with i at 0, which the output loop below uses as its starting index.
            i = 0;
            if (!it.hasNext()) {
                break;
            }
            String str2 = (String) it.next();
            int length = str2.length();
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                } else if (!CharsKt.b(str2.charAt(i))) {
                    break;
                } else {
                    i++;
                }
            }
            // An element whose every character passes CharsKt.b counts its full length, so a
            // three-character such element gives 3.
            if (i == -1) {
                i = str2.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        // Keeps the smallest width; for widths 4, 2 and 6 it ends at 2, so each kept element loses
        // two leading characters.
        Iterator it2 = arrayList2.iterator();
        if (!it2.hasNext()) {
            comparable = null;
        } else {
            comparable = (Comparable) it2.next();
            while (it2.hasNext()) {
                Comparable comparable2 = (Comparable) it2.next();
                if (comparable.compareTo(comparable2) > 0) {
                    comparable = comparable2;
                }
            }
        }
        Integer num = (Integer) comparable;
        // With no qualifying elements the minimum is null and nothing is cut.
        int intValue = num != null ? num.intValue() : 0;
        int length2 = str.length();
        lines.size();
        int size = lines.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        for (Object next2 : lines) {
            int i2 = i + 1;
            // The index only goes negative if counting wraps past Integer.MAX_VALUE.
            if (i < 0) {
                IndexChecks.throwIndexOverflow();
                throw null;
            }
            String str4 = (String) next2;
            String str3;
            // Blank first and last lines are dropped
            if (i != 0 && i != size || !StringsKt.E(str4)) {
                str3 = StringOps.drop(intValue, str4);
            } else {
                str3 = null;
            }
            if (str3 != null) {
                arrayList3.add(str3);
            }
            i = i2;
        }
        StringBuilder sb = new StringBuilder(length2);
        CollectionsKt.L(arrayList3, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        if (!StringsKt.E("|")) {
            List lines = StringsKt.H(str);
            int length = str.length();
            lines.size();
            int size = lines.size() - 1;
            ArrayList arrayList = new ArrayList();
            int i2 = 0;
            for (Object next : lines) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    IndexChecks.throwIndexOverflow();
                    throw null;
                }
                String str2 = (String) next;
                if (i2 != 0 && i2 != size || !StringsKt.E(str2)) {
                    int length2 = str2.length();
                    // i4 becomes the index of the first character failing CharsKt.b, or -1 if
                    // there is none.
                    int i4 = 0;
                    while (true) {
                        if (i4 >= length2) {
                            i4 = -1;
                            break;
                        } else if (!CharsKt.b(str2.charAt(i4))) {
                            break;
                        } else {
                            i4++;
                        }
                    }
                    // Cut everything up to and including the margin prefix after leading whitespace
                    String substring;
                    // An element without a match, or made only of characters passing b, is kept
                    // unchanged.
                    if (i4 == -1 || !kotlin.text.c.m(i4, str2, "|", false)) {
                        substring = null;
                    } else {
                        // For "  |abc", i4 is 2 and, when the check passes, the element becomes
                        // substring(3), which is "abc".
                        substring = str2.substring("|".length() + i4);
                    }
                    if (substring != null) {
                        str2 = substring;
                    }
                } else {
                    str2 = null;
                }
                if (str2 != null) {
                    arrayList.add(str2);
                }
                i2 = i3;
            }
            StringBuilder sb = new StringBuilder(length);
            CollectionsKt.L(arrayList, sb, "\n", null, null, null, 124);
            return sb.toString();
        }
        // Reached only when the check on the prefix fails; the null return follows in case
        // failArgument returns.
        Preconditions2.failArgument("marginPrefix must be non-blank string.");
        return null;
    }

    public TextIndent(int i) {
        super(0);
    }
}
