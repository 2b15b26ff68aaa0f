/*
 * Stateless class with two constructors; the int argument is ignored.
 */
package app.core;

public class PlaceholderBase {

    public PlaceholderBase() {
    }

    public PlaceholderBase(int ignored) {
    }

}
