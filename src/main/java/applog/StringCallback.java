/*
 * Receives a single string, whose parameter is named json.
 */
package applog;

public interface StringCallback {
    void onString(String json);
}
