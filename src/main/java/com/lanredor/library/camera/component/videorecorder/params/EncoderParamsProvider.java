package com.lanredor.library.camera.component.videorecorder.params;

/**
 * 编码参数提供
 */
public interface EncoderParamsProvider {

    /**
     * 获取编码参数
     *
     * @return 编码参数
     */
    EncoderParams getParams();
}
