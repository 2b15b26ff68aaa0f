/*
 * A classifier contract that adds access to its type parameters as an ArrayList.
 */
package app.core;

import java.util.ArrayList;

public interface GenericType extends ClassifierBase {
    ArrayList getTypeParameters();
}
