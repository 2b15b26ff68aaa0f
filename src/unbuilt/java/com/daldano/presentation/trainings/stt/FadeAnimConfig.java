/*
 * A shared one-argument function object that, given an a5 builder, passes the platform fade-in and
 * fade-out animation resources to its e and f methods and returns n43.a.
 */
package com.daldano.presentation.trainings.stt;

import x.a5;
import x.co0;
import x.j41;
import x.n43;
import x.ry0;

public final class FadeAnimConfig extends j41 implements co0 {
    public static final FadeAnimConfig INSTANCE = new FadeAnimConfig();

    public FadeAnimConfig() {
        super(1);
    }

    public final void configureFadeAnim(a5 animBuilder) {
        ry0.f(animBuilder, "$this$anim");
        animBuilder.e(android.R.anim.fade_in);
        animBuilder.f(android.R.anim.fade_out);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not an a5 fails here with a ClassCastException.
        configureFadeAnim((a5) obj);
        return n43.a;
    }
}
