/*
 * Bundles a database instance with a date converter and an open-helper delegate built for it.
 */
package app.core;

import com.daldano.data.room.BrightDataBase_Impl;

public final class DatabaseHolder {

    public final DateConverter converters;
    public final OpenDelegate openHelperDelegate;
    public final BrightDataBase_Impl database;

    public DatabaseHolder(BrightDataBase_Impl database) {
        this.converters = new DateConverter(19);
        this.database = database;
        // Assigned last so that the delegate receives a holder whose database field is already
        // set.
        this.openHelperDelegate = new OpenDelegate(2, this);
    }
}
