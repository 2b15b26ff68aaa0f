/*
 * A single shared function reference that turns a three-argument Kotlin call into
 * TopicsBinding3.inflate. invoke casts its arguments to a LayoutInflater, a ViewGroup and a
 * Boolean, then returns the binding that inflate creates.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class DefaultTopicParams extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

    /**
     * Arity 3 matches invoke, and the name and signature strings describe the referenced method
     * for Kotlin reflection.
     */
    public static final DefaultTopicParams INSTANCE = new DefaultTopicParams(3, TopicsBinding3.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentSettingsInnerBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater layoutInflater = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        Boolean bool = (Boolean) p2;
        // getClass() acts as a null check here, so a null inflater throws NullPointerException
        // before inflate runs.
        layoutInflater.getClass();
        return TopicsBinding3.inflate(layoutInflater, viewGroup, bool.booleanValue());
    }

    public DefaultTopicParams(int p0, Class p1, String p2, String p3, int p4) {
        super(p0, p1, p2, p3, p4);
    }
}
