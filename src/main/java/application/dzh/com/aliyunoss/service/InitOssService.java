/*
 * Builds a ready OssService from app configuration. It reads the settings JSONObject from
 * ReadAsset.getOssConfig, wraps the access key id and secret in a plain-text credential provider,
 * creates an OSSClient for the endpoint using the application context, and pairs that client with
 * the bucket name.
 */
package application.dzh.com.aliyunoss.service;

import android.content.Context;

import application.dzh.com.aliyunoss.utils.ReadAsset;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;

import org.json.JSONObject;

/**
 * Builds the OSS client from the "oss" object of assets/ServiceAddress.txt
 * (endpoint, bucketName, accessKeyId, accessKeySecret).
 */
public class InitOssService {

    public OssService initOSS(Context context) {
        JSONObject config = ReadAsset.getOssConfig(context);
        // optString does not throw when a key is absent, so a missing setting does not fail here.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                config.optString("accessKeyId"), config.optString("accessKeySecret"));
        OSSClient oss = new OSSClient(context.getApplicationContext(), config.optString("endpoint"), credentialProvider);
        return new OssService(oss, config.optString("bucketName"));
    }
}
