/*
 * Interface declaring analytics calls: logging events with a bundle, setting, reading and clearing
 * conditional user properties, reading user properties and their maximum count, marking the start
 * and end of ad unit exposure, generating event ids, and reading the current screen and app
 * identifiers.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy
{
    void endAdUnitExposure(final String str);
    
    int getMaxUserProperties(final String str);
    
    void setConditionalUserProperty(final Bundle bundle);
    
    List getConditionalUserProperties(final String str, final String str2);
    
    long generateEventId();
    
    void clearConditionalUserProperty(final String str, final String str2, final Bundle bundle);
    
    void logEvent(final String str, final String str2, final Bundle bundle);
    
    String getCurrentScreenClass();
    
    String getAppInstanceId();
    
    Map getUserProperties(final String str, final String str2, final boolean b);
    
    void beginAdUnitExposure(final String str);
    
    String getCurrentScreenName();
    
    String getGmpAppId();
}
