/*
 * Produces TopicsDataSource objects via the single enum constant INSTANCE, which create() returns.
 */
package com.daldano.data.db;

import app.TopicsDataSource;
import x.cdg;

/**
 * @see TopicsDataSource
 */
public enum TopicsDataSource_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Builds a new instance on every call.
        return newTopicsDataSource();
    }

    public static cdg<TopicsDataSource> create() {
        return INSTANCE;
    }

    public TopicsDataSource newTopicsDataSource() {
        return new TopicsDataSource();
    }
}
