/*
 * Groups reactive guides by integer ID. Each ID maps to a set of weak references, so a registered
 * guide can still be garbage-collected.
 */
package app.core;

import androidx.constraintlayout.widget.ReactiveGuide;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class ReactiveGuideRegistry {

    public HashMap guidesById = new HashMap();


    public final void addGuide(int id, ReactiveGuide guide) {

        HashMap guides = guidesById;

        HashSet guidesWithSameID = (HashSet) guides.get(id);

        if (guidesWithSameID == null) {
            guidesWithSameID = new HashSet();
            guides.put(id, guidesWithSameID);
        }

        // WeakReference does not override equals, so registering the same guide twice stores two
        // separate entries in the set.
        guidesWithSameID.add(new WeakReference(guide));
    }
}
