/*
 * Records material errors in a local table and uploads them in one batch. recordError first checks
 * the reject rules stored from the last server reply and drops an error whose code is still inside
 * its rule's time window. uploadPendingErrors runs on a background executor: it turns every stored
 * row into a JSON object with device, account and location fields and posts the array. On a 200
 * reply with a parseable code, it stores new rules or clears them, records the upload time and
 * deletes all rows.
 */
package com.lanredor.makeupeditor.material.errorupload;

import android.os.Build;
import android.text.TextUtils;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.aNotDup.AppUtils;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.bean.MaterialError;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.DeviceUtils;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ListUtil;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialErrorUploader {
    private static final String TAG = "d";

    public static void uploadPendingErrors() {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {

                // Null means there are no stored rows or the build failed; nothing is sent then.
                String content = getPendingJson();
                if (content == null) {
                    return;
                }
                new ErrorReportApi().uploadReport(content, new ApiDataCallback() {
                    @Override
                    public void onResponse(int statusCode, String data) {
                        Debug.debug(TAG, "statusCode   " + statusCode + "   text   " + data);
                        // Any other status, an empty body or unparseable JSON leaves the rows in
                        // place for a later upload.
                        if (statusCode == 200) {
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("code");
                                    // Code 1 carries a JSON array of rules in the data string;
                                    // each rule is stamped with the current time as logTime, so
                                    // its window starts when the reply arrives.
                                    if (code == 1) {
                                        String ejsonArray = jsonObject.getString("data");
                                        if (!TextUtils.isEmpty(ejsonArray)) {
                                            JSONArray jsonArray = new JSONArray(ejsonArray);
                                            JSONArray newJsonArray = new JSONArray();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject rejectRule = jsonArray.getJSONObject(i);
                                                rejectRule.put("logTime", System.currentTimeMillis());
                                                newJsonArray.put(rejectRule);
                                            }
                                            MaterialErrorPrefs.saveRejectCode(newJsonArray.toString());
                                        }
                                    } else if (code == 0) {
                                        MaterialErrorPrefs.saveRejectCode("");
                                    }
                                    // Reached for any parsed code, so the rows are deleted even
                                    // when the code is neither 0 nor 1.
                                    MaterialErrorPrefs.saveLastUploadTime();
                                    MaterialErrorRepo.deleteAll();//上传成功后要清空所有历史数据
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponse(int statusCode, Object o) {
                        onResponse(statusCode, (String) o);
                    }
                });
            }
        });
    }

    public static void recordError(MaterialErrorType errorType, String materialId, String makeupId, String sdkExtension, String comment) {

        // Rules are read from preferences on every call; an empty value means no rule applies.
        String rejectCode = MaterialErrorPrefs.getRejectCode();
        if (!TextUtils.isEmpty(rejectCode)) {
            try {
                JSONArray rejectJsonArray = new JSONArray(rejectCode);
                for (int i = 0; i < rejectJsonArray.length(); i++) {
                    JSONObject object = rejectJsonArray.getJSONObject(i);
                    // A rule matches when its code text equals the error code as text, for example
                    // "1101" for ZIP_DOWNLOAD_FAILED.
                    if (object.getString("code").equals(errorType.getErrorCode() + "")) {
                        long time = Long.valueOf(object.getString("time"));
                        long logTime = Long.valueOf(object.getString("logTime"));
                        // time is in seconds and logTime in milliseconds: with time 600, the error
                        // is dropped until more than 600000 ms after logTime. Every matching rule
                        // must allow the error.
                        boolean allowToUpload = System.currentTimeMillis() - logTime > time * 1000;
                        Debug.debug(TAG, "allowToUpload  " + allowToUpload);
                        if (!allowToUpload) {
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Malformed rules or missing fields end the check, and the error is recorded
                // anyway.
                e.printStackTrace();
            }

        }

        // The code is stored as text, and the description comes from the enum rather than from the
        // caller.
        MaterialError error = new MaterialError();
        error.setErrorCode(errorType.getErrorCode() + "");
        error.setErrorDescription(errorType.getErrorDescription());
        error.setMaterialId(materialId);
        error.setMakeupId(makeupId);
        error.setSdkExtension(sdkExtension);
        error.setComment(comment);
        MaterialErrorRepo.insert(error);
    }

    /**
     * Package-visible entry to the request builder.
     */
    static String getPendingJson() {
        return generateRequestContent();
    }

    /**
     * Device, account, network and location fields are read when the request is built, not when
     * each error was recorded, so every row in a batch carries the same values.
     */
    private static String generateRequestContent() {
        List<MaterialError> materialErrors = MaterialErrorRepo.queryAll();
        if (ListUtil.isEmpty(materialErrors)) {
            return null;
        }
        final JSONArray errors = new JSONArray();
        try {
            for (MaterialError materialError : materialErrors) {
                JSONObject error = new JSONObject();
                error.put("ErrorCode", materialError.getErrorCode() + "");
                error.put("ErrorDescription", materialError.getErrorDescription());
                error.put("MaterialId", materialError.getMaterialId());
                error.put("MakeupId", materialError.getMakeupId());
                error.put("SdkExtension", materialError.getSdkExtension());
                error.put("Comments", materialError.getComment());
                error.put("AccountId", UserCenterModuleRouter.getAccountUid());
                error.put("AppearInAppStore", "");
                error.put("DeviceModel", Build.MODEL);
                error.put("City", LocationCache.getUserCountry());
                error.put("GPSCountryName", LocationCache.getUserCountry());
                error.put("DeviceVersion", Build.VERSION.RELEASE);
                error.put("IP", DeviceUtils.getLocalIpv4Address());
                error.put("InternalCountrySetting", LocationCache.getUserCountry());
                error.put("Latitude", "");
                error.put("Longitude", "");
                error.put("NetType", NetworkUtils.getNetworkType(BaseApplication.getInstance()));
                error.put("SystemLanguage", Locale.getDefault().getLanguage());
                error.put("UniqueDeviceId", "");
                error.put("Gid", AnalyticsAgent.getGid());
                error.put("Android_id", DensityUtil.getAndroidId());
                error.put("IMEI", DensityUtil.getImei());
                error.put("MacAddress", DeviceUtils.getWlanMacAddress());
                error.put("Version", AppUtils.getVersionCode() + "");
                // "NO" when the config is for testers, "YES" otherwise.
                error.put("isFormalEvn", AppConfig.getConfig().isForTester() ? "NO" : "YES");
                errors.put(error);
            }
            return errors.toString();
        } catch (Exception e) {
            // Any failure while building drops the whole batch for this attempt; the rows stay
            // stored.
            e.printStackTrace();
        }
        return null;
    }
}
