/*
 * End-icon delegate that toggles masking for a password field. The icon defaults to the library's
 * eye drawable, and clicks go to a shared handler built with code 10 and this delegate.
 * setEditText stores the field and refreshes the icon. onEditTextAttached masks fields with a
 * matching input type, while hidePassword masks any attached field.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.appsflyer.R;

public final class PasswordToggleDelegate extends IconDelegate {

    public final ViewClickHandler3 clickListener;
    public int endIconRes;
    public EditText editText;

    public PasswordToggleDelegate(final IconLayout iconLayout, final int endIconRes) {
        super(iconLayout);
        this.endIconRes = R.drawable.design_password_eye;
        this.clickListener = new ViewClickHandler3(10, this);
        // Zero means no custom icon, so the eye drawable set above is kept.
        if (endIconRes != 0) {
            this.endIconRes = endIconRes;
        }
    }

    @Override
    public final void onCreate() {
        this.refreshEndIcon();
    }

    @Override
    public final int getHintRes() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconRes() {
        return this.endIconRes;
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public final boolean isEnabledForEditText() {
        return true;
    }

    @Override
    public final boolean isPasswordHidden() {
        final TextView editText = this.editText;
        // Returns true when no field is attached, or when the field's text is not masked by
        // PasswordTransformationMethod, which means it shows in plain.
        return editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setEditText(final EditText editText) {
        this.editText = editText;
        this.refreshEndIcon();
    }

    @Override
    public final void onEditTextAttached() {
        final TextView editText = this.editText;
        // Uses == against the whole input type, so a type that adds class or flag bits to one of
        // these values does not match and stays unmasked.
        if (editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void hidePassword() {
        final TextView editText = this.editText;
        // Before setEditText is called this is a no-op.
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
