/*
 * Single callback that receives a VisitedElement.
 */
package app.core;

public interface Visitor {
    void visit(VisitedElement element);
}
