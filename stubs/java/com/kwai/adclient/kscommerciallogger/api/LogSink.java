/*
 * Stand-in for the kwai commercial logger's LogSink: where the host receives each log line.
 */
package com.kwai.adclient.kscommerciallogger.api;

public interface LogSink {
    void log(String tag, String message);
}
