/*
 * Contract for a view driven by lifecycle calls, fed items from plain or insertion-ordered sets,
 * and asked for its current selection.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public interface PresenterView {
   void bindListener(ViewListener listener);

   void clear();

   void handleEvent(ViewItem item);

   void pause();

   void refresh();

   void release();

   void reset();

   void resume();

   void setItems(Set items);

   void setOrderedItems(LinkedHashSet items);

   void start();

   void stop();

   Set getSelected();
}
