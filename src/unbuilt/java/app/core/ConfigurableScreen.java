/*
 * An interface with a single configure method that takes two types, an argument list and a pair,
 * and returns a ConfigurableScreen.
 */
package app.core;

import java.util.ArrayList;

import kotlin.Pair;

public interface ConfigurableScreen extends ConfigurableBase {
    ConfigurableScreen configure(KotlinType2 firstType, ArrayList arguments, KotlinType2 secondType, Pair pair);
}
