package app.core

/** A tagged part of a text struck through (TypedHolder's span styler, kind 21). */
object StrikeStyle : TextStyle()

/** A tagged part of a text on the invalid-text background (TypedHolder's span styler, kind 21). */
class InvalidStyle : TextStyle()
