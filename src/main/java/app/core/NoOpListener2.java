/*
 * A final class that implements MarkerInterface4 and adds no members of its own.
 */
package app.core;

public final class NoOpListener2 implements MarkerInterface4
{
}
