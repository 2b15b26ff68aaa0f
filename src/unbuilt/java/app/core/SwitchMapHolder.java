/*
 * Builds a static int table sized by the number of values from Preconditions.values(5), mapping
 * index 0 to 5 and indices 1 to 4 to themselves.
 */
package app.core;

public abstract class SwitchMapHolder {

    public static final int[] switchMap;

    static {
        // Slots from index 5 onward stay 0, and the writes below need at least five slots.
        switchMap = new int[Preconditions.values(5).length];

        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            switchMap[0] = 5;
        } catch (NoSuchFieldError e) {
        }

    }

}
