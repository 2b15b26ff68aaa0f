/*
 * A shared one-argument function object that hands four slide animations from the app's resources
 * to an a5 builder, one each to e, f, g and h in that order: in from right, out to left, out to
 * right, in from left. invoke casts its argument to a5 and returns n43.a.
 */
package com.daldano.presentation.trainings.stt;

import com.engbright.R;

import x.a5;
import x.co0;
import x.j41;
import x.n43;
import x.ry0;

public final class SlideAnimConfig extends j41 implements co0 {
    public static final SlideAnimConfig INSTANCE = new SlideAnimConfig();

    public SlideAnimConfig() {
        super(1);
    }

    public final void configureSlideAnim(a5 animBuilder) {
        ry0.f(animBuilder, "$this$anim");
        animBuilder.e(R.anim.slide_in_right);
        animBuilder.f(R.anim.slide_out_left);
        animBuilder.g(R.anim.slide_out_right);
        animBuilder.h(R.anim.slide_in_left);
    }

    @Override
    public Object invoke(Object obj) {
        configureSlideAnim((a5) obj);
        return n43.a;
    }
}
