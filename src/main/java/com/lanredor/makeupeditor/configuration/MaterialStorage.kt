package com.lanredor.makeupeditor.configuration

import com.lanredor.library.util.aNotDup.ResourceUtils
import com.lanredor.library.util.storage.FileUtils
import com.lanredor.library.util.storage.StreamUtils
import com.lanredor.makeupcore.testconfig.PathConstants
import java.io.IOException
import java.io.InputStream

/**
 * rootPath is joined to the rest of the path with no separator, so it must end with "/" or be
 * empty. ASSETS is empty, so its paths are relative to the assets root.
 */
enum class MaterialStorage(val rootPath: String) {
    /**
     * 外部存储的动态资源
     */
    EXTERNAL_FILES(PathConstants.baseDir + "/"),

    /**
     * 基础内置 > Assets
     */
    ASSETS(""),

    /**
     * 外部存储的动态资源 > 部分试妆的颜色资源的存放
     */
    EXTERNAL_FILES_TRY_COLOR(PathConstants.baseDir + "/trycolor/");

    /**
     * 附加素材地址
     *
     * @param module     模块
     * @param scene      场景
     * @param position   位置信息
     * @param materialId 素材Id
     * @return 绝对地址
     */
    fun appendAbsolutePath(
        module: Module,
        scene: Scene,
        position: PartPosition,
        materialId: Long
    ): String {
        // The id is written in decimal, so 42L names the file "42.mtdata".
        return appendAbsolutePath(
            module, scene, position, materialId.toString()
        )
    }

    /**
     * 附加素材地址
     *
     * @param module     模块
     * @param scene      场景
     * @param position   位置信息
     * @param materialId 素材Id
     * @return 绝对地址
     */
    fun appendAbsolutePath(
        module: Module,
        scene: Scene,
        position: PartPosition,
        materialId: String
    ): String {
        // Example: EXTERNAL_FILES, DEFAULT, CAMERA, id 42 gives
        // "<baseDir>/MakeUpMaterial/SmallPartPlist/RealtimePart/<dictName>/42.mtdata".
        return "${rootPath}MakeUpMaterial/${module.dirName}/${scene.dirName}/${position.dictName}/$materialId.mtdata"
    }

    enum class Module(val dirName: String) {
        /**
         * 默认模块
         */
        DEFAULT("SmallPartPlist"),

        /**
         * 试妆口型模块
         */
        TRY_MAKEUP_MOUTH("TryMakeupPlist");
    }

    enum class Scene(val dirName: String) {
        /**
         * 实时拍照
         */
        CAMERA("RealtimePart"),
        /**
         * 照片
         */
        PICTURE("MakeUpPart");
    }

    /**
     * 该存储中的文件是否存在
     *
     * @param path 路径
     * @return true if exists.
     */
    fun isFileExist(path: String): Boolean {
        // Assets have no file-system path, so their existence is tested by opening them, and an
        // IOException means absent. The stream is closed even when open() failed and it is still
        // null.
        return if (this != ASSETS) {
            FileUtils.existsOnSdCard(path)
        } else {
            var `is`: InputStream? = null
            try {
                `is` = ResourceUtils.getAssets().open(path)
                true
            } catch (e: IOException) {
                false
            } finally {
                StreamUtils.closeQuietly(`is`)
            }
        }
    }
}
