/*
 * A BaseItem with an added string key and int index.
 */
package app.core;

import java.util.List;

public final class KeyedItem extends BaseItem {

    public final String key;
    public final int index;

    public KeyedItem(
            long id,
            String type,
            String title,
            List words,
            String key,
            List exercises,
            int index) {
        super(id, type, title, words);
        // Each getClass() call throws NullPointerException for a null argument; the checks run
        // after the super constructor.
        type.getClass();
        title.getClass();
        key.getClass();
        exercises.getClass();
        this.key = key;
        this.index = index;
    }
}
