/*
 * OkHttp interceptor that rebuilds each outgoing request URL with common query parameters: screen
 * size and density, device model, maker and brand, SDK level, package, app version, language,
 * country, timestamp, token, a signature hash, device identifiers and the build channel. The
 * channel is read once from manifest metadata in the constructor. The oaid starts empty and is
 * filled later from a background thread, so requests sent before then carry an empty oaid.
 */
package com.tools.app.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.tools.app.AppContext;

import java.io.IOException;
import java.util.Locale;

import deviceinfo.ReportDeviceInfo;
import channelinfo.ReportChannelInfo;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueryParamInterceptor implements Interceptor {

    /**
     * Both start empty; channel stays empty if the metadata lookup throws, and oaid stays empty
     * until setOaid runs.
     */
    private String oaid="",channel="";
    /**
     * Used only as the last part of the signed string in intercept; it is never sent as a
     * parameter of its own.
     */
    private final String signKey="YOUR_SIGN_KEY";

    private final Context context=AppContext.getContext();
    private final int versionCode=1;
    private final String versionName="1.0.0";

    public QueryParamInterceptor() {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A null metaData throws here, and the catch below swallows it, leaving channel empty.
            channel =appInfo.metaData.getString("app.build.channel","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fetch runs off the constructing thread, and its result arrives later through
        // setOaid.
        new Thread(this::loadOaid).start();
    }

    private String getLanguage2() {
        String language= Locale.getDefault().getLanguage();
        if(TextUtils.isEmpty(language)){
          return "cn";
        }
        return language;
    }

    private String getCountry2() {
        String country= Locale.getDefault().getCountry();
        if(TextUtils.isEmpty(country)){
            return "CN";
        }
        return country;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        // 构建新的 URL，添加公共参数
        HttpUrl.Builder url = request.url().newBuilder();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        String tk= ReportChannelInfo.getToken(context);
        String package_name=context.getPackageName();
        String lang=getLanguage2();
        // One millisecond timestamp feeds both the ts parameter and the signature, so the two
        // always match within a request.
        String ts=""+System.currentTimeMillis();

        // 获取屏幕参数
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 添加自定义参数
        url.addQueryParameter("w","" + dm.widthPixels);
        url.addQueryParameter("h","" + dm.heightPixels);
        url.addQueryParameter("model", Build.MODEL);
        url.addQueryParameter("vendor",Build.MANUFACTURER);
        url.addQueryParameter("brand",Build.BRAND);
        url.addQueryParameter("sdk","" + Build.VERSION.SDK_INT);
        url.addQueryParameter("dpi","" + displayMetrics.densityDpi);
        url.addQueryParameter("pkg",package_name);
        url.addQueryParameter("v",String.valueOf(versionCode));
        url.addQueryParameter("vn",versionName);
        url.addQueryParameter("lang",lang);
        url.addQueryParameter("os","android");
        url.addQueryParameter("locale",getCountry2());
        url.addQueryParameter("ts",ts);
        url.addQueryParameter("tk",tk);
        // Hashes token, package, version name, language, timestamp and sign key, joined in that
        // order with no separator; changing any part or the order changes the result.
        url.addQueryParameter("vc",ReportDeviceInfo.hash(tk+package_name+versionName+lang+ts+signKey));
        url.addQueryParameter("oaid",oaid);
        url.addQueryParameter("anid", ReportDeviceInfo.getAndroidId(context));
        url.addQueryParameter("channel",channel);

        // Requests are immutable, so a copy carrying the new URL is built and passed down the
        // chain.
        request = request.newBuilder()
                .url(url.build())
                .build();

        return chain.proceed(request);
    }

    private void loadOaid(){
        ReportDeviceInfo.fetchOaid(context,this::setOaid);
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
