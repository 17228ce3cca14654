/*
 * Gson envelope for server replies; code and detail are parsed from the JSON, but only the typed
 * data payload is exposed.
 */
package com.tools.app.request;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private T data;

    @SerializedName("detail")
    private String detail;

    public final T getData() {
        return data;
    }
}
