/*
 * Adapts a measurement proxy to the MeasurementServiceBase contract by forwarding each call to it.
 * Each method passes its arguments through unchanged and returns the proxy's result as is, so
 * behavior and failures come from the proxy. The delegate keeps no state of its own beyond that
 * reference.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate extends MeasurementServiceBase {
    /**
     * Set once in the constructor; if it is null, every forwarded call throws
     * NullPointerException.
     */
    public final AppMeasurementProxy measurement;

    public AppMeasurementDelegate(AppMeasurementProxy appMeasurementProxy) {
        this.measurement = appMeasurementProxy;
    }

    @Override // app.core.MeasurementServiceBase
    public final void beginAdUnitExposure(String str) {
        this.measurement.beginAdUnitExposure(str);
    }

    @Override // app.core.MeasurementServiceBase
    public final void endAdUnitExposure(String str) {
        this.measurement.endAdUnitExposure(str);
    }

    @Override // app.core.MeasurementServiceBase
    public final String getAppInstanceId() {
        return this.measurement.getAppInstanceId();
    }

    @Override // app.core.MeasurementServiceBase
    public final String getCurrentScreenClass() {
        return this.measurement.getCurrentScreenClass();
    }

    @Override // app.core.MeasurementServiceBase
    public final String getCurrentScreenName() {
        return this.measurement.getCurrentScreenName();
    }

    @Override // app.core.MeasurementServiceBase
    public final List getConditionalUserProperties(String str, String str2) {
        return this.measurement.getConditionalUserProperties(str, str2);
    }

    @Override // app.core.MeasurementServiceBase
    public final String getGmpAppId() {
        return this.measurement.getGmpAppId();
    }

    @Override // app.core.MeasurementServiceBase
    public final int getMaxUserProperties(String str) {
        return this.measurement.getMaxUserProperties(str);
    }

    @Override // app.core.MeasurementServiceBase
    public final long getLastEventTimestamp() {
        return this.measurement.getLastEventTimestamp();
    }

    @Override // app.core.MeasurementServiceBase
    public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        this.measurement.setConditionalUserProperty(str, str2, bundle);
    }

    @Override // app.core.MeasurementServiceBase
    public final void setDefaultEventParameters(Bundle bundle) {
        this.measurement.setDefaultEventParameters(bundle);
    }

    @Override // app.core.MeasurementServiceBase
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.measurement.getUserProperties(str, str2, z);
    }

    @Override // app.core.MeasurementServiceBase
    public final void logEventInternal(String str, String str2, Bundle bundle) {
        this.measurement.logEventInternal(str, str2, bundle);
    }
}
