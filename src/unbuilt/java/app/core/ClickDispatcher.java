/*
 * One click listener with three behaviours chosen by kind. Kinds 0 and 1 move a MaterialCalendar
 * by months, based on a position from its layout manager, and any other kind forwards a prebuilt
 * menu item to a toolbar's window callback. The constructors fix kind, target and payload, and
 * onClick casts them back according to kind.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * The menu item is built once here, and every click sends that same object.
     */
    public ClickDispatcher(ToolbarDecor toolbarDecor) {
        this.kind = 2;
        this.target = toolbarDecor;
        Context context = toolbarDecor.toolbar.getContext();
        CharSequence charSequence = toolbarDecor.title;
        MenuItemData menuItemData = new MenuItemData();
        menuItemData.flags1 = 4096;
        menuItemData.flags2 = 4096;
        menuItemData.icon = null;
        menuItemData.intent = null;
        menuItemData.checkable = false;
        menuItemData.checked = false;
        menuItemData.order = 16;
        menuItemData.context = context;
        menuItemData.title = charSequence;
        this.payload = menuItemData;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 0;
        switch (this.kind) {
            case 0:
                MaterialCalendar materialCalendar = (MaterialCalendar) this.target;
                // Calendar field 2 is MONTH. A position of 5 from P0 therefore moves the month
                // read from the payload forward by 4 before the result is passed to s.
                int visiblePosition = ((LinearLayoutManager) materialCalendar.x_3.getLayoutManager()).P0();
                Calendar month = CalendarUtils.calendarFor(((com.google.android.material.datepicker.c) this.payload).c.d.d);
                month.add(2, visiblePosition - 1);
                materialCalendar.s(new CalendarMonth(month));
                return;
            case 1:
                MaterialCalendar materialCalendar2 = (MaterialCalendar) this.target;
                // Same as kind 0, but with N0 plus one: a position of 5 moves the payload's month
                // forward by 6.
                int visiblePosition2 = ((LinearLayoutManager) materialCalendar2.x_3.getLayoutManager()).N0();
                Calendar month2 = CalendarUtils.calendarFor(((com.google.android.material.datepicker.c) this.payload).c.d.d);
                month2.add(2, visiblePosition2 + 1);
                materialCalendar2.s(new CalendarMonth(month2));
                return;
            default:
                ToolbarDecor toolbarDecor = (ToolbarDecor) this.target;
                Window.Callback callback = toolbarDecor.windowCallback;
                // The item is sent with feature id 0, and only when a callback exists and
                // menuPrepared is true. Otherwise the click is ignored.
                if (callback != null && toolbarDecor.menuPrepared) {
                    callback.onMenuItemSelected(i, (MenuItemData) this.payload);
                    return;
                }
                return;
        }
    }

    /**
     * Callers pass 0 or 1 as the kind. Any other value would reach the toolbar branch, whose cast
     * expects a ToolbarDecor target.
     */
    public ClickDispatcher(MaterialCalendar materialCalendar, com.google.android.material.datepicker.c calendarSource, int i) {
        this.kind = i;
        this.target = materialCalendar;
        this.payload = calendarSource;
    }
}
