/*
 * Enum of log environments; getNumber returns each constant's fixed code, from 0 for unknown
 * through 3 for production.
 */
package app.core;

public enum LogEnvironment implements NumberedValue
{
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);
    
    public final int value;
    
    private LogEnvironment(final int value)
    {
        this.value = value;
    }
    
    @Override
    public final int getNumber()
    {
        return this.value;
    }
}
