/*
 * Queues one measurement-service action for a MeasurementHost, chosen by kind. Kind 0 sets a
 * conditional user property from a Bundle using the inherited timestamp. Kind 1 logs a
 * data-collection error with an exception, and any other kind registers an event listener. Each
 * branch checks that host.service is non-null before calling it.
 */
package app.core;

import android.os.Bundle;

public final class MeasurementTask extends MeasurementTaskBase {
    public final int kind;
    public final Object payload;
    public final /* synthetic */ MeasurementHost host;

    /**
     * Always builds the kind 1 error-logging task and passes false to the base class, where the
     * general constructor passes true.
     */
    public MeasurementTask(MeasurementHost host, Exception exc) {
        super(host, false);
        this.kind = 1;
        this.host = host;
        this.payload = exc;
    }

    @Override
    public final void runTask() {
        switch (this.kind) {
            case 0:
                MeasurementService service = this.host.service;
                ObjectsUtil.checkNotNull(service);
                service.setConditionalUserProperty((Bundle) this.payload, this.timestamp);
                return;
            case 1:
                MeasurementService service2 = this.host.service;
                ObjectsUtil.checkNotNull(service2);
                service2.logHealthData(5, "Error with data collection. Data lost.", new ObjectWrapper((Exception) this.payload), new ObjectWrapper(null), new ObjectWrapper(null));
                return;
            default:
                MeasurementService service3 = this.host.service;
                ObjectsUtil.checkNotNull(service3);
                service3.registerOnMeasurementEventListener((EventHandlerStub) this.payload);
                return;
        }
    }

    /**
     * payload must match kind: a Bundle for 0, an Exception for 1 and an EventHandlerStub for
     * anything else. A mismatch makes runTask throw ClassCastException.
     */
    public MeasurementTask(MeasurementHost host, Object obj, int i) {
        super(host, true);
        this.kind = i;
        this.host = host;
        this.payload = obj;
    }
}
