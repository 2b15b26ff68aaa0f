/*
 * Int table sized by Preconditions.valuesOf(3).length; class loading sets entry 1 to 1 and ignores
 * a NoSuchFieldError.
 */
package app.core;

public abstract class EnumSwitchMap
{
    public static final  int[] map = new int[Preconditions.valuesOf(3).length];
    
    static
    {
        try
        {
            map[1] = 1;
        }
    
        catch (NoSuchFieldError ignored)
        {
        
        }
    }
}
