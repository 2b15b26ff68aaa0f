/*
 * Parses names made of a known prefix followed by an arity number. The constructor groups function
 * kinds by package name, keeping input order in both the map and each group list. match looks up
 * the group for a package and returns the first kind whose prefix begins the name and whose
 * remainder is all decimal digits, using that number as the arity; otherwise it returns null.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class PrefixNumberMatcher {
    public static final PrefixNumberMatcher DEFAULT = new PrefixNumberMatcher(CollectionOverflow.listOf(new NamedFunctionKind[]{FunctionKind.INSTANCE, SuspendFunctionKind.INSTANCE, KFunctionKind.INSTANCE, KSuspendFunctionKind.INSTANCE}));
    public final LinkedHashMap<QualifiedName, List<NamedFunctionKind>> rulesByType;

    public PrefixNumberMatcher(List<NamedFunctionKind> list) {
        LinkedHashMap<QualifiedName, List<NamedFunctionKind>> map = new LinkedHashMap<>();
        for (NamedFunctionKind namedFunctionKind : list) {
            QualifiedName packageName = namedFunctionKind.packageName;
            List<NamedFunctionKind> group = map.get(packageName);
            if (group == null) {
                group = new ArrayList<>();
                map.put(packageName, group);
            }
            group.add(namedFunctionKind);
        }
        this.rulesByType = map;
    }

    public final KindWithArity match(String str, QualifiedName type) {
        Integer num;
        List<NamedFunctionKind> list = this.rulesByType.get(type);
        if (list != null) {
            for (NamedFunctionKind namedFunctionKind : list) {
                // The prefix comparison is case-sensitive because ignoreCase is false.
                if (StringsKt.startsWith(str, namedFunctionKind.prefix, false)) {
                    String strSubstring = str.substring(namedFunctionKind.prefix.length());
                    // The rest of the name must be a non-empty run of decimal digits.
                    if (strSubstring.length() == 0) {
                        num = null;
                    } else {
                        int index = 0;
                        int value = 0;
                        while (index < strSubstring.length()) {
                            // A character below '0' gives a negative digit and one above '9' gives
                            // 10 or more; either ends the scan.
                            int digit = strSubstring.charAt(index) - '0';
                            if (digit < 0 || digit >= 10) {
                                break;
                            }
                            value = (value * 10) + digit;
                            index++;
                        }
                        // Only a full scan yields a number. With prefix P, the name P12 gives
                        // 1*10+2 = 12, while P1a stops at index 1 of 2 and gives null. Long digit
                        // runs are not range-checked and wrap around int.
                        num = index == strSubstring.length() ? Integer.valueOf(value) : null;
                    }
                    if (num != null) {
                        return new KindWithArity(namedFunctionKind, num.intValue());
                    }
                }
            }
        }
        return null;
    }
}
