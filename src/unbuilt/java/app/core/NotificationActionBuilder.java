/*
 * Builds a notification action from a title and a PendingIntent, with a default phone icon, an
 * empty extras Bundle and the enabled flag set.
 */
package app.core;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.appsflyer.R;

public final class NotificationActionBuilder {
    public final Bundle extras;
    public IconCompat icon;
    public int iconRes;
    public boolean isEnabled;
    public final PendingIntent actionIntent;
    public final CharSequence title;

    public NotificationActionBuilder(String string, PendingIntent pendingIntent) {
        IconCompat iconCompat = IconCompat.a(R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.isEnabled = true;
        this.icon = iconCompat;
        int type = iconCompat.a;
        // When type is -1, the platform Icon's getType decides. Only a result of 2 sets iconRes,
        // which otherwise stays 0.
        if ((type == -1 ? ((Icon) iconCompat.b).getType() : type) == 2) {
            this.iconRes = iconCompat.b();
        }
        this.title = TitleFormatter.format(string);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.isEnabled = true;
    }
}
