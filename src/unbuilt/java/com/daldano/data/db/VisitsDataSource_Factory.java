/*
 * Supplies VisitsDataSource objects from the enum constant INSTANCE, which create() returns.
 */
package com.daldano.data.db;

import app.VisitsDataSource;
import x.cdg;

/**
 * @see VisitsDataSource
 */
public enum VisitsDataSource_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Returns a new VisitsDataSource on each call, typed as plain Object.
        return newVisitsDataSource();
    }

    public static cdg<VisitsDataSource> create() {
        return INSTANCE;
    }

    public VisitsDataSource newVisitsDataSource() {
        return new VisitsDataSource();
    }
}
