/*
 * Reads objects like a plain ObjectInputStream but swaps two stream class descriptors, matched by
 * their full class names, for the descriptors of AccessTokenAppIdPairProxy and SerializedSettings.
 * Data written under those names is then rebuilt into these local classes.
 */
package app.core

import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class AppEventsObjectInputStream(input: InputStream?) :
        ObjectInputStream(input) {
    override fun readClassDescriptor(): ObjectStreamClass {
        var resultClassDescriptor = super.readClassDescriptor()

        // Only exact name matches are swapped; every other descriptor is returned as read.
        if (resultClassDescriptor!!.getName() == "com.facebook.appevents.AppEventsLogger\$AccessTokenAppIdPair\$SerializationProxyV1") {
            resultClassDescriptor = ObjectStreamClass.lookup(AccessTokenAppIdPairProxy::class.java)
        } else if (resultClassDescriptor!!.getName() == "com.facebook.appevents.AppEventsLogger\$AppEvent\$SerializationProxyV2") {
            resultClassDescriptor = ObjectStreamClass.lookup(SerializedSettings::class.java)
        }

        return resultClassDescriptor
    }
}
