/*
 * Enum with one constant, MergePathsApi19, and no other members.
 */
package app.core;

public enum MergeStrategy {
    MergePathsApi19
}
