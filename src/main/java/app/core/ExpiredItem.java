/*
 * One shared INSTANCE stands for the banner; the class declares no fields of its own.
 */
package app.core;

/**
 * The training tab's banner shown once the access has expired.
 */
public final class ExpiredItem extends EmptyAbstractBase {
    public static final ExpiredItem INSTANCE = new ExpiredItem();
}
