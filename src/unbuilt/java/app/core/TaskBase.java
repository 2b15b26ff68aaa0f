/*
 * Abstract subclass of TaskParent that adds no members of its own.
 */
package app.core;

public abstract class TaskBase extends TaskParent {

}
