/*
 * Predicate that checks an argument key against a fixed Bundle. Mode 0 uses the NavDeepLink check
 * and any other mode uses the NavDestinationImpl check; both return a Boolean.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDeepLink;
import androidx.navigation.internal.NavDestinationImpl;

import kotlin.jvm.functions.Function1;

public final class ArgumentMatchPredicate implements Function1 {
    public final int mode;
    public final Bundle arguments;

    public ArgumentMatchPredicate(int mode, Bundle arguments) {
        this.mode = mode;
        this.arguments = arguments;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Bundle arguments = this.arguments;
        // The argument must be a String; any other type throws ClassCastException.
        String key = (String) arg;
        boolean matchResult;
        switch (mode) {
            case 0:
                matchResult = NavDeepLink.h(arguments, key);
                return matchResult;
            default:
                matchResult = NavDestinationImpl.a(arguments, key);
                return matchResult;
        }
    }
}
