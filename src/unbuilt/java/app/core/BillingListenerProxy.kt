/*
 * Handles proxied interface calls by method name and never rethrows. An "onBillingSetupFinished"
 * call marks the shared BillingConnectionState as connected and runs onSetupFinished, but only
 * when the reported response code is 0. Any method whose name ends in
 * "onBillingServiceDisconnected" marks it disconnected. Every call returns null, and any Throwable
 * goes to CrashReporter.
 */
package app.core

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class BillingListenerProxy(private val onSetupFinished: Runnable) :
    InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
        // Calls are ignored while this handler is listed in CrashReporter.retainedObjects.
        if (this in CrashReporter.retainedObjects) return null
        return try {
            when (method.name) {
                "onBillingSetupFinished" -> {
                    val result = args?.getOrNull(0)
                    // If the result class or its getResponseCode method cannot be found, the
                    // connection state is left unchanged.
                    val resultClass = findClassSafe(BILLING_RESULT_CLASS)
                    if (resultClass != null) {
                        val getResponseCode = resultClass.getMethodSafe("getResponseCode")
                        if (getResponseCode != null && resultClass.invokeSafe(getResponseCode, result) == 0) {
                            BillingConnectionState.connected.set(true)
                            onSetupFinished.run()
                        }
                    }
                }

                else -> {
                    // This is a suffix match, so it also catches names that only end with this
                    // text.
                    if (method.name.endsWith("onBillingServiceDisconnected")) {
                        BillingConnectionState.connected.set(false)
                    }
                }
            }
            null
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(this, e)
            null
        }
    }

    companion object {
        private const val BILLING_RESULT_CLASS = "com.android.billingclient.api.BillingResult"
    }
}
