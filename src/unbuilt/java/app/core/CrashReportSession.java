/*
 * Value object linking a crash report to its session id and report file. It has field-by-field
 * equals, a matching hash and a labeled toString. The constructor rejects a null session id.
 * report and reportFile must also be non-null for equals and hashCode, which call methods on them.
 */
package app.core;

import java.io.File;

public final class CrashReportSession {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    public CrashReportSession(CrashReport crashlyticsReport, String str, File file) {
        this.report = crashlyticsReport;
        if (str == null) {
            NullChecks.fail("Null sessionId");
            throw null;
        }
        this.sessionId = str;
        this.reportFile = file;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReportSession)) {
            return false;
        }
        CrashReportSession other = (CrashReportSession) obj;
        if (!this.report.equals(other.report) || !this.sessionId.equals(other.sessionId) || !this.reportFile.equals(other.reportFile)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds each field hash in with the constant 1000003 by xor then multiply, as ((r ^
        // 1000003) * 1000003 ^ s) * 1000003 ^ f, where int overflow wraps.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    public final String toString() {
        String reportText = String.valueOf(this.report);
        String str = this.sessionId;
        String fileText = String.valueOf(this.reportFile);
        StringBuilder sb = new StringBuilder(reportText.length() + str.length() + fileText.length() + 101);
        sb.append("CrashlyticsReportWithSessionId{report=");
        sb.append(reportText);
        sb.append(", sessionId=");
        sb.append(str);
        sb.append(", reportFile=");
        sb.append(fileText);
        sb.append("}");
        return sb.toString();
    }
}
