/*
 * Value object for a chip: its text plus one icon drawable used for both the normal and the
 * selected state. Equality and hashing use the text and both drawable IDs.
 */
package app.core;

import com.engbright.R;

public final class ChipModel {

    public final int drawableRes;

    public final int selectedDrawableRes;

    public final String text;

    /**
     * The selected drawable is set to the same ID, so the two drawable fields always match.
     */
    public ChipModel(String text, int drawableRes) {
        this.text = text;
        this.drawableRes = drawableRes;
        this.selectedDrawableRes = drawableRes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipModel)) {
            return false;
        }
        ChipModel chipModel = (ChipModel) obj;
        // text is compared with equals, so it must be non-null on this instance. Any one differing
        // field makes the chips unequal.
        if (!this.text.equals(chipModel.text) || this.drawableRes != chipModel.drawableRes || this.selectedDrawableRes != chipModel.selectedDrawableRes) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Only text and the drawables vary; the colours are the same on all instances.
        return java.util.Objects.hash(this.text, this.drawableRes, this.selectedDrawableRes);
    }

    /**
     * Only the text and the two drawable IDs are read from the instance; every other field in the
     * output is written as a fixed value.
     */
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
