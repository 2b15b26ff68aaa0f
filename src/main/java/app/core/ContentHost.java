/*
 * Callbacks a content holder receives when content is attached, detached or invalidated.
 */
package app.core;

public interface ContentHost {
   void onContentAttached();
   void onContentDetached();
   void invalidate();
}
