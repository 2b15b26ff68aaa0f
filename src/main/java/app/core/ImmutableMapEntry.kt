/*
 * A read-only key and value pair that can be used wherever a Map.Entry is expected.
 */
package app.core

public data class ImmutableMapEntry<out K, out V>(
    public override val key: K,
    public override val value: V
) : Map.Entry<K, V> {
    override fun toString(): String = "MapEntry(key=$key, value=$value)"
}
