package app.core;

/**
 * A style the text decorator (TypedHolder kind 21, applySpans) gives a tagged part of a text: bold
 * or italic (IntegerState), a colour (IntValueHolder2) or several at once (ListHolder).
 */
public abstract class TextStyle {
}
