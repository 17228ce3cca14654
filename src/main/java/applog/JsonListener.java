/*
 * Deprecated callback that receives one JSON object per call.
 */
package applog;

import org.json.JSONObject;

@Deprecated
public interface JsonListener {
    void onJson(JSONObject json);
}
