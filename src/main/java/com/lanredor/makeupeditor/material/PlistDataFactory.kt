/*
 * Wraps the library's default plist loader behind static creators for Java callers. Both plist
 * creators go through one generic builder. The non-mouth creator passes no mouth type, while the
 * mouth creator fixes the type to MOUTH and maps the editor's mouth type to the library's one. The
 * builder packs type, mouth type, path and label into a config and casts the loader's result to
 * the type the caller expects.
 */
package com.lanredor.makeupeditor.material

import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.MouthPlistData
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ParamPlistData
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataFactory as PlistDataLoader
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataFactory.PlistDataConfig
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.MakeupPartColor
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.subtype.ARMouthType
import com.lanredor.makeupeditor.configuration.MouthType

object PlistDataFactory {

    /**
     * 创建特殊实体色 额外参数
     *
     * @param colorAbsolutePath 颜色文件绝对路径
     * @return 额外参数
     */
    @JvmStatic
    fun createColorExtra(colorAbsolutePath: String): MakeupPartColor {
        // Uses the same shared default loader as the plist creators, handing it the colour file
        // path.
        return PlistDataLoader.DEFAULT.createExtra(colorAbsolutePath)
    }

    /**
     * 创建除口红嘴巴以外类型的Plist解析数据
     *
     * @param plistDataType 动效类型
     * @param absolutePath  文件绝对路径
     * @param basePath      基础路径
     * @return Plist解析的数据实体
     */
    @JvmStatic
    fun createPlistData(
        plistDataType: ARPlistDataType,
        absolutePath: String,
        basePath: String
    ): ParamPlistData = buildPlistData(plistDataType, null, absolutePath, basePath)

    /**
     * 创建嘴巴类型的Plist解析数据
     *
     * @param mouthType    口型
     * @param absolutePath 文件绝对路径
     * @param basePath     基础路径
     * @return Plist解析的数据实体
     */
    @JvmStatic
    fun createMouthPlistData(
        mouthType: MouthType,
        absolutePath: String,
        basePath: String
    ): MouthPlistData = buildPlistData(
        ARPlistDataType.MOUTH, mouthType.arMouthType, absolutePath, basePath
    )

    private fun <T : ParamPlistData> buildPlistData(
        plistDataType: ARPlistDataType,
        mouthType: ARMouthType?,
        absolutePath: String,
        materialEditPath: String
    ): T {
        // The basePath given to the public creators arrives here as materialEditPath and is stored
        // as the config's label.
        val config = PlistDataConfig.PlistDataConfigBuilder()
            .setType(plistDataType)
            .setMouthType(mouthType)
            .setPath(absolutePath)
            .setLabel(materialEditPath)
            .build()
        // Erasure makes this cast unchecked, so a result of the wrong class only fails with
        // ClassCastException at the caller, such as the MouthPlistData return.
        @Suppress("UNCHECKED_CAST")
        return PlistDataLoader.DEFAULT.create(config) as T
    }

}
