/*
 * Receives reporting progress: status strings, results, events and configs flagged as first or
 * not, and full report details; onReport may throw JSONException.
 */
package applog;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReportCallback {
    void onStatus(String name, String status);

    void onResult(String event, String action, String interaction);

    void onEvent(boolean isFirst, JSONObject json);

    void onConfig(boolean isFirst, JSONObject json);

    void onReport(boolean isFirst, String appId, String region, String sdkVersion,
                  String url, String action, String content) throws JSONException;
}
