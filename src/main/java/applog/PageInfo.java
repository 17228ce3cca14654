/*
 * Describes a page by its JSON data, path and title.
 */
package applog;

import org.json.JSONObject;

public interface PageInfo {
    JSONObject getData();

    String path();

    String title();
}
