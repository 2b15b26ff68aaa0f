/*
 * Passes 8 and the editor to the base constructor and builds a BillingOrderQueries tracker from
 * the editor and holder.
 */
package app.core;

public final class EventSourceHolder extends ComponentBase {
 public final BillingOrderQueries tracker;

 public EventSourceHolder(ProgramEditor editor, ValueHolder3 holder) {
  super(8, editor);
  this.tracker = new BillingOrderQueries(editor, holder);
 }
}
