/*
 * Function reference to Member.isSynthetic: invoke casts its argument to Member and returns,
 * boxed, whether it is synthetic. A null argument throws NullPointerException, and a non-Member
 * throws ClassCastException.
 */
package app.core;

import java.lang.reflect.Member;

import kotlin.jvm.functions.Function1;

public final class IsSyntheticPredicate extends FunctionRefImpl implements Function1 {
    public static final IsSyntheticPredicate INSTANCE = new IsSyntheticPredicate(1, Member.class, "isSynthetic", "isSynthetic()Z", 0);

    public IsSyntheticPredicate(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        member.getClass();
        return Boolean.valueOf(member.isSynthetic());
    }
}
