/*
 * Wraps an object that has getType and getAccessor methods and calls them by reflection. Both
 * Method handles are looked up once, from the first target's class, and stored in the static
 * RecordComponentCache.cache shared by all instances. getAccessorMethod returns the accessor
 * Method, and getType wraps the returned Class in a ClassReflectType. A failed lookup is cached as
 * nulls, and from then on both calls throw NoSuchMethodError.
 */
package app.core;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class MemberAccessor extends ReflectMember {
    public final Object target;

    public MemberAccessor(Object target) {
        // getClass() rejects a null target with NullPointerException at construction.
        target.getClass();
        this.target = target;
    }

    @Override
    public final Member getAccessorMethod() {
        try {
            Object target = this.target;
            ValueHolder cache = RecordComponentCache.cache;
            Method accessor = null;
            // Both handles are looked up together, so if either method is missing both entries are
            // null and both accessor calls fail.
            if (cache == null) {
                Class targetClass = target.getClass();
                try {
                    cache = new ValueHolder(13, targetClass.getMethod("getType"), targetClass.getMethod("getAccessor"), false);
                } catch (NoSuchMethodException e) {
                    cache = new ValueHolder(13, null, null, false);
                }
                RecordComponentCache.cache = cache;
            }
            // second holds the getAccessor handle and first holds getType, matching the order they
            // are passed to ValueHolder.
            Method getAccessor = (Method) cache.second;
            if (getAccessor != null) {
                Object result = getAccessor.invoke(target);
                // A null result from the call throws NullPointerException here, and the catch
                // rethrows it unchanged.
                result.getClass();
                accessor = (Method) result;
            }
            if (accessor == null) {
                throw new NoSuchMethodError("Can't find `getAccessor` method");
            }
            return accessor;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final ReflectType getType() {
        try {
            Object target = this.target;
            ValueHolder cache = RecordComponentCache.cache;
            Class type = null;
            if (cache == null) {
                Class targetClass = target.getClass();
                try {
                    cache = new ValueHolder(13, targetClass.getMethod("getType"), targetClass.getMethod("getAccessor"), false);
                } catch (NoSuchMethodException e) {
                    cache = new ValueHolder(13, null, null, false);
                }
                RecordComponentCache.cache = cache;
            }
            Method getType = (Method) cache.first;
            if (getType != null) {
                Object result = getType.invoke(target);
                result.getClass();
                type = (Class) result;
            }
            if (type == null) {
                throw new NoSuchMethodError("Can't find `getType` method");
            }
            return new ClassReflectType(type);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
