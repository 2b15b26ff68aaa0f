/*
 * Checked exception built either with no message or with a message that is also passed to
 * ObjectsUtil.checkNotEmpty.
 */
package app.core;

public final class EmptyDetailException extends Exception
{
    public EmptyDetailException() {}

    public EmptyDetailException(String message)
    {
        super(message);
        ObjectsUtil.checkNotEmpty(message, "Detail message must not be empty");
    }
}
