/*
 * Creates Validator objects through the single enum constant that create() returns.
 */
package com.daldano.domain;

import app.Validator;
import x.cdg;

/**
 * @see Validator
 */
public enum Validator_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Each call makes a new Validator.
        return newValidator();
    }

    public static cdg<Validator> create() {
        return INSTANCE;
    }

    public Validator newValidator() {
        return new Validator();
    }
}
