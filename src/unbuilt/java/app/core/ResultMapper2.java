/*
 * Single-method contract turning a RequestData into an arbitrary result object.
 */
package app.core;

public interface ResultMapper2 {
   Object transform(RequestData request);
}
