/*
 * Creates UserDataSource objects through one enum constant, which create() returns typed as
 * cdg<UserDataSource>.
 */
package com.daldano.data.db;

import app.UserDataSource;
import x.cdg;

/**
 * @see UserDataSource
 */
public enum UserDataSource_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Gives a fresh object on each call, with no caching.
        return newUserDataSource();
    }

    public static cdg<UserDataSource> create() {
        return INSTANCE;
    }

    public UserDataSource newUserDataSource() {
        return new UserDataSource();
    }
}
