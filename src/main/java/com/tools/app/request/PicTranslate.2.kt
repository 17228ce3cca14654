package com.tools.app.request

import com.tools.app.App
import com.tools.app.common.FileUtils
import com.tools.app.common.gson
import com.tools.app.common.incrementLaunchCount
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun picTranslate(
    listener: TranslationResultListener, path: String, from: String, to: String,
) {
    // 在主线程回调失败
    val onError: suspend () -> Unit = {
        withContext(Dispatchers.Main) {
            listener.onError()
        }
    }
    var data = ""
    try {
        var file = File(path)
        val build = with(MultipartBody.Builder()) {
            addFormDataPart("from", from)
            addFormDataPart("to", to)
            addFormDataPart("v", "3")
            addFormDataPart("paste", "1")
            val type = "image/*".toMediaType()
            val create = file.asRequestBody(type)
            addFormDataPart("image", file.name, create)
            setType(MultipartBody.FORM)
            build()
        }
        val response = ApiTranslator.client.newCall(
            Request.Builder().url("https://aip.baidubce.com/file/2.0/mt/pictrans/v1").post(build).build()
        ).execute()
        incrementLaunchCount()
        if (response.isSuccessful) {
            data = response.body?.string() ?: ""
        }
        if(data.isNotEmpty()){
            val res = gson().fromJson(data,TranslationResponse::class.java)
            val data = res.data
            if(data != null){
                val pasteImg = data.pasteImg
                val bitmap = FileUtils.loadBitmap(pasteImg)
                val saveBitmap = FileUtils.saveBitmap(App.instance,bitmap,FileUtils.getSaveDir(App.instance))
                data.pasteImgPath = saveBitmap
                data.pasteImg = ""
               withContext(Dispatchers.Main){
                   listener.onResult(data)
               }
            }else {
                onError()
            }
        }else {
            onError()
        }
    } catch(e: Throwable) {
        onError()
    }
}
