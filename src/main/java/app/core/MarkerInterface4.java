/*
 * Declares no methods, so implementing it adds only a type tag that code can test with instanceof.
 */
package app.core;

public interface MarkerInterface4 {
}
