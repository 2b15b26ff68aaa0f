/*
 * Handles `Handler` messages for three owners, picked by `kind`. Kind 0 finishes a layout inflated
 * off the main path: it attaches the layout to a keyboard view and returns the request to its
 * pool. Kind 1 cancels a snackbar entry if it is still current or next. Any other kind manages
 * service connections, where `what` 0 unbinds and drops a connection with no clients and `what` 1
 * reports a connection to its record as disconnected. The snackbar and connection state is read
 * and changed only inside blocks synchronized on the queue's lock or the connections map.
 */
package app.core

import android.content.ComponentName
import android.os.Handler
import android.os.Message
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardSymbol
import com.daldano.presentation.trainings.common.viewpager.items.constructor_keyboard.keyboard.KeyboardView

class MessageDispatcher(val kind: Int, val target: Any?) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        // Returning false tells the `Handler` that this message was not handled, so its own
        // `handleMessage` runs; only unrecognized `what` values clear this flag.
        var z = true
        when (kind) {
            0 -> {
                val b = target as BackgroundInflater
                val request = message.obj as InflateJob
                // A request that already holds a view reuses it. Otherwise the layout is inflated
                // without attaching to the parent, because `addView` attaches it below.
                var view = request.view
                if (view == null) {
                    view = (b.inflater as PlainLayoutInflater).inflate(request.layoutId, request.parent, false)
                    request.view = view
                }
                // The request's callback target must be the `KeyboardView` waiting for this
                // layout; it receives the binding and the view.
                val keyboardView = request.callback.target as KeyboardView
                keyboardView.binding = KeyboardViewBinding.bind(view)
                keyboardView.addView(view)
                val symbols = keyboardView.keyboardSymbols
                val binding = keyboardView.binding
                // The three symbol views are appended in order first, second, third, after any
                // symbols already in the list.
                symbols.addAll(ListFactory.of(arrayOf<KeyboardSymbol>(binding.firstSymbol, binding.secondSymbol, binding.thirdSymbol)))
                keyboardView.binding.root.post(com.appsflyer.a(20, keyboardView))
                val worker = b.thread as InflateWorker
                // Clear the finished request before handing it back to the pool
                request.callback = null
                request.owner = null
                request.parent = null
                request.layoutId = 0
                request.view = null
                // After release the pool can hand this request out again; returning true stops the
                // `Handler` from processing the message further.
                worker.pool.release(request)
                return true
            }
            1 -> {
                // Only `what` 0 is handled for the snackbar queue.
                if (message.what != 0) {
                    z = false
                } else {
                    val b = target as SnackbarQueue
                    val entry = message.obj as SnackbarEntry?
                    synchronized(b.lock) {
                        // The entry is compared by identity with the current and next entries, so
                        // a message for an entry that has already moved on is ignored.
                        if (b.current === entry || b.next === entry) {
                            b.cancel(entry, 2)
                        }
                    }
                }
                return z
            }
            else -> {
                // For connections, `what` 0 unbinds and removes an idle connection, `what` 1
                // forces a disconnect callback, and any other value is left unhandled.
                val what = message.what
                if (what != 0) {
                    if (what != 1) {
                        z = false
                    } else {
                        val b = target as ServiceConnectionSupervisor
                        val map = b.connections
                        synchronized(map) {
                            val config = message.obj as ConnectionConfig?
                            val record = b.connections[config]
                            // A connection still waiting for its callback is treated as disconnected
                            if (record != null && record.state == 3) {
                                val capacity = config.toString().length + 47
                                StringBuilder(capacity)
                                Exception()
                                var name: ComponentName? = null
                                // The record's own component name is preferred; a fixed component
                                // name is used only when the record has none.
                                val componentName = record.componentName
                                if (componentName == null) {
                                    config!!
                                } else {
                                    name = componentName
                                }
                                if (name == null) {
                                    config!!
                                    name = ComponentName("com.google.android.gms", "unknown")
                                }
                                // The disconnect is reported to the record while the connections
                                // map is still locked.
                                record.onServiceDisconnected(name)
                            }
                        }
                    }
                } else {
                    val b = target as ServiceConnectionSupervisor
                    synchronized(b.connections) {
                        val config = message.obj as ConnectionConfig?
                        val record = b.connections[config]
                        // Unbind connections that no longer have any clients
                        if (record != null && record.clients.isEmpty()) {
                            // Pending `what` 1 messages for this config are removed before
                            // unbinding, so no disconnect is reported after the connection has
                            // been unbound.
                            if (record.isBound) {
                                val recordConfig = record.config
                                val supervisor = record.supervisor
                                supervisor.handler.removeMessages(1, recordConfig)
                                supervisor.tracker.unbindService(supervisor.context, record)
                                record.isBound = false
                                record.state = 2
                            }
                            // The record is removed from the map whether or not it was bound, as
                            // long as it has no clients.
                            b.connections.remove(config)
                        }
                    }
                }
                return z
            }
        }
    }
}
