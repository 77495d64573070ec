/*
 * Turns one log record into a compact JSON string with short keys for the message, tag, numeric
 * level, process name and process id. If any put throws, the text "format exception:" followed by
 * the exception is returned instead. The stack trace is printed only when DebugConfig reports
 * debug mode.
 */
package app.logging;

import config.DebugConfig;
import runtime.RuntimeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogEntryFormatter {
    public final String format(String tag, String message, byte level) {
        JSONObject object = new JSONObject();
        try {
            object.put("m", message);
            object.put("t", tag);
            object.put("l", level);
            object.put("p", RuntimeInfo.getProcessName(RuntimeInfo.getContext()));
            object.put("pid", android.os.Process.myPid());
        } catch (JSONException e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            return "format exception:" + e.toString();
        }
        return object.toString();
    }
}
