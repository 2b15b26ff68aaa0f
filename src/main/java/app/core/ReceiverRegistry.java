/*
 * Abstract BroadcastReceiver base that holds a static SparseArray shared by all instances and a
 * static id counter starting at 1.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver {

    public static final SparseArray RECEIVERS = new SparseArray();
    public static int nextId = 1;

}
