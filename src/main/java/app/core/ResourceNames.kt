package app.core

import android.content.res.Resources

/** The string resource of the app package named [name]; throws NotFoundException when there is none. */
fun Resources.getStringByName(name: String): String =
    getString(getIdentifier(name, "string", "com.engbright"))
