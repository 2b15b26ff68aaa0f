/*
 * A ScopeHolder subtype that only passes its node to the parent constructor.
 */
package app.core;

public final class ChildScopeHolder extends ScopeHolder {
    public ChildScopeHolder(ScopeNode node) {
        super(node);
    }
}
