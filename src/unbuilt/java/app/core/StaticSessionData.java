/*
 * Immutable value holding app, OS and device data, equal to another only when all three fields are
 * equal.
 */
package app.core;

public final class StaticSessionData {
 public final AppData appData;
 public final OsData osData;
 public final DeviceData deviceData;

 public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
  this.appData = appData;
  this.osData = osData;
  this.deviceData = deviceData;
 }

 @Override
 public final boolean equals(Object obj) {
  if (obj == this) {
   return true;
  }
  if (obj instanceof StaticSessionData) {
   StaticSessionData staticSessionData = (StaticSessionData) obj;
   // Fields are dereferenced directly, so a null field in this object throws NullPointerException.
   if (this.appData.equals(staticSessionData.appData) && this.osData.equals(staticSessionData.osData) && this.deviceData.equals(staticSessionData.deviceData)) {
    return true;
   }
   return false;
  }
  return false;
 }

 @Override
 public final int hashCode() {
  // Folds the three hashes with XOR and the multiplier 1000003 in field order; it uses the same
  // fields as equals, so equal values hash alike.
  return ((((this.appData.hashCode() ^ 1000003) * 1000003) ^ this.osData.hashCode()) * 1000003) ^ this.deviceData.hashCode();
 }

 @Override
 public final String toString() {
  StringBuilder sb = new StringBuilder();
  sb.append("StaticSessionData{appData=");
  sb.append(this.appData);
  sb.append(", osData=");
  sb.append(this.osData);
  sb.append(", deviceData=");
  sb.append(this.deviceData);
  sb.append("}");
  return sb.toString();
 }
}
