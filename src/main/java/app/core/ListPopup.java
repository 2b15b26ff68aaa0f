/*
 * Contract for a popup list: callers ask whether it is showing and what is selected, dismiss it,
 * set its adapter, prompt text, background, offsets and size, and read some of these back.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
    boolean isShowing();
    int getSelectedItemPosition();

    void dismiss();

    Drawable getBackgroundDrawable();

    void setPromptText(CharSequence charSequence);

    void setBackgroundDrawable(Drawable drawable);

    void setHorizontalOffset(int offset);

    void setVerticalOffset(int offset);

    void setWidth(int width);

    void setDimensions(int width, int height);

    int getWidth();

    CharSequence getPromptText();

    void setAdapter(ListAdapter listAdapter);
}
