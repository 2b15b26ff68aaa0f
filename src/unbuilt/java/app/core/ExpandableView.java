/*
 * View contract for switching expanded state and expanded-only visibility.
 */
package app.core;

public interface ExpandableView extends BaseView {
    void setExpanded(boolean expanded);

    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
