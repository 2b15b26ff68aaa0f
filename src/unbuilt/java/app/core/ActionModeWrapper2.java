/*
 * Backs a contextual action mode shown in the presenter's context view. Title, subtitle and custom
 * view calls are forwarded to that view. Menu events arrive through the ModeMenu, whose callback
 * is this object, and are passed on to the stored TrainingUiMapper. The presenter's currentMode
 * marks which wrapper is live: finish and invalidate do nothing for any other instance, and finish
 * clears both currentMode and the callback so that later menu events are ignored.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper2 extends ActionMode2 implements ActionModeCallback2 {

    public final Context context;
    public TrainingUiMapper callback;
    public final ModeMenu menu;
    public final ActionBarPresenter presenter;
    public WeakReference customViewRef;

    public ActionModeWrapper2(ActionBarPresenter presenter, Context context, TrainingUiMapper trainingUiMapper) {
        this.presenter = presenter;
        this.context = context;
        this.callback = trainingUiMapper;
        ModeMenu menuBuilder = new ModeMenu(context);
        menuBuilder.defaultShowAsAction = 1;
        this.menu = menuBuilder;
        // Registering this object as the menu callback routes clicks to onMenuItemClicked and
        // invalidations to onMenuInvalidate.
        menuBuilder.callback = this;
    }

    @Override
    public final void finish() {
        ActionBarPresenter actionBarPresenter = this.presenter;
        if (actionBarPresenter.currentMode != this) {
            return;
        }
        boolean deferDestroy = actionBarPresenter.deferModeDestroy;
        TrainingUiMapper trainingUiMapper = this.callback;
        // When the presenter defers destruction, the mode and its callback are parked on the
        // presenter so that onDestroyMode can be delivered later; otherwise it is delivered now.
        // In both cases the callback field is cleared afterwards.
        if (deferDestroy) {
            actionBarPresenter.deferredMode = this;
            actionBarPresenter.deferredCallback = trainingUiMapper;
        } else {
            trainingUiMapper.onDestroyMode(this);
        }
        this.callback = null;
        actionBarPresenter.animateToMode(false);
        ActionBarContextView actionBarContextView = actionBarPresenter.contextView;
        // killMode runs only when the context view holds no close view reference.
        if (actionBarContextView.mClose == null) {
            actionBarContextView.killMode();
        }
        actionBarPresenter.overlayLayout.setHideOnContentScrollEnabled(actionBarPresenter.hideOnContentScroll);
        actionBarPresenter.currentMode = null;
    }

    @Override
    public final View getCustomView() {
        // The view is held weakly, so this returns null both before setCustomView is called and
        // after the view has been garbage collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final ModeMenu getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new MenuInflaterImpl(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.presenter.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.presenter.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        ActionBarPresenter actionBarPresenter = this.presenter;
        if (actionBarPresenter.currentMode != this) {
            return;
        }
        ModeMenu menuBuilder = this.menu;
        // Updates are suspended while onPrepareMode edits the menu and resumed in finally, so a
        // throwing callback cannot leave the menu stuck in the suspended state.
        menuBuilder.suspendUpdates();
        try {
            this.callback.onPrepareMode(this, menuBuilder);
        } finally {
            menuBuilder.resumeUpdates();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.presenter.contextView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.presenter.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.presenter.context.getResources().getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.presenter.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.presenter.context.getResources().getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.presenter.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        this.presenter.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemClicked(ModeMenu menuBuilder, MenuItem menuItem) {
        TrainingUiMapper trainingUiMapper = this.callback;
        if (trainingUiMapper != null) {
            // Assumes the mapper's wrapped object is an ActionMenuListener; any other type makes
            // this cast throw ClassCastException.
            return ((ActionMenuListener) trainingUiMapper.wrapped).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void onMenuInvalidate(ModeMenu menuBuilder) {
        // After finish the callback is null, so a late invalidation neither prepares the menu
        // again nor opens the overflow menu.
        if (this.callback != null) {
            invalidate();
            ActionBarContextView actionBarContextView = this.presenter.contextView;
            ActionBarTitleHolder actionBarTitleHolder = actionBarContextView.mActionMenuPresenter;
            if (actionBarTitleHolder != null) {
                actionBarTitleHolder.showOverflowMenu();
            }
        }
    }
}
