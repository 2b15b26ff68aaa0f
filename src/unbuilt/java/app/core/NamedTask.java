/*
 * Base for a named task that reports a duration; toString returns the name, and lastRunTime starts
 * at -1.
 */
package app.core;

public abstract class NamedTask {
 public TaskRunner listener;
 public final String name;
 public final boolean enabled = true;
 public long lastRunTime;

 public NamedTask(String name) {
  // getClass throws NullPointerException for a null name.
  name.getClass();
  this.name = name;
  this.lastRunTime = -1;
 }

 @Override
 public final String toString() {
  return this.name;
 }

 public abstract long getDuration();
}
