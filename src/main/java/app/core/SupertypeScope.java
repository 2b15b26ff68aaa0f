/*
 * Declares two scopes, SUPERTYPE and COMMON, with no data attached.
 */
package app.core;

public enum SupertypeScope {
    SUPERTYPE,
    COMMON
}
