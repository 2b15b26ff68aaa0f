/*
 * Supplies a Context; each implementer decides which context's cache directory is used.
 */
package app.core;

import android.content.Context;

/** Gives the context whose cache directory holds downloaded Lottie animations. */
public interface NetworkCacheProvider {
    Context getContext();
}
