/*
 * Forwards values to a downstream collector and transforms each one according to mode. Mode 0
 * drops nulls. Mode 1 turns a preference snapshot into a FilePreferenceMapping. Any other mode
 * unwraps a DataStoreResult, emitting the value on success and throwing the stored cause on
 * failure.
 */
package app.core

class DataStoreEmitter(
    @JvmField val downstream: FlowCollector2<Any?>,
    @JvmField val mode: Int,
) : FlowCollector2<Any?> {

    constructor(downstream: FlowCollector2<Any?>, mapper: PreferenceMapper) : this(downstream, 1)

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Passes on non-null values only.
            0 -> if (value != null) {
                downstream.emit(value)
            }
            // Maps the stored preferences to a file mapping.
            1 -> {
                // Mode 1 needs a PreferenceSnapshot whose mapping key holds a String; otherwise a
                // cast fails and emit throws.
                val preferences = value as PreferenceSnapshot
                downstream.emit(FilePreferenceMapping(preferences[PreferenceKeys.mappingKey] as String))
            }
            else -> when (val result = value as DataStoreResult<*>) {
                is DataStoreFailure -> throw result.cause
                is DataStoreFailureWrapper -> throw result.throwable
                is DataStoreSuccess -> downstream.emit(result.value)
                is DataStoreUnknownResult -> {
                    check(result !is DataStoreUnknownResult) { "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542" }
                }
            }
        }
    }
}
