/*
 * Reads JSON files from the app's assets folder and parses them with Gson into makeup bag,
 * per-type single material, AR and selfie beans. Each public reader opens its asset through the
 * application instance and turns the stream into a string with inputStreamToString. If anything
 * throws, the reader prints the stack trace and returns null.
 */
package com.bratavel.app.data;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryWrapperBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrofen.BaseResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@Deprecated
public class ThemeMakeupLocal {
    public static ThemeMakeupCategoryWrapperBean geMakeupBag() {
        try {
            return new Gson().fromJson(inputStreamToString(
                            BaseApplication.getInstance().getAssets().open("data/data_makeup_bag.json")),
                    ThemeMakeupCategoryWrapperBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static List<MakeupMaterialBean> geMakeupSingle(int type) {
        try {
            // The file name is built from the type, so type 3 reads data/data_single_3.json; the
            // TypeToken keeps the List element type for Gson.
            return new Gson().fromJson(inputStreamToString(BaseApplication.getInstance().getAssets().open(
                            "data/data_single_" + type + ".json")),
                    new TypeToken<List<MakeupMaterialBean>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ThemeMakeupCategoryWrapperBean geMakeupAr() {
        try {
            return new Gson().fromJson(inputStreamToString(BaseApplication.getInstance().getAssets().open(
                            "data/data_makeup_ar.json")),
                    ThemeMakeupCategoryWrapperBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BaseResponse geMakeupSelfie() {
        try {
            return new Gson().fromJson(inputStreamToString(BaseApplication.getInstance().getAssets().open(
                            "data/data_selfie.json")),
                    BaseResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String inputStreamToString(InputStream inputStream) {
        try {
            // The buffer is sized from available() and filled by a single read; the bytes are
            // decoded with the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException e) {
        } finally {
            try {
                // The stream is closed in finally whether the read succeeded or not, and a failure
                // to close is ignored.
                inputStream.close();
            } catch (IOException e) {
            }
        }
        // Reached only after reading threw an IOException, so the calling reader then hands null
        // to Gson.
        return null;
    }
}
