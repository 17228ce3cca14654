/*
 * Receives JSON on each tick, a delay value, and a cancellation.
 */
package applog;

import org.json.JSONObject;

public interface SessionListener {
    void onTick(JSONObject jsonObject);

    void onDelay(long mills);

    void onCancel();
}
