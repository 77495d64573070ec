/*
 * Stand-in for the kwai commercial logger's LogConfig: the host's logging configuration. The
 * vendored ReportManager only checks that one is set, so it carries nothing here.
 */
package com.kwai.adclient.kscommerciallogger.api;

public class LogConfig {
}
