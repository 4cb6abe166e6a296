package com.lanredor.library.camera.security;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.text.TextUtils;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraLogger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the security apps and vendor permission managers that may block the camera. The XML
 * resource lists them as &lt;program name package brand manufacturer type value/&gt; elements: one
 * with a package counts when that app is installed, one with a manufacturer when the device is
 * made by it (brand, if given, must match too).
 */
public class SecurityProgramsFinder {
    private static final String TAG = "SecurityProgramsFinder";
    private final Context context;

    public SecurityProgramsFinder(Context context) {
        this.context = context;
    }

    /** The listed programs present on this device; empty when none or the list can't be read. */
    public List<MTCamera.SecurityProgram> loadPrograms(int xmlResId) {
        List<MTCamera.SecurityProgram> programs = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(xmlResId);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"program".equals(parser.getName())) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                String packageName = parser.getAttributeValue(null, "package");
                String brand = parser.getAttributeValue(null, "brand");
                String manufacturer = parser.getAttributeValue(null, "manufacturer");
                String type = parser.getAttributeValue(null, "type");
                String value = parser.getAttributeValue(null, "value");
                if (!TextUtils.isEmpty(manufacturer)) {
                    if (manufacturer.equalsIgnoreCase(Build.MANUFACTURER)
                            && (TextUtils.isEmpty(brand) || brand.equalsIgnoreCase(Build.BRAND))) {
                        Intent intent = TextUtils.isEmpty(packageName) ? null : pm.getLaunchIntentForPackage(packageName);
                        programs.add(new MTCamera.SecurityProgram(name, intent, 0, null, packageName, brand, manufacturer, type, value));
                    }
                } else if (!TextUtils.isEmpty(packageName)) {
                    try {
                        PackageInfo info = pm.getPackageInfo(packageName, 0);
                        programs.add(new MTCamera.SecurityProgram(name, pm.getLaunchIntentForPackage(packageName),
                                info.versionCode, info.versionName, packageName, brand, manufacturer, type, value));
                    } catch (PackageManager.NameNotFoundException notInstalled) {
                        // Not installed: not a suspect.
                    }
                }
            }
        } catch (Exception e) {
            CameraLogger.logException(TAG, "Failed to read the security programs list", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return programs;
    }
}
