/*
 * Builds the app configuration, letting a file at the root of external storage override the
 * defaults. Without storage permission or without that file, it returns the default channel and
 * beta flag, the stored test-environment flag, and zero or false for the remaining fields.
 * Otherwise each key found in the file replaces its default.
 */
package com.lanredor.makeupcore.testconfig

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat
import com.lanredor.library.application.BaseApplication
import com.lanredor.library.eva.Eva
import java.io.File

class TestConfigProvider : AppConfig.ConfigProvider {
    /**
     * Read once at construction and used as the fallback for every key absent from the file.
     */
    private val defaultConfig = AppConfig.getDefaultConfig()
    override fun provide(): AppConfig.Config {
        val isTestConfig = FeedbackPrefs.isTestEnvironment()
        // 没有存储权限时无法读取测试配置文件，使用默认配置
        if (ContextCompat.checkSelfPermission(
                BaseApplication.getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return AppConfig.Config(defaultConfig.channelId, defaultConfig.isBeta, isTestConfig, 0, 0, false, false, 120)
        }
        val testPath = Environment.getExternalStorageDirectory().toString()
        val testFilePath = "$testPath/ConfigForTest_Makeup.xml"
        val file = File(testFilePath)
        if (!file.exists()) {
            // Mask 120: the fields after isTestEnvironment take the constructor's defaults.
            return AppConfig.Config(defaultConfig.channelId, defaultConfig.isBeta, isTestConfig, 0, 0, false, false, 120)
        }
        val appConfig = Eva.appConfig(file, null)
        // A missing key keeps the default, but a present non-numeric value makes toInt throw. For
        // the Boolean keys only a case-insensitive "true" gives true, so "yes" yields false rather
        // than the default.
        val pushTimeIntervalMinutes = appConfig.getString("push_time_distance")?.toInt() ?: defaultConfig.pushTimeIntervalMinutes
        val mtbAdVersionType = appConfig.getString("mtb_ad_sdk_version")?.toInt() ?: defaultConfig.mtbAdVersionType
        val isAdEnable = appConfig.getString("is_ad_enable")?.toBoolean() ?: defaultConfig.isAdEnable
        val isUsingLocalFacialFeature = appConfig.getString("useLocalFacialFeature")?.toBoolean() ?: defaultConfig.isUsingLocalFacialFeature
        val isBeta = appConfig.getString("is_beta")?.toBoolean() ?: defaultConfig.isBeta

        // This path reports a test environment whatever the stored flag says.
        return AppConfig.Config(
            appConfig.getString("channel_id") ?: defaultConfig.channelId, // channelId
            isBeta,
            true, // isTestEnvironment
            pushTimeIntervalMinutes,
            mtbAdVersionType,
            isAdEnable,
            isUsingLocalFacialFeature
        )
    }
}
