/*
 * Lists three job conditions: an unmetered network, an idle device and a charging device.
 */
package app.core;

public enum JobConstraint {

   NETWORK_UNMETERED,
   DEVICE_IDLE,
   DEVICE_CHARGING;
}
