/*
 * Alert dialog that, once created, puts a helper's stored texts, icon, list and adapter into the
 * inflated alert layout. The constructor resolves the theme before the superclass is built, so the
 * helper gets the themed context and window. onCreate sets the content view and fills or hides the
 * message, buttons and title. It then sets spacers, dividers, list padding and scroll indicators
 * from the panels still visible. Key events go to the scroll view first, and setTitle keeps the
 * helper's title in step with a title view that already exists.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.appsflyer.R;

import java.util.WeakHashMap;

public final class AlertDialog2 extends ThemedDialog implements DialogInterface {

    /**
     * State shared by onCreate, key handling and setTitle: onCreate reads the texts and adapter
     * from it and stores the views it finds back into it for later calls.
     */
    public final AlertDialogHelper alertController;

    /**
     * Creates an alert dialog that uses an explicit theme resource, or the
     * parent context's alertDialogTheme when themeResId is not a resource ID.
     *
     * @param context the parent context
     * @param themeResId the style resource against which to inflate this dialog
     */
    public AlertDialog2(@NonNull ContextThemeWrapper context, int themeResId) {
        // resolveDialogTheme is static so it can run before super; a theme ID of 0 falls back to
        // the theme's alertDialogTheme.
        super(context, /* theme= */ resolveDialogTheme(context, themeResId));

        final Context themeContext = getContext();
        // The context is read after super so that it carries the resolved theme.
        alertController = new AlertDialogHelper(themeContext, /* dialog= */ this, getWindow());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialogHelper controller = alertController;
        int layout = controller.alertDialogLayout;
        // The layout must be set before the window lookups below; without it parentPanel is null
        // and the next lookups throw.
        controller.dialog.setContentView(layout);
        Context context = controller.context;
        Window window = controller.window;
        View parentPanel = window.findViewById(R.id.parentPanel);
        View defaultTopPanel = parentPanel.findViewById(R.id.topPanel);
        View defaultContentPanel = parentPanel.findViewById(R.id.contentPanel);
        View defaultButtonPanel = parentPanel.findViewById(R.id.buttonPanel);
        View customPanel = (ViewGroup) parentPanel.findViewById(R.id.customPanel);
        // FLAG_ALT_FOCUSABLE_IM: there is no custom view that needs the input method
        window.setFlags(131072, 131072);
        customPanel.setVisibility(View.GONE);
        View customTopPanel = customPanel.findViewById(R.id.topPanel);
        View customContentPanel = customPanel.findViewById(R.id.contentPanel);
        View customButtonPanel = customPanel.findViewById(R.id.buttonPanel);
        // Each panel comes from resolvePanel, given the custom panel's copy and the default one,
        // and later code uses only these results.
        ViewGroup topPanel = AlertDialogHelper.resolvePanel(customTopPanel, defaultTopPanel);
        ViewGroup contentPanel = AlertDialogHelper.resolvePanel(customContentPanel, defaultContentPanel);
        View buttonPanel = AlertDialogHelper.resolvePanel(customButtonPanel, defaultButtonPanel);

        NestedScrollView scrollView = controller.scrollView =
                (NestedScrollView) window.findViewById(R.id.scrollView);
        // The scroll view is unfocusable and has no nested scrolling, but onKeyDown and onKeyUp
        // still drive it through executeKeyEvent.
        scrollView.setFocusable(false);
        controller.scrollView.setNestedScrollingEnabled(false);
        TextView messageView = (TextView) contentPanel.findViewById(android.R.id.message);
        controller.messageView = messageView;
        // A layout without a message view skips this block and leaves the content panel as
        // inflated.
        if (messageView != null) {
            String message = controller.message;
            if (message != null) {
                messageView.setText(message);
            } else {
                // With no message, the text view is hidden and taken out of the scroll view.
                messageView.setVisibility(View.GONE);
                controller.scrollView.removeView(controller.messageView);
                if (controller.listView != null) {
                    // the list takes the place of the scroll view
                    ViewGroup scrollParent = (ViewGroup) controller.scrollView.getParent();
                    int scrollIndex = scrollParent.indexOfChild(controller.scrollView);
                    scrollParent.removeViewAt(scrollIndex);
                    // Inserting at the same index with MATCH_PARENT width and height puts the list
                    // where the scroll view was.
                    scrollParent.addView(controller.listView, scrollIndex, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    // With no message and no list, the content panel has nothing to show.
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }

        // bit 1: positive, bit 2: negative, bit 4: neutral button shown
        int shownButtons;
        // Each button is looked up and given the shared handler, even if it ends up hidden.
        Button positiveButton = controller.positiveButton = (Button) buttonPanel.findViewById(android.R.id.button1);
        ButtonClickHandler buttonHandler = controller.buttonHandler;
        positiveButton.setOnClickListener(buttonHandler);
        boolean noPositiveText = TextUtils.isEmpty(controller.positiveButtonText);
        Button positive = controller.positiveButton;
        // Empty or null text hides the positive button and starts the bitmask at 0.
        if (noPositiveText) {
            positive.setVisibility(View.GONE);
            shownButtons = 0;
        } else {
            positive.setText(controller.positiveButtonText);
            controller.positiveButton.setVisibility(View.VISIBLE);
            shownButtons = 1;
        }
        (controller.negativeButton = (Button) buttonPanel.findViewById(android.R.id.button2))
                .setOnClickListener(buttonHandler);
        View divider = null;
        boolean noNegativeText = TextUtils.isEmpty(null);
        Button negative = controller.negativeButton;
        if (noNegativeText) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(null);
            controller.negativeButton.setVisibility(View.VISIBLE);
            shownButtons |= 2;
        }
        (controller.neutralButton = (Button) buttonPanel.findViewById(android.R.id.button3))
                .setOnClickListener(buttonHandler);
        boolean noNeutralText = TextUtils.isEmpty(null);
        Button neutral = controller.neutralButton;
        if (noNeutralText) {
            neutral.setVisibility(View.GONE);
        } else {
            neutral.setText(null);
            controller.neutralButton.setVisibility(View.VISIBLE);
            shownButtons |= 4;
        }
        TypedValue centerButtons = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, centerButtons, true);
        // data is nonzero when the theme sets alertDialogCenterButtons to true. Only a mask of
        // exactly 1, 2 or 4 is centered; for example, positive plus negative gives 3, and both
        // keep their layout.
        if (centerButtons.data != 0) {
            // a single button is centered horizontally
            if (shownButtons == 1) {
                View button = controller.positiveButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                // Gravity 1 is Gravity.CENTER_HORIZONTAL.
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5F;
                button.setLayoutParams(layoutParams);
            } else if (shownButtons == 2) {
                View button = controller.negativeButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5F;
                button.setLayoutParams(layoutParams);
            } else if (shownButtons == 4) {
                View button = controller.neutralButton;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.gravity = 1;
                layoutParams.weight = 0.5F;
                button.setLayoutParams(layoutParams);
            }
        }
        // When no button is shown, the whole button panel goes, and this later selects the
        // no-button spacer and the no-button list padding.
        if (shownButtons == 0) {
            buttonPanel.setVisibility(View.GONE);
        }

        // A custom title view replaces the standard title template and is added first in the top
        // panel, full width and wrap-content height.
        if (controller.customTitleView != null) {
            ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(-1, -2);
            topPanel.addView(controller.customTitleView, 0, titleParams);
            window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            controller.iconView = (ImageView) window.findViewById(android.R.id.icon);
            // The title shows only if its text is non-empty and showTitle is set; otherwise the
            // template, icon and top panel are all hidden.
            if (!TextUtils.isEmpty(controller.title) && controller.showTitle) {
                (controller.titleView = (TextView) window.findViewById(R.id.alertTitle)).setText(controller.title);
                Drawable icon = controller.icon;
                if (icon != null) {
                    controller.iconView.setImageDrawable(icon);
                } else {
                    // Without an icon, the title takes the icon view's padding before the icon is
                    // hidden, so its inset stays the same.
                    controller.titleView.setPadding(controller.iconView.getPaddingLeft(),
                            controller.iconView.getPaddingTop(), controller.iconView.getPaddingRight(),
                            controller.iconView.getPaddingBottom());
                    controller.iconView.setVisibility(View.GONE);
                }
            } else {
                window.findViewById(R.id.title_template).setVisibility(View.GONE);
                controller.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }

        // Visibility is read after all the hiding above, so these flags match the final set of
        // panels.
        boolean hasCustomPanel = customPanel.getVisibility() != View.GONE;
        boolean hasTopPanel = topPanel != null && topPanel.getVisibility() != View.GONE;
        boolean hasButtonPanel = buttonPanel.getVisibility() != View.GONE;
        if (!hasButtonPanel) {
            View spacer = contentPanel.findViewById(R.id.textSpacerNoButtons);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        // A shown title clips the scroll view to its padding, and shows the title divider when a
        // message or list follows.
        if (hasTopPanel) {
            ViewGroup scroll = controller.scrollView;
            if (scroll != null) {
                scroll.setClipToPadding(true);
            }
            if (controller.message != null || controller.listView != null) {
                divider = topPanel.findViewById(R.id.titleDividerNoCustom);
            }
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a title, the content panel's no-title spacer is shown instead.
            View spacer = contentPanel.findViewById(R.id.textSpacerNoTitle);
            if (spacer != null) {
                spacer.setVisibility(View.VISIBLE);
            }
        }
        AlertController$RecycleListView listView = controller.listView;
        // Padding changes only when the title or the buttons are missing; for example, a title
        // with no buttons keeps the top padding and uses mPaddingBottomNoButtons.
        if (listView != null && (!hasButtonPanel || !hasTopPanel)) {
            listView.setPadding(listView.getPaddingLeft(),
                    hasTopPanel ? listView.getPaddingTop() : listView.mPaddingTopNoTitle,
                    listView.getPaddingRight(),
                    hasButtonPanel ? listView.getPaddingBottom() : listView.mPaddingBottomNoButtons);
        }
        if (!hasCustomPanel) {
            // The list, if present, takes the indicators; otherwise the scroll view does.
            ViewGroup content = controller.listView;
            if (content == null) {
                content = controller.scrollView;
            }
            if (content != null) {
                // Bit 1 is set when there is a title panel and bit 2 when there is a button panel,
                // passed with mask 3; for example, a title with no buttons gives 1.
                int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
                View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
                View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap animators = ViewSupport.animatorMap;
                ViewSupportApi23.setScrollIndicators(content, indicators, 3);
                // The layout's own indicator views are then taken out of the content panel.
                if (indicatorUp != null) {
                    contentPanel.removeView(indicatorUp);
                }
                if (indicatorDown != null) {
                    contentPanel.removeView(indicatorDown);
                }
            }
        }
        AlertController$RecycleListView list = controller.listView;
        if (list != null) {
            ListAdapter adapter = controller.adapter;
            if (adapter != null) {
                // The adapter is attached only after the list has been placed in the layout.
                list.setAdapter(adapter);
                int checkedItem = controller.checkedItem;
                // A checkedItem of -1 or less means nothing is preselected; otherwise that item is
                // checked and scrolled to.
                if (checkedItem > -1) {
                    list.setItemChecked(checkedItem, true);
                    list.setSelection(checkedItem);
                }
            }
        }
    }

    public static int resolveDialogTheme(@NonNull Context context, int resid) {
        // The top byte of a resource ID is its package ID, which is nonzero for real resources.
        // For example, 0x7F0E0001 >>> 24 is 0x7F, so that ID is returned, while 0 gives 0 and
        // falls back.
        if (((resid >>> 24) & 0xff) >= 1) {
            // start of real resource IDs.
            return resid;
        } else {
            TypedValue outValue = new TypedValue();
            // The true argument follows references, and resourceId is 0 when the theme leaves the
            // attribute unset.
            context.getTheme().resolveAttribute(
                    R.attr.alertDialogTheme,
                    outValue,
                    true
            );
            return outValue.resourceId;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        NestedScrollView scrollView = alertController.scrollView;
        // Arrow and page keys scroll the message first, and only keys it does not handle reach the
        // dialog; before onCreate, scrollView is null and keys go straight through.
        if (scrollView != null && scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Key-up follows the same rule as key-down.
        NestedScrollView scrollView = alertController.scrollView;
        if (scrollView != null && scrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void setTitle(@Nullable CharSequence title) {
        super.setTitle(title);
        AlertDialogHelper controller = alertController;
        // The title is stored on the helper so onCreate can use it; titleView exists only after
        // onCreate has shown a title, so later calls update that view directly.
        controller.title = title;
        TextView titleView = controller.titleView;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
