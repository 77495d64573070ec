/*
 * Keeps one process-wide logging setup (config, sink, extra JSON, a debug flag and a report flag)
 * and passes events to the sink. Holder creates the shared instance lazily. init must run before
 * report can reach anything: until then the sink is null, and dispatchLog skips its work while no
 * config is set.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.api.LogConfig;
import com.kwai.adclient.kscommerciallogger.api.LogSink;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class ReportManager {
    private LogSink logSink;
    private boolean isDebug = false;
    private JSONObject extraJson;
    private LogConfig logConfig;
    private boolean reportEnabled = false;

    public final boolean isReportEnabled() {
        return this.reportEnabled;
    }

    /**
     * Each call overwrites all five fields without checks, so calling it again replaces the whole
     * setup, including setting extraJson back to null.
     */
    public final void init(@NonNull final LogConfig logConfig, @NonNull final LogSink logSink, @Nullable final JSONObject extraJson, final boolean isDebug, final boolean reportEnabled) {
        this.logConfig = logConfig;
        this.logSink = logSink;
        this.extraJson = extraJson;
        this.isDebug = isDebug;
        this.reportEnabled = reportEnabled;
    }

    public static ReportManager getInstance() {
        return Holder.getInstance();
    }

    private ReportManager() {
    }

    /**
     * The byte argument is ignored and only delegates to the private constructor; Holder creates
     * the shared instance through this overload.
     */
    public ReportManager(final byte unused) {
        this();
    }

    // Reads the event's fields only when a config is set; the results are not used further.
    private void dispatchLog(@NonNull final LogEvent event) {
        if (this.logConfig != null) {
            if (event.getCategory() != null) {
                final String value = event.getCategory().value;
            }
            if (event.getLevel() != null) {
                event.getLevel().getValue();
            }
            event.getEventId();
            LogUtils.validate(event.getMessage());
            LogUtils.validate(event.getExtras());
        }
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    /**
     * Null events are dropped. The sink field is read once into a local so that the null check and
     * the log call use the same reference.
     */
    public final void report(final LogEvent event) {
        if (event == null) {
            return;
        }
        this.dispatchLog(event);
        final LogSink logSink = this.logSink;
        if (logSink != null) {
            // The sink gets the event's tag and its full toString form, not the separate fields
            // that dispatchLog reads.
            logSink.log(event.getTag(), event.toString());
        }
    }

    public final JSONObject getExtraJson() {
        return this.extraJson;
    }

    public static final class Holder
    {
        private static ReportManager instance;
        
        /**
         * The instance is created on the first call with no locking, and every later call returns
         * that same object.
         */
        public static ReportManager getInstance() {
            if (Holder.instance == null) {
                Holder.instance = new ReportManager((byte) 0);
            }
            return Holder.instance;
        }
    }
}
