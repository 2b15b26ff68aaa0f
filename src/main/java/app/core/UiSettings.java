/*
 * Immutable value holding the status-bar icon style, the navigation-bar icon style and whether a
 * bottom menu is shown, compared field by field. Every constructor funnels into the three-field
 * one. The int-mask form follows Kotlin's default-argument convention: a mask bit replaces the
 * given navigation style with Dark.
 */
package app.core;

public final class UiSettings {
    public final StatusBarStyle statusBarIconsColor;
    public final StatusBarStyle navigationBarIconsColor;
    public final boolean hasBottomMenu;

    /**
     * When the mask has the bit with value 2 set, the passed navigation style is ignored and Dark
     * is used. For example, mask 2 with any style gives Dark, and mask 0 keeps the style.
     * hasBottomMenu is false on this path.
     */
    public UiSettings(StatusBarStyle statusBarIconsColor, StatusBarStyle navigationBarIconsColor, int mask) {
        this(statusBarIconsColor, (mask & 2) != 0 ? StatusBarStyle.Dark : navigationBarIconsColor, false);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiSettings)) {
            return false;
        }
        UiSettings uiSettings = (UiSettings) obj;
        return this.statusBarIconsColor == uiSettings.statusBarIconsColor && this.navigationBarIconsColor == uiSettings.navigationBarIconsColor && this.hasBottomMenu == uiSettings.hasBottomMenu;
    }

    public final int hashCode() {
        StatusBarStyle statusBarStyle = this.statusBarIconsColor;
        int navigationBarHash = 0;
        // A null style hashes as 0. The result is ((status * 31) + navigation) * 31 + the flag's
        // hash, so equal objects always give equal hashes.
        int hashCode = (statusBarStyle == null ? 0 : statusBarStyle.hashCode()) * 31;
        StatusBarStyle navigationBarStyle = this.navigationBarIconsColor;
        if (navigationBarStyle != null) {
            navigationBarHash = navigationBarStyle.hashCode();
        }
        return Boolean.hashCode(this.hasBottomMenu) + ((hashCode + navigationBarHash) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UiSettings(statusBarIconsColor=");
        sb.append(this.statusBarIconsColor);
        sb.append(", navigationBarIconsColor=");
        sb.append(this.navigationBarIconsColor);
        sb.append(", hasBottomMenu=");
        return HashUtil.appendBoolean(sb, this.hasBottomMenu, ')');
    }

    /** Kotlin's default arguments: no bottom menu, and Dark navigation bar icons when not given. */
    public UiSettings(StatusBarStyle statusBarIconsColor, StatusBarStyle navigationBarIconsColor) {
        this(statusBarIconsColor, navigationBarIconsColor, false);
    }

    /**
     * Passes a null navigation style with mask 2, so the navigation icons become Dark and the
     * bottom-menu flag is false.
     */
    public UiSettings(StatusBarStyle statusBarStyle) {
        this(statusBarStyle, null, 2);
    }

    /**
     * This constructor does no null checks, so either style may be null; equals and hashCode both
     * handle that case.
     */
    public UiSettings(StatusBarStyle statusBarIconsColor, StatusBarStyle navigationBarIconsColor, boolean hasBottomMenu) {
        this.statusBarIconsColor = statusBarIconsColor;
        this.navigationBarIconsColor = navigationBarIconsColor;
        this.hasBottomMenu = hasBottomMenu;
    }
}
