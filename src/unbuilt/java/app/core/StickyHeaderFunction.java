/*
 * Defers a call to StickyHeaderLinearLayoutManager.j1 as a no-argument function. The manager and
 * position are captured at construction, and invoke passes both to j1 and returns its result.
 */
package app.core;

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager;

import kotlin.jvm.functions.Function0;

public final class StickyHeaderFunction extends FunctionBase implements Function0 {
  public final StickyHeaderLinearLayoutManager layoutManager;
  public final int position;

  public StickyHeaderFunction(StickyHeaderLinearLayoutManager layoutManager, int position) {
    super(0);
    this.layoutManager = layoutManager;
    this.position = position;
  }

  @Override
  public final Object invoke() {
    return StickyHeaderLinearLayoutManager.j1(this.layoutManager, this.position);
  }
}
