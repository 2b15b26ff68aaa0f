/*
 * Diff callback whose rule list is fixed by variant at construction. getDiffRules returns that
 * same list for every variant.
 */
package app.core;

import java.util.List;

public final class DefaultSeriesProvider extends AbstractDiffCallback {

    public final List items;
    public final int variant;

    public DefaultSeriesProvider(int variant) {
        super(1);
        this.variant = variant;
        // Variant 1 gets a list built from DiffRule(0) and variant 2 from DiffRule(6). Any other
        // value gets five rules in the order 2, 3, 1, 4, 5.
        switch(variant){
            default:
            items = ListFactory.listOf(new DiffRule[]{
                    new DiffRule(2), new DiffRule(3), new DiffRule(1), new DiffRule(4), new DiffRule(5)});
                    return;
            case 1:
        items = kotlin.collections.a.c(new DiffRule(0));
        return;
      case 2:
        items = kotlin.collections.a.c(new DiffRule(6));
    }
    }

    @Override
    public List getDiffRules() {
                switch(variant){
            default:
                return items;
            case 1:
                return items;
            case 2:
                return items;
        }
    }

}
