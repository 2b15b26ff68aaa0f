/*
 * Callback that takes a class reference and a list and returns any object.
 */
package app.core;

import java.util.ArrayList;

public interface ResultCallback5 {
    Object onResult(KClassRef type, ArrayList arrayList);
}
