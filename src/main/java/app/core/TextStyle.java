package app.core;

/**
 * A style that TypedHolder's span styler (kind 21) puts on a tagged part of a text: bold or
 * another typeface style (IntegerState), a colour (IntValueHolder2), a size (SizeStyle), a strike
 * (StrikeStyle), the invalid-text background (InvalidStyle) or several at once (ListHolder).
 */
public abstract class TextStyle {
}
