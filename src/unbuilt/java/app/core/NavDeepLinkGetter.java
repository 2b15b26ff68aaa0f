/*
 * Turns one of eight static NavDeepLink methods, chosen by kind, into a no-argument Function0
 * bound to a single link. The method runs only when invoke is called, not when the object is
 * built.
 */
package app.core;

import androidx.navigation.NavDeepLink;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NavDeepLinkGetter implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ NavDeepLink link;

    public /* synthetic */ NavDeepLinkGetter(NavDeepLink navDeepLink, int kind) {
        this.kind = kind;
        this.link = navDeepLink;
    }

    @Override // kotlin.jvm.functions.Function0
    public final /* synthetic */ Object invoke() {
        NavDeepLink navDeepLink = this.link;
        // The link is read once from the field and passed to whichever static method the kind
        // selects.
        switch (this.kind) {
            case 0:
                return NavDeepLink.d(navDeepLink);
            case 1:
                return NavDeepLink.c(navDeepLink);
            case 2:
                return NavDeepLink.a(navDeepLink);
            case 3:
                return NavDeepLink.i(navDeepLink);
            case 4:
                return NavDeepLink.g(navDeepLink);
            case 5:
                return NavDeepLink.b(navDeepLink);
            case 6:
                return NavDeepLink.f(navDeepLink);
            // Any kind outside 0 to 6 also ends up here.
            default:
                return NavDeepLink.e(navDeepLink);
        }
    }
}
