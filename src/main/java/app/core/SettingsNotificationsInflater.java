/*
 * Exposes inflation of the settings-notifications layout as a singleton three-argument function.
 * It inflates the layout, attaches it to the parent if asked, and returns the binding from
 * FragmentSettingsNotificationsBinding.bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final /* synthetic */ class SettingsNotificationsInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final SettingsNotificationsInflater INSTANCE = new SettingsNotificationsInflater(3, FragmentSettingsNotificationsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/daldano/databinding/FragmentSettingsNotificationsBinding;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = ((Boolean) p2).booleanValue();
        // Inflating with attach set to false returns the inflated view rather than the parent, so
        // bind receives the layout's own root. Attachment is then done by hand below.
        View inflate = inflater.inflate(R.layout.fragment_settings_notifications, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return FragmentSettingsNotificationsBinding.bind(inflate);
    }

    public SettingsNotificationsInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
