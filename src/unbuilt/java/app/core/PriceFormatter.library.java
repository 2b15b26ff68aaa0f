// The members of the R8-merged class PriceFormatter that came from libraries, not from the app (a
// kotlin-reflect label and a diff/thread callback base); PriceFormatter keeps the offers' price texts.
// Out of the build.
package app.core;

import android.content.res.Resources;

import com.daldano.data.server.OffersItem;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class PriceFormatterLibraryParts {
    /**
     * A static field that nothing in this class assigns, so it stays null unless set elsewhere.
     */
    public static AbGroup formatter;

    /**
     * The label is simply the reference's name.
     */
    public static final String labelOf(KClassRef kClassRef) {
        return kClassRef.getName();
    }

    /**
     * The equality hooks are left to subclasses: identity of listener nodes, equality of values
     * and of thread keys, each given the listener.
     */
    public abstract boolean areIdentical(ProgressListener listener, ListenerNode node, ListenerNode node2);

    public abstract boolean areValuesEqual(ProgressListener listener, Object obj, Object obj2);

    public abstract boolean areKeysEqual(ProgressListener listener, ThreadNode messageThread, ThreadNode messageThread2);

    /**
     * Move and bind callbacks receive the thread nodes directly, with no listener.
     */
    public abstract void onItemMoved(ThreadNode messageThread, ThreadNode messageThread2);

    public abstract void onThreadBound(ThreadNode messageThread, Thread thread);
}
