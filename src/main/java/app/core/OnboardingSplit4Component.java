/*
 * Declares the single accessor the fourth split page's injection reads. The implementing component
 * supplies the TypedHolder.
 */
package app.core;

/**
 * Hand injection of OnboardingSplit4Fragment (no Hilt annotation processor runs): the fragment
 * component implements this and gives the page its text styler (TypedHolder kind 21).
 */
public interface OnboardingSplit4Component {
    TypedHolder createTextDecorator();
}
