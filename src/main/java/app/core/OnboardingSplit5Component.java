/*
 * Declares the single accessor the fifth split page's injection reads. The implementing component
 * supplies the TypedHolder.
 */
package app.core;

/**
 * Hand injection of OnboardingSplit5Fragment (no Hilt annotation processor runs): the fragment
 * component implements this and gives the page its text styler (TypedHolder kind 21).
 */
public interface OnboardingSplit5Component {
    TypedHolder createTextDecorator();
}
