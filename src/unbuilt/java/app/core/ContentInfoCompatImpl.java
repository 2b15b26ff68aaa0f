/*
 * One class plays three roles, chosen by type: a Vibrator holder, a ContentInfo.Builder wrapper,
 * or a ContentInfo wrapper, all stored in value. Each constructor fixes the role, and each method
 * casts value to the class its role needs. Calling a builder method on a ContentInfo instance, or
 * the reverse, therefore throws ClassCastException. build turns a builder into a new
 * ContentInfo-role instance wrapped in a ContentPayload.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.ContentInfo;

import java.util.Objects;

public final class ContentInfoCompatImpl implements ContentPayloadBuilder, ContentPayloadInfo {

    // 0 holds a Vibrator, 1 a ContentInfo.Builder, 2 a ContentInfo
    public final int type;

    public final Object value;

    public ContentInfoCompatImpl(ContentInfo contentInfo) {
        this.type = 2;
        Objects.requireNonNull(contentInfo);
        this.value = contentInfo;
    }

    @Override
    public final ContentPayload build() {
        return new ContentPayload(new ContentInfoCompatImpl(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * From API 31 the vibrator is the default vibrator of the vibrator_manager service; below that
     * it comes from the vibrator service. Either lookup returning null throws
     * NullPointerException.
     */
    public ContentInfoCompatImpl(Context context) {
        this.type = 0;
        Vibrator vibrator;
        if (Build.VERSION.SDK_INT >= 31) {
            Object systemService = context.getSystemService("vibrator_manager");
            Objects.requireNonNull(systemService);
            vibrator = Preconditions2.asVibratorManager(systemService).getDefaultVibrator();
        } else {
            Object systemService2 = context.getSystemService("vibrator");
            Objects.requireNonNull(systemService2);
            vibrator = (Vibrator) systemService2;
        }
        Objects.requireNonNull(vibrator);
        this.value = vibrator;
    }

    @Override
    public final void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.value).setLinkUri(uri);
    }

    @Override
    public final void setFlags(int i) {
        ((ContentInfo.Builder) this.value).setFlags(i);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public final void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.value).setExtras(bundle);
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public final String toString() {
        // Only the ContentInfo role prints its wrapped value; the other two roles fall back to
        // Object's default text.
        switch (this.type) {
            case 2:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The builder comes from ContentInfoFactory, which is given the clip and the int unchanged.
     */
    public ContentInfoCompatImpl(ClipData clipData, int i) {
        this.type = 1;
        this.value = ContentInfoFactory.newBuilder(clipData, i);
    }
}
