/*
 * Maps a Throwable to a fallback result chosen by the kind fixed at construction. Kinds 2 to 8,
 * 10, 11 and 13 to 16 print the stack trace and return 0; kinds 9 and 12 return an empty
 * collection without printing; any other kind returns Boolean.FALSE. Static helpers throw
 * SneakyError or SneakyException through a generic rethrow that skips checked-exception rules, or
 * throw IllegalArgumentException with a built message.
 */
package app.core;

public final class ThrowableMapper implements Mapper {

    /**
     * Selects the switch branch in apply; values outside 2 to 16 fall to the default branch.
     */
    public final int kind;

    public ThrowableMapper(int kind) {
        this.kind = kind;
    }

    /**
     * The catch receives the SneakyError just thrown and rethrows that same object, so callers see
     * SneakyError itself and the method never returns normally.
     */
    public static void throwSneakyError(String message) {
        try {
            throw new SneakyError(message);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }
    /**
     * Appends obj to the caller's builder, which changes it, then throws with the full text. For
     * example, a builder holding "bad id: " and obj 42 gives the message "bad id: 42".
     */
    public static void failWithMessage(StringBuilder message, Object obj) {
       message.append(obj);
        String msg = message.toString();
        throw new IllegalArgumentException(msg.toString());
    }
    public static void throwSneakyException(String str) {
        try {
            throw new SneakyException(str);
        } catch (Throwable e) {
            throw  rethrowUnchecked(e);
        }
    }


    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The cast to T is erased, so nothing is checked at run time and t leaves unchanged. The
        // RuntimeException return type exists only so callers can write throw.
        throw (T) t;
    }


    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        // An argument that is not a Throwable fails this cast, and getClass in each branch throws
        // NullPointerException for null.
        Throwable it = (Throwable) obj;
        switch (i) {
            case 2: {
                it.getClass();
                it.printStackTrace();
                // The 0 is boxed, so callers get an Integer here, and an empty collection or
                // Boolean.FALSE from the other branches.
                return 0;
            }
            case 3: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 4: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 5: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 6: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 7: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 8: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 9: {
                it.getClass();
                return EmptyCollections.EMPTY;
            }
            case 10: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 11: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 12: {
                it.getClass();
                return EmptyCollections.EMPTY;
            }
            case 13: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 14: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 15: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            case 16: {
                it.getClass();
                it.printStackTrace();
                return 0;
            }
            default: {
                it.getClass();
                return Boolean.FALSE;
            }
        }
    }
}
