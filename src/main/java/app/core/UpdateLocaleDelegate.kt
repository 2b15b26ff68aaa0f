// setAppLocale, of the companion of the R8-merged class TaskDispatcher (its other members wait in
// TaskDispatcher.kt): the Lingver library's locale delegate, which LocaleStorage and the
// activity callback (ChannelRunnable case 5) call to apply a locale to a context's resources.
package app.core

import android.content.Context
import android.os.LocaleList
import java.util.Locale

object UpdateLocaleDelegate {
        @JvmStatic
        fun setAppLocale(context: Context, locale: Locale) {
            // The default is set even when the resource configuration already matches, so both
            // stay aligned.
            Locale.setDefault(locale)
            val res = context.resources
            val conf = res.configuration
            val currLocale = conf.locales.get(0)
            // Only the first locale is compared, so a configuration that starts with the requested
            // locale returns here even if the rest of its list differs.
            if (currLocale == locale) {
                return
            }
            // A copy is edited, so the configuration read above is not changed directly.
            val newConf =
                android.content.res.Configuration(res.configuration)
            // The requested locale first, followed by the system defaults
            val locales = linkedSetOf(locale)
            val defaults = LocaleList.getDefault()
            val size = defaults.size()
            val defaultList = ArrayList<Locale>(size)
            for (i in 0 until size) {
                defaultList.add(defaults.get(i))
            }
            // The set keeps insertion order and drops repeats; e.g. locale fr with defaults [en,
            // fr] gives [fr, en].
            locales.addAll(defaultList)
            newConf.setLocales(LocaleList(*locales.toTypedArray()))
            res.updateConfiguration(newConf, res.displayMetrics)
        }
}
