/*
 * Checks that ReportManager, once initialised with a sink lambda, drops a null event and writes a
 * real one as a single line. That line holds the event's first constructor argument as its tag,
 * then a JSON body carrying the event id and the extra JSON fields.
 */
package com.kwai.adclient.kscommerciallogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwai.adclient.kscommerciallogger.api.LogConfig;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    @Test
    public void aReportReachesTheLogSinkUnderItsTag() throws Exception {
        List<String> lines = new ArrayList<>();
        ReportManager manager = ReportManager.getInstance();
        manager.init(new LogConfig(), (tag, message) -> lines.add(tag + " " + message), null, false, true);

        // A null event must produce no line, so the size check below counts only the second
        // report.
        manager.report(null);
        manager.report(new LogEvent("ad_sdk", new LogEvent.Category("ad_monitor"), new LogEvent.Level("info"),
                "load_done", new JSONObject().put("cost", 12), null));

        assertEquals(1, lines.size());
        assertTrue(lines.get(0).startsWith("ad_sdk {"));
        assertTrue(lines.get(0).contains("\"event_id\":\"load_done\""));
        assertTrue(lines.get(0).contains("\"cost\":12"));
    }
}
