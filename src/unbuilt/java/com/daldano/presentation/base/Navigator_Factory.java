/*
 * Supplies Navigator objects via one enum constant, which create() returns typed as
 * cdg<Navigator>.
 */
package com.daldano.presentation.base;

import app.Navigator;
import x.cdg;

/**
 * @see Navigator
 */
public enum Navigator_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Every call constructs a separate Navigator.
        return newNavigator();
    }

    public static cdg<Navigator> create() {
        return INSTANCE;
    }

    public Navigator newNavigator() {
        return new Navigator();
    }
}
