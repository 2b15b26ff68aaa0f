/*
 * Presents a read-only window of length elements, starting at offset, over another
 * AbstractImmutableList2 without copying it. Each index is checked against the window and then
 * shifted by offset before the source is read.
 */
package app.core;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends AbstractImmutableList2 implements RandomAccess {
  public final AbstractImmutableList2 source;
  public final int length;
  public final int offset;

  public ListSlice(AbstractImmutableList2 source, int fromIndex, int toIndex) {
    super(0);
    this.source = source;
    this.offset = fromIndex;
    CollectionPreconditions collectionPreconditions = AbstractImmutableList2.preconditions;
    int sourceSize = source.getSize();
    collectionPreconditions.getClass();
    // Bounds are checked against the source size before length is computed; for example, fromIndex
    // 2 and toIndex 7 on a list of 10 give length 5.
    CollectionPreconditions.checkRangeIndexes(fromIndex, toIndex, sourceSize);
    this.length = toIndex - fromIndex;
  }

  @Override
  public final int getSize() {
    return this.length;
  }

  @Override
  public final Object get(int index) {
    AbstractImmutableList2.preconditions.getClass();
    CollectionPreconditions.checkElementIndex(index, this.length);
    return this.source.get(index + this.offset);
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    AbstractImmutableList2.preconditions.getClass();
    CollectionPreconditions.checkRangeIndexes(fromIndex, toIndex, this.length);
    AbstractImmutableList2 source = this.source;
    int start = this.offset;
    // The new slice points at the same source rather than at this slice, so nesting adds no
    // layers: with offset 2, subList(1, 3) covers source range 3 to 5.
    return new ListSlice(source, fromIndex + start, start + toIndex);
  }
}
