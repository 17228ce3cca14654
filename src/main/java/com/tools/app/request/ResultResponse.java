/*
 * Gson model for a translation reply: it parses the result count, error code, message and log id,
 * but exposes only the data payload. The two number fields default to zero when they are absent
 * from the JSON.
 */
package com.tools.app.request;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：翻译主Model
 */
public final class ResultResponse {

    @SerializedName("result_num")

    private Integer resultNum = 0;

    @SerializedName("error_code")

    private Integer errorCode = 0;

    @SerializedName("error_msg")

    private String errorMsg;

    @SerializedName("log_id")

    private String logId;

    /**
     * 核心：实际的数据
     */
    @SerializedName("data")
    private TranslationPayload data;

    public final TranslationPayload getData() {
        return data;
    }
}
