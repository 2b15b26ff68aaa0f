/*
 * Raw list type that also exposes a header, its items, lookup by position and a callback setter.
 */
package app.core;

import java.util.List;

public interface ItemList2 extends List {
  SectionHeader getHeader();

  List getItems();

  ListItem getItem(int position);

  void setCallback(ItemCallback itemCallback);
}
