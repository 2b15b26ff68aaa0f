package app.core;

import com.engbright.R;

public final class ChipModel {

    public final int drawableRes;

    public final int selectedDrawableRes;

    public final String text;

    /**
     * Selected and unselected drawables are the same resource.
     */
    public ChipModel(String str, int i) {
        this.text = str;
        this.drawableRes = i;
        this.selectedDrawableRes = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipModel)) {
            return false;
        }
        ChipModel chipModel = (ChipModel) obj;
        // Equality uses text and both drawable ids; the fixed colors are identical on all
        // instances.
        if (!this.text.equals(chipModel.text) || this.drawableRes != chipModel.drawableRes || this.selectedDrawableRes != chipModel.selectedDrawableRes) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant resources are mixed in so the hash matches the full field set, but only
        // text and drawables vary it.
        int hash = SharedHelpers.mixHash(R.color.chip_bg_2,
                SharedHelpers.mixHash(0, SharedHelpers.mixHash(R.color.icon_primary, SharedHelpers.mixHashBoolean(this.text.hashCode() * 31, false, 31), 31), 31), 31);
        int hash2 = SharedHelpers.mixHash(0,
                SharedHelpers.mixHash(R.drawable.br_ai_bg_3,
                        SharedHelpers.mixHash(R.color.icon_constant_inverse, SharedHelpers.mixHash(R.color.ai_icon, SharedHelpers.mixHash(this.drawableRes, hash, 31), 31), 31), 31), 31);
        int hash3 = SharedHelpers.mixHash(this.selectedDrawableRes, hash2, 31);
        return Integer.hashCode(R.color.icon_constant_inverse) + hash3;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Model(text=");
        sb.append(this.text);
        sb.append(", allowUncheck=false, textColor=2131100110, backgroundDrawableRes=0, backgroundColor=2131099923, drawableRes=");
        sb.append(this.drawableRes);
        sb.append(", drawableTint=2131099681, selectedTextColor=2131100101, selectedBackgroundDrawableRes=2131230963, selectedBackgroundColor=0, selectedDrawableRes=");
        sb.append(this.selectedDrawableRes);
        sb.append(", selectedDrawableTint=2131100101)");
        return sb.toString();
    }
}
