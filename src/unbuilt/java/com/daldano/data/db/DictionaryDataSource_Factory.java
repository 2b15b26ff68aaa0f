/*
 * Supplies DictionaryDataSource objects through one enum constant, which create() returns typed as
 * cdg<DictionaryDataSource>.
 */
package com.daldano.data.db;

import app.DictionaryDataSource;
import x.cdg;

/**
 * @see DictionaryDataSource
 */
public enum DictionaryDataSource_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Nothing is cached: every call builds a fresh instance.
        return newDictionaryDataSource();
    }

    public static cdg<DictionaryDataSource> create() {
        return INSTANCE;
    }

    public DictionaryDataSource newDictionaryDataSource() {
        return new DictionaryDataSource();
    }
}
