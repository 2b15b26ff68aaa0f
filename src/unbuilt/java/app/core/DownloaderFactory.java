/*
 * Factory interface that builds a Progress from a Context, a string and DownloadOptions.
 */
package app.core;

import android.content.Context;

public interface DownloaderFactory {
    Progress create(Context context, String str, DownloadOptions downloadOptions);
}
