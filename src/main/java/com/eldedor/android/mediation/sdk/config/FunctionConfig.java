package com.eldedor.android.mediation.sdk.config;

import android.text.TextUtils;

import com.eldedor.android.mediation.StringCodec;
import com.eldedor.android.mediation.api.IFunctionConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CryptoKeys;
import unnamed.ErrorReporter;

public class FunctionConfig implements IFunctionConfig {

    public String functionConfig;
    public String configArray;
    public String referrer;
    public String version;

    public long lastRequestTime;
    public long requestCount;
    public long startTime;
    public long endTime;

    public long updateInterval = 10800L;

    @Override
    public String getFunctionConfig() {
        return functionConfig;
    }

    @Override
    public String getReferrer() {
        return referrer;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void parseConfig(String liveConfig) {
        referrer = null;
        functionConfig = null;
        configArray = null;

        try {
            JSONObject outObject = new JSONObject(liveConfig);

            boolean encrypted = outObject.optBoolean(StringCodec.decode(""), false);

            lastRequestTime = outObject.optLong(StringCodec.decode(""), 0);
            requestCount = outObject.optLong(StringCodec.decode(""), 0);
            startTime = outObject.optLong(StringCodec.decode(""), 0);
            endTime = outObject.optLong(StringCodec.decode(""), 0);

            JSONObject object;
            if (encrypted == true) {
                String decodeValue = outObject.getString(StringCodec.decode(""));
                String realConf = CryptoKeys.decrypt(decodeValue);
                object = new JSONObject(realConf);
            } else {
                object = outObject;
            }

            long optLong = object.optLong(StringCodec.decode(""), 0);
            if (object.has(StringCodec.decode("")) && optLong <= 0) {
                JSONArray jArray = object.getJSONArray(StringCodec.decode(""));
                functionConfig = jArray.toString();
            }
            if (object.has(StringCodec.decode(""))) {
                JSONArray jArray = object.getJSONArray(StringCodec.decode(""));
                configArray = jArray.toString();
            }

            version = outObject.optString(StringCodec.decode(""));
            if (!TextUtils.isEmpty(version)) {
                JSONObject jsonObject = new JSONObject(version);
                referrer = jsonObject.optString(StringCodec.decode(""));
            }

            updateInterval = outObject.optLong(StringCodec.decode(""), updateInterval);


        } catch (JSONException e) {
            ErrorReporter.report(e);
        } catch (NullPointerException e) {
            ErrorReporter.report(e);
        }

    }
}
