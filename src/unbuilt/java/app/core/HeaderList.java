/*
 * Holds one ArrayList that serves two uses, picked by the constructor. The Trackers constructor
 * fills it with eight constraint checks built on the charging, battery, storage and network
 * trackers and a ConnectivityManager. The int constructor leaves it empty, and addHeader and
 * removeHeader then treat it as a flat list of alternating name and value strings.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public final class HeaderList {
    public final ArrayList checks;

    public HeaderList(Trackers trackers) {
        trackers.getClass();
        // These casts throw ClassCastException if the trackers hold other types; the list keeps
        // the order in which the checks are built here.
        TrackerConstraint chargingConstraint = new TrackerConstraint((StateTracker) trackers.chargingTracker, 0);
        TrackerConstraint batteryConstraint = new TrackerConstraint((BatteryLevelTracker) trackers.batteryLevelTracker, 1);
        TrackerConstraint storageConstraint = new TrackerConstraint((StateTracker) trackers.storageTracker, 4);
        StateTracker networkTracker;
        TrackerConstraint networkConstraintType2 = new TrackerConstraint(networkTracker = (StateTracker) trackers.networkTracker, 2);
        TrackerConstraint networkConstraintType3 = new TrackerConstraint(networkTracker, 3);
        NetworkConstraint networkConstraint = new NetworkConstraint(networkTracker);
        NetworkConditionConstraint networkConditionConstraint = new NetworkConditionConstraint(networkTracker);
        Context context = (Context) trackers.context;
        int supportCode = NetworkSupport.CODE;
        context.getClass();
        Object systemService = context.getSystemService("connectivity");
        systemService.getClass();
        ConnectivityManager manager = (ConnectivityManager) systemService;
        ArrayList list = ArrayHelpers.toMutableList(new ConstraintCheck[]{chargingConstraint, batteryConstraint, storageConstraint, networkConstraintType2, networkConstraintType3, networkConstraint, networkConditionConstraint, new ConnectivityConstraintController(manager)});
        this.checks = list;
    }

    public void addHeader(String str, String str2) {
        str.getClass();
        str2.getClass();
        HeaderChecks.checkName(str);
        HeaderChecks.checkValue(str2, str);
        HeaderChecks.appendLenient(this, str, str2);
    }

    /**
     * Entries are read as pairs with the name at the even index, compared without case. On a match
     * the name and its value are both removed at i, and i -= 2 cancels the step so the pair that
     * moved into i is checked next. Example: [a,1,b,2,A,3] with a leaves [b,2]. The list must hold
     * whole pairs.
     */
    public void removeHeader(String str) {
        int i = 0;
        while (i < this.checks.size()) {
            if (str.equalsIgnoreCase((String) this.checks.get(i))) {
                this.checks.remove(i);
                this.checks.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * Kind 1 uses the default capacity; any other kind presizes twenty slots, room for ten name
     * and value pairs.
     */
    public HeaderList(int kind) {
        switch (kind) {
            case 1:
                checks = new ArrayList();
                return;
            default:
                checks = new ArrayList(20);
                return;
        }
    }
}
