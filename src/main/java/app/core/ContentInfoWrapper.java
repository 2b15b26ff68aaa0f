/*
 * Abstracts access to a content payload's flags, source, clip and platform ContentInfo form.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoWrapper {
    int getFlags();

    int getSource();

    ContentInfo toContentInfo();

    ClipData getClip();
}
