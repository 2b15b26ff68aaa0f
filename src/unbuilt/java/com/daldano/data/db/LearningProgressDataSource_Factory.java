/*
 * Hands out LearningProgressDataSource objects from a single enum constant, which create() returns
 * typed as cdg<LearningProgressDataSource>.
 */
package com.daldano.data.db;

import app.LearningProgressDataSource;
import x.cdg;

/**
 * @see LearningProgressDataSource
 */
public enum LearningProgressDataSource_Factory implements cdg {
    INSTANCE;

    @Override
    public Object get() {
        // Each call constructs a new object, because nothing is cached here.
        return newLearningProgressDataSource();
    }

    public static cdg<LearningProgressDataSource> create() {
        return INSTANCE;
    }

    public LearningProgressDataSource newLearningProgressDataSource() {
        return new LearningProgressDataSource();
    }
}
