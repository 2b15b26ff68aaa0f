package app.core;

public final class IntegerState extends StateBase
{
    public final int value;
    
    public IntegerState(final int value)
    {
        super();
        this.value = value;
    }
}
