/*
 * A collector whose kind picks its behaviour for each emitted value. Kind 0 runs transform on the
 * value, then forwards it upstream. Kind 1 forwards the first TargetItem in the snapshot's items,
 * or nothing. Any other kind dispatches transform and the value through upstream. The fields are
 * cast afresh on each emit, so a type that doesn't match the kind throws ClassCastException.
 */
package app.core

internal class FlowTransformer(
    private val upstream: Any,
    private val kind: Int,
    private val transform: Any,
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // transform is awaited before forwarding, so its effect finishes before upstream sees
            // the value.
            0 -> {
                (transform as suspend (Any?) -> Unit)(value)
                (upstream as ValueCollector).emit(value)
            }

            1 -> {
                (value as ItemSnapshot)
                    .items
                    .firstNotNullOfOrNull {
                        // Items that are not TargetItem map to null and are skipped; if none
                        // match, nothing is emitted.
                        return@firstNotNullOfOrNull when (it) {
                            is TargetItem -> it
                            else -> null
                        }
                    }
                    ?.let { (upstream as ValueCollector).emit(it) }
            }

            else -> {
                (upstream as RequestDispatcher).dispatch(
                    transform as NetworkRequestState,
                    value as Payload,
                )
            }
        }
    }
}
