/*
 * Turns parameter maps into OkHttp request bodies, either as JSON serialized with Gson or as a
 * url-encoded form.
 */
package com.tools.app.net

import com.tools.app.common.GSON
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The map as a JSON request body. */
fun Map<String, Any?>.toRequestBody(): RequestBody = GSON.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())

/**
 * Builds the same body as toRequestBody, for callers that prefer a plain function to the
 * extension.
 */
fun buildJsonBody(params: Map<String, Any?>) = params.toRequestBody()

/** The map as a form (x-www-form-urlencoded) body; a null value is sent empty. */
fun Map<String, String?>.toFormBody(): RequestBody =
    FormBody.Builder().apply { forEach { (key, value) -> add(key, value ?: "") } }.build()
