/*
 * Keeps a Toolbar's title, subtitle, logos, navigation icon and custom view in step with a bit set
 * of display options. The constructor copies the toolbar's current state, reads the action-bar
 * style attributes when asked, and applies them. Afterwards setDisplayOptions works out which bits
 * changed and pushes only those parts to the toolbar. Bit 4 governs the navigation icon and its
 * description, bit 8 the title and subtitle, and bit 16 the custom view.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.appsflyer.R;

public final class ToolbarDecor implements DecorToolbarHost {
    public Window.Callback windowCallback;
    public boolean menuPrepared;
    public ActionMenuHelper actionMenuPresenter;
    public final Toolbar toolbar;
    /**
     * Starts at 0, so during the style reading below each check against it fails until
     * setDisplayOptions is first called.
     */
    public int displayOptions;
    public View customView;
    public Drawable logo;
    public Drawable secondaryLogo;
    public Drawable navIcon;
    /**
     * Fallback navigation icon, taken from the style or from the toolbar's own icon; used whenever
     * navIcon is null.
     */
    public Drawable defaultNavIcon;
    /**
     * True once a title exists, from the toolbar or from the style; the pane-title call below
     * depends on it.
     */
    public boolean titleSet;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence navDescription;
    /**
     * Resource id used as the content description when navDescription is empty; it stays 0 until
     * the constructor sets the up-description string.
     */
    public int navDescriptionRes = 0;

    /**
     * defStyleAttr decides whether the action-bar style attributes are applied; when it is false,
     * only the display options are chosen, based on whether the toolbar already has a navigation
     * icon.
     */
    public ToolbarDecor(Toolbar toolbar, boolean defStyleAttr) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        this.titleSet = this.title != null;
        this.navIcon = toolbar.getNavigationIcon();
        // The attributes are opened once here and recycled after both branches, so every read has
        // to happen before that recycle call.
        StyledAttributes obtainStyledAttributes = StyledAttributes.obtain(toolbar.getContext(), null, StyleableArrays.actionBar, R.attr.actionBarStyle);
        TypedArray typedArray = (TypedArray) obtainStyledAttributes.typedArray;
        this.defaultNavIcon = obtainStyledAttributes.getDrawable(15);
        if (defStyleAttr) {
            CharSequence title = typedArray.getText(27);
            if (!TextUtils.isEmpty(title)) {
                this.titleSet = true;
                this.title = title;
                // displayOptions is still 0 here, so this branch is skipped and the title reaches
                // the toolbar only when setDisplayOptions below turns bit 8 on.
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setTitle(title);
                    if (this.titleSet) {
                        AccessibilityHelper.setPaneTitle(toolbar.getRootView(), title);
                    }
                }
            }

            CharSequence subtitle = typedArray.getText(25);
            if (!TextUtils.isEmpty(subtitle)) {
                this.subtitle = subtitle;
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setSubtitle(subtitle);
                }
            }

            Drawable logo = obtainStyledAttributes.getDrawable(20);
            if (logo != null) {
                this.logo = logo;
                this.updateLogo();
            }

            // Stored as secondaryLogo, the drawable updateLogo uses when the logo is missing or
            // bit 1 is off.
            Drawable navIcon = obtainStyledAttributes.getDrawable(17);
            if (navIcon != null) {
                this.secondaryLogo = navIcon;
                this.updateLogo();
            }

            // The style's default icon is used only if the toolbar had none; with displayOptions
            // still 0 the else branch runs and clears the icon, which setDisplayOptions restores
            // if the style's options contain bit 4.
            if (this.navIcon == null) {
                Drawable defaultNavIcon = this.defaultNavIcon;
                if (defaultNavIcon != null) {
                    this.navIcon = defaultNavIcon;
                    if ((this.displayOptions & 4) != 0) {
                        toolbar.setNavigationIcon(defaultNavIcon);
                    } else {
                        toolbar.setNavigationIcon(null);
                    }
                }
            }

            // Every set bit differs from the current 0, so each part that bit governs is pushed to
            // the toolbar in this one call.
            this.setDisplayOptions(typedArray.getInt(10, 0));
            int customNavView = typedArray.getResourceId(9, 0);
            if (customNavView != 0) {
                // Inflated without attaching it; the old custom view is removed only if bit 16
                // says it was showing.
                View customNavView2 = LayoutInflater.from(toolbar.getContext()).inflate(customNavView, toolbar, false);
                View customView = this.customView;
                if (customView != null && (this.displayOptions & 16) != 0) {
                    toolbar.removeView(customView);
                }
                this.customView = customNavView2;
                if (customNavView2 != null && (this.displayOptions & 16) != 0) {
                    toolbar.addView(customNavView2);
                }

                // If bit 16 was off, this call adds the new view; if it was on, nothing changes,
                // because the view was already added just above, so it is never added twice.
                this.setDisplayOptions(this.displayOptions | 16);
            }

            // Only a positive height replaces the layout height; 0 and the negative match-parent
            // and wrap-content values leave it as it is.
            int height = typedArray.getLayoutDimension(13, 0);
            if (height > 0) {
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                lp.height = height;
                toolbar.setLayoutParams(lp);
            }

            // -1 marks an unset inset; if either one is set, the missing one is clamped to 0
            // before both are applied, e.g. start 16 with end unset gives (16, 0).
            int contentInsetStart = typedArray.getDimensionPixelOffset(7, -1);
            int contentInsetEnd = typedArray.getDimensionPixelOffset(3, -1);
            if (contentInsetStart >= 0 || contentInsetEnd >= 0) {
                contentInsetStart = Math.max(contentInsetStart, 0);
                contentInsetEnd = Math.max(contentInsetEnd, 0);
                toolbar.d();
                toolbar.J.a(contentInsetStart, contentInsetEnd);
            }

            // A nonzero appearance id is also applied at once to the toolbar's ToolbarTextView
            // when one exists.
            int titleTextAppearance = typedArray.getResourceId(28, 0);
            if (titleTextAppearance != 0) {
                Context context = toolbar.getContext();
                toolbar.B = titleTextAppearance;
                ToolbarTextView textView = toolbar.e;
                if (textView != null) {
                    textView.setTextAppearance(context, titleTextAppearance);
                }
            }

            int subtitleTextAppearance = typedArray.getResourceId(26, 0);
            if (subtitleTextAppearance != 0) {
                Context context2 = toolbar.getContext();
                toolbar.C = subtitleTextAppearance;
                ToolbarTextView subtitleView = toolbar.i;
                if (subtitleView != null) {
                    subtitleView.setTextAppearance(context2, subtitleTextAppearance);
                }
            }

            int custom = typedArray.getResourceId(22, 0);
            if (custom != 0) {
                toolbar.setPopupTheme(custom);
            }
        } else if (toolbar.getNavigationIcon() != null) {
            this.defaultNavIcon = toolbar.getNavigationIcon();
            // 15 is bits 1, 2, 4 and 8; it is assigned directly, not through setDisplayOptions, so
            // nothing is pushed to the toolbar here.
            this.displayOptions = 15;
        } else {
            // 11 is the same set without navigation bit 4, and it is likewise assigned without
            // updating the toolbar.
            this.displayOptions = 11;
        }

        obtainStyledAttributes.recycle();
        // Because navDescriptionRes starts at 0, a nonzero resource id makes this run during
        // construction; it changes the toolbar only when the toolbar's own description is empty.
        if (R.string.abc_action_bar_up_description != this.navDescriptionRes) {
            this.navDescriptionRes = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                this.setNavigationDescriptionRes(this.navDescriptionRes);
            }
        }

        // Reads back the description the toolbar ended up with, so the field matches the toolbar,
        // not the resource.
        this.navDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this));
    }

    public final void setDisplayOptions(int navIconDecor) {
        // XOR of the old and new options gives the changed bits; e.g. old 11 and new 15 give 4, so
        // only the navigation icon and its description are touched.
        int toolbar = this.displayOptions ^ navIconDecor;
        this.displayOptions = navIconDecor;
        if (toolbar != 0) {
            Toolbar toolbarx = this.toolbar;
            if ((toolbar & 4) != 0) {
                // The description is refreshed only when bit 4 turns on, since
                // updateNavigationDescription does nothing while the bit is off.
                if ((navIconDecor & 4) != 0) {
                    this.updateNavigationDescription();
                }

                if ((this.displayOptions & 4) != 0) {
                    Drawable logo = this.navIcon;
                    // An explicit icon wins, and the default icon is the fallback.
                    toolbarx.setNavigationIcon(logo == null ? this.defaultNavIcon : logo);
                } else {
                    toolbarx.setNavigationIcon(null);
                }
            }

            // 3 covers both logo bits, so a change to either one recomputes the logo.
            if ((toolbar & 3) != 0) {
                this.updateLogo();
            }

            if ((toolbar & 8) != 0) {
                if ((navIconDecor & 8) != 0) {
                    toolbarx.setTitle(this.title);
                    toolbarx.setSubtitle(this.subtitle);
                } else {
                    toolbarx.setTitle(null);
                    toolbarx.setSubtitle(null);
                }
            }

            if ((toolbar & 16) != 0) {
                View customView = this.customView;
                if (customView != null) {
                    // Adds or removes according to the new state; without a custom view, only the
                    // stored bits change.
                    if ((navIconDecor & 16) != 0) {
                        toolbarx.addView(customView);
                    } else {
                        toolbarx.removeView(customView);
                    }
                }
            }
        }
    }

    public final void setNavigationDescriptionRes(int defaultNavigationDescription) {
        // A resource id of 0 clears the description, so updateNavigationDescription then falls
        // back to navDescriptionRes.
        this.navDescription = defaultNavigationDescription == 0 ? null : this.toolbar.getContext().getString(defaultNavigationDescription);
        this.updateNavigationDescription();
    }

    public final void updateNavigationDescription() {
        if ((this.displayOptions & 4) != 0) {
            // Changes the toolbar only while bit 4 is set; an empty description uses the resource
            // id instead.
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.navDescriptionRes);
            } else {
                this.toolbar.setNavigationContentDescription(this.navDescription);
            }
        }

    }

    public final void updateLogo() {
        // flag 2 shows the home area, flag 1 prefers the logo over the secondary drawable
        int displayOptions = this.displayOptions;
        Drawable logo;
        if ((displayOptions & 2) != 0) {
            if ((displayOptions & 1) != 0) {
                logo = this.logo;
                if (logo == null) {
                    logo = this.secondaryLogo;
                }
            } else {
                logo = this.secondaryLogo;
            }
        } else {
            logo = null;
        }

        // A null result clears any logo on the toolbar.
        this.toolbar.setLogo(logo);
    }
}
