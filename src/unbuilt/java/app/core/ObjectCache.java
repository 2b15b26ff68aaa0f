/*
 * Holds a lock object and an insertion-ordered map shared across all instances, plus a pool and a
 * queue for each instance, created with arguments 10 and 9.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ObjectCache {
   public static final Object LOCK = new Object();
   public static final LinkedHashMap cache = new LinkedHashMap();
   public final MistakeInfo pool = new MistakeInfo(10);
   public final TypedHolder queue = new TypedHolder(9);
}
