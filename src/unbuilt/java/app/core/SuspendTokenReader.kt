package app.core

// The lexer reports the next token as a byte code: 6 begins an object, 8 a list, 1 and 0 a primitive
private suspend fun TypedValueHolder.readElement(property: DefaultConstructorBase): Any? {
    // Throws ClassCastException if the payload is not a TokenReader.
    val reader = this.payload as TokenReader
    return when (reader.peek().toInt()) {
        6 -> parseObjectEntries(property) as SerializerHolder?
        8 -> parseArray()
        1 -> parsePrimitive(true)
        0 -> parsePrimitive(false)
        else -> reader.fail("Can't begin reading element, unexpected token")
    }
}
