/*
 * A mutable box around one public Object field. toString uses String.valueOf, so an empty box
 * prints "null".
 */
package app.core;

import java.io.Serializable;

/*
  The ObjectBox class is not thread-safe
*/
public final class ObjectBox implements Serializable {
    public Object value;

    public ObjectBox() {}

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    public ObjectBox(int unused) {}
}
