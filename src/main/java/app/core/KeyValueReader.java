/*
 * Single-method lookup contract that returns an untyped value for a string key.
 */
package app.core;

public interface KeyValueReader {
    Object getValue(String key);
}
