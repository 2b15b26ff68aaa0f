/*
 * Holds the row data for one practice option and compares by value. equals checks the seven
 * constructor properties. hashCode and toString also take in fields that are the same for every
 * instance, so equal options still hash alike.
 */
package app.core

import com.engbright.R

class PracticeOptionModel(val id: String, val titleText: String, val icon: Int? = null, val titleTextColor: Int, val iconBackgroundColor: Int?=null, val contentBackgroundColor: Int, val state: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PracticeOptionModel) return false
        if (id != other.id) return false
        if (titleText != other.titleText) return false
        if (icon != other.icon) return false
        if (titleTextColor != other.titleTextColor) return false
        if (iconBackgroundColor != other.iconBackgroundColor) return false
        if (contentBackgroundColor != other.contentBackgroundColor) return false
        if (state != other.state) return false

        return true
    }
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + titleText.hashCode()
        // Subtitle text is always null and adds nothing.
        result = 31 * result
        // A null icon hashes as 0, the same as icon 0, though equals tells the two apart;
        // iconBackgroundColor works the same way below.
        result = 31 * result + (icon ?: 0)
        // These resource ids are the same for every instance, so they shift every hash alike and
        // never split equal options.
        result = 31 * result + R.drawable.checkbox_selector_green_brown
        result = 31 * result + R.style.Medium_Body_1
        result = 31 * result + R.style.Regular_Body_1
        result = 31 * result + titleTextColor
        result = 31 * result + R.color.text_onboarding_2
        result = 31 * result + (iconBackgroundColor ?: 0)
        result = 31 * result + contentBackgroundColor
        result = 31 * result + state.hashCode()
        return result
    }
    override fun toString(): String {
        // Only the seven properties vary in this text; subtitleText and the other fixed fields are
        // printed as constants.
        return "Model(id=$id, titleText=$titleText, subtitleText=null, icon=$icon, checkBoxDrawable=2131230981, titleStyleRes=2132017505, subtitleStyleRes=2132017556, titleTextColor=$titleTextColor, subtitleTextColor=2131101099, iconBackgroundColor=$iconBackgroundColor, contentBackgroundColor=$contentBackgroundColor, state=$state)"
    }
}
