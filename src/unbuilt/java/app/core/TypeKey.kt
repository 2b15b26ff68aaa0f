/*
 * Wraps one string key as a ValueHolder whose content is that key.
 */
package app.core

data class TypeKey(val key: String) : ValueHolder() {

    override fun getContent(): Any {
        return key
    }

}
