/*
 * Adapts a NavDeepLink into a one-argument Kotlin function that takes a String and returns a
 * Boolean from one of two NavDestinationImpl checks, chosen by matchType.
 */
package app.core;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

public final class DeepLinkMatcher implements Function1 {
    public final int matchType;
    public final NavDeepLink link;

    public DeepLinkMatcher(NavDeepLink navDeepLink, int i) {
        this.matchType = i;
        this.link = navDeepLink;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.matchType;
        NavDeepLink navDeepLink = this.link;
        String str = (String) obj;
        // matchType 0 uses d; any other value, not only 1, uses c.
        switch (i) {
            case 0:
                return Boolean.valueOf(NavDestinationImpl.d(navDeepLink, str));
            default:
                return Boolean.valueOf(NavDestinationImpl.c(navDeepLink, str));
        }
    }
}
