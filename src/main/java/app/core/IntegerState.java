/*
 * TextStyle subtype that carries one int value fixed at construction.
 */
package app.core;

public final class IntegerState extends TextStyle
{
    public final int value;
    
    public IntegerState(final int value)
    {
        super();
        this.value = value;
    }
}
