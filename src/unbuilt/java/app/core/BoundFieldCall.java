package app.core;

import java.lang.reflect.Field;

/**
 * Reads the value of a reflected field from a bound target instance.
 */
public final class BoundFieldCall extends FieldCallerBase implements BoundCaller {
    /** Target instance of the field */
    public final Object target;

    /**
     * Constructs an instance.
     *
     * @param field reflected field
     * @param target target instance of the field
     */
    public BoundFieldCall(Field field, Object target) {
        super(field, false);
        this.target = target;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException {
        // A null array is rejected explicitly before checkArguments sees it.
        if (args == null) {
            throw new NullPointerException("args == null");
        }

        checkArguments(args);

        // The arguments are only checked, never used. The value always comes from the bound
        // target.
        return ((Field) field).get(target);
    }
}
