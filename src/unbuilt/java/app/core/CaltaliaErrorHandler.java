package app.core;

import com.caltalia.sdk.Caltalia;
import com.caltalia.sdk.CaltaliaError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Adapts an CaltaliaError callback: type 0 routes to Caltalia.a, and any other type routes to
 * Caltalia.c, both with the stored callback.
 */
public final class CaltaliaErrorHandler implements Function1 {
    public final int type;
    public final Function2 callback;

    public CaltaliaErrorHandler(Function2 function2, int i) {
        this.type = i;
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        Function2 callback = this.callback;
        CaltaliaError caltaliaError = (CaltaliaError) obj;
        switch (i) {
            case 0:
                return Caltalia.a(callback, caltaliaError);
            default:
                return Caltalia.c(callback, caltaliaError);
        }
    }
}
