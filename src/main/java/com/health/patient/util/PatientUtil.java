package com.health.patient.util;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.BuildConfig;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PatientUtil {

    /**
     * The keywords that the app's settings file (res/raw/activity_configs.json) lists for a screen;
     * an empty list when it lists none.
     */
    public static List<String> getActivityConfigs(Context context, String screenName) {
        List<String> configs = new ArrayList<>();
        try {
            InputStream in = context.getResources().openRawResource(R.raw.activity_configs);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            JSONArray keywords = JSONObject.parseObject(bytes.toString("UTF-8")).getJSONArray(screenName);
            if (keywords != null) {
                configs.addAll(keywords.toJavaList(String.class));
            }
        } catch (Exception e) {
            Logger.e("PatientUtil", "read activity configs failed: " + e.getMessage());
        }
        return configs;
    }

    /**
     * The hospital this build of the app serves.
     */
    public static String getHospitalGuid() {
        return String.valueOf(BuildConfig.APP_ID);
    }

    /**
     * Signed in means a user token is kept.
     */
    public static boolean checkIsLogin(Context context) {
        return !StringUtil.isEmpty(AppSharedPreferencesHelper.getCurrentUserToken());
    }
}
