/*
 * Two uses share the same fields. As a counter, addCounts adds read and written counts under the
 * object's lock, and unacknowledged reports their difference. As a sun-time holder, computeTimes
 * fills the same fields with event times in milliseconds and a day or night flag. mode, fixed by
 * the constructor, only selects the toString format.
 */
package app.core;

public final class WindowCounter {
    /**
     * Set to 1 by the int constructor and 0 by the no-argument one; toString prints the field
     * breakdown only for 1.
     */
    public final int mode;

    public int streamId;

    public long total;

    public long acknowledged;

    /**
     * Example: total 10 and acknowledged 4 give 6.
     */
    public synchronized long unacknowledged() {
        return total - acknowledged;
    }

    public WindowCounter(int id) {
        mode = 1;
        streamId = id;
    }

    // Stores the sunset time in total, the sunrise time in acknowledged and 0 (day) or 1 (night) in streamId.
    public void computeTimes(double latitude, double longitude, long time) {
        // Elapsed days since a fixed reference instant, found by dividing milliseconds by 8.64E07,
        // the milliseconds in a day; the reverse scaling at the end turns day values back into
        // milliseconds.
        float days = (time - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        double trueAnomaly = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        trueAnomaly = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + trueAnomaly;
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + trueAnomaly + 1.796593063
                + 3.141592653589793;
        double westOffset = -longitude / 360.0;
        double approxTransit = Math.round(days - 0.0009F - westOffset) + 0.0009F + westOffset;
        double transit = Math.sin(anomaly) * 0.0053 + approxTransit;
        transit = Math.sin(2.0 * solarLongitude) * -0.0069 + transit;
        double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(solarLongitude));
        double latitudeRad = 0.01745329238474369 * latitude;
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(declination) * Math.sin(latitudeRad))
                / (Math.cos(declination) * Math.cos(latitudeRad));
        // The arccosine below needs a value strictly between -1 and 1. At 1 or more the threshold
        // is never crossed that day, so the result is night with both times -1; at -1 or less it
        // is day with both times -1.
        if (cosHourAngle >= 1.0) {
            this.streamId = 1;
            this.total = -1L;
            this.acknowledged = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.streamId = 0;
            this.total = -1L;
            this.acknowledged = -1L;
            return;
        }
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.total = Math.round((transit + hourAngle) * 8.64E07) + 946728000000L;
        this.acknowledged = Math.round((transit - hourAngle) * 8.64E07) + 946728000000L;
        // Day only when now lies strictly between sunrise and sunset; for example, sunrise at 6 h,
        // sunset at 18 h and now at 12 h give 0.
        if (this.acknowledged < time && this.total > time) {
            this.streamId = 0;
        } else {
            this.streamId = 1;
        }
    }

    public static void addCounts(WindowCounter counter, long bytesRead, long bytesWritten, int type) {
        // Bit 1 of type drops the read count and bit 2 drops the written count, so type 3 adds
        // nothing.
        if ((type & 1) != 0) {
            bytesRead = 0L;
        }
        if ((type & 2) != 0) {
            bytesWritten = 0L;
        }
        synchronized (counter) {
            if (bytesRead < 0L) throw new IllegalStateException("Check failed.");
            if (bytesWritten < 0L) throw new IllegalStateException("Check failed.");
            long total = counter.total += bytesRead;
            long acknowledged = counter.acknowledged += bytesWritten;
            // Checked after both additions: acknowledged may never exceed total. For example,
            // total 5 plus 0 against acknowledged 3 plus 4 gives 7 > 5 and throws.
            if (acknowledged > total) throw new IllegalStateException("Check failed.");
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + unacknowledged() + ")";
            default:
                return super.toString();
        }
    }

    public WindowCounter() {
        mode = 0;
    }

    public static WindowCounter sharedInstance;
}
