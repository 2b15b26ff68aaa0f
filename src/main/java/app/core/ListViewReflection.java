/*
 * Looks up three non-public selection methods of AbsListView and AdapterView once, when the class
 * loads, and opens them to reflective calls. The static block fills all three handles or none of
 * them. A failed lookup leaves every handle null and available false, so callers must check
 * available before invoking any handle.
 */
package app.core;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Reflective handles to hidden selection methods of {@link AbsListView} and {@link AdapterView}.
 * {@link #available} is false when any of them could not be found.
 */
public abstract class ListViewReflection {

    public static final boolean available;
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    static {
        boolean tempAvailable;
        Method temp_positionSelector,
                temp_setSelectedPositionInt,
                temp_setNextSelectedPositionInt;

        // A single try block covers all three lookups, so a failure on the second or third also
        // throws away the handles already found.
        try {
            // Obtain all of the methods required for reflection
            // All reflection methods are made accessible

            temp_positionSelector = AbsListView.class.getDeclaredMethod(
                    "positionSelector",
                    int.class,
                    View.class,
                    boolean.class,
                    float.class,
                    float.class
            );
            temp_positionSelector.setAccessible(true);

            temp_setSelectedPositionInt = AdapterView.class.getDeclaredMethod(
                    "setSelectedPositionInt",
                    int.class
            );
            temp_setSelectedPositionInt.setAccessible(true);

            // setAccessible is called on each handle straight after its lookup, so every handle
            // that reaches the fields can already be invoked.
            temp_setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod(
                    "setNextSelectedPositionInt",
                    int.class
            );
            temp_setNextSelectedPositionInt.setAccessible(true);

            tempAvailable = true;

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            temp_positionSelector = null;
            temp_setSelectedPositionInt = null;
            temp_setNextSelectedPositionInt = null;
            tempAvailable = false;
        }

        // Static final fields can be assigned only once, so both paths first fill locals, and the
        // locals are copied into the fields here.
        available = tempAvailable;
        positionSelectorMethod = temp_positionSelector;
        setSelectedPositionIntMethod = temp_setSelectedPositionInt;
        setNextSelectedPositionIntMethod = temp_setNextSelectedPositionInt;
    }
}
