package app.core;

public final class EventSourceHolder extends ComponentBase {
 public final EventTracker tracker;

 public EventSourceHolder(ProgramEditor editor, ValueHolder3 holder) {
  super(8, editor);
  this.tracker = new EventTracker(editor, holder);
 }
}
