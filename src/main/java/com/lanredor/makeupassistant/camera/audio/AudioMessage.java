/*
 * Lists the voice prompts for face and skin detection. Each constant carries a message id, an
 * audio id, a raw audio resource that SpeechQueuePlayer plays, and display text that
 * AssistantVoiceController passes to speak.
 */
package com.lanredor.makeupassistant.camera.audio;

import com.bratavel.app.BlinkHub;

public enum AudioMessage {

	//皮肤检测 正在启动
	MSG_SKIN_START(                        3, 2, BlinkHub.raw.assistant_common_start,"请使用后置摄像头对准脸部\n根据语音提示操作"),

	//皮肤检测 拍照提示
	MSG_SKIN_TAKE_PIC(                     4, 3, BlinkHub.raw.assistant_skin_capture_short,"即将开启闪光灯拍照，请闭眼"),

	//面部检测 离摄像头太远
	MSG_FACIAL_CAMERA_SHOT_FAR(            5, 5, BlinkHub.raw.assistant_common_tips_far,"远一点"),

	//面部检测 离摄像头太近
	MSG_FACIAL_CAMERA_SHOT_NEAR(           6, 6, BlinkHub.raw.assistant_common_tips_near,"近一点"),

	//面部检测 没有识别到人脸
	MSG_FACIAL_NO_FACE(                    7, 7, BlinkHub.raw.assistant_facial_face_to_camera,"请使用后置摄像头对准脸部\n根据语音提示操作"),

	//面部检测 正在拍照 请保持睁眼
	MSG_FACIAL_CAPTURE(                    8, 8, BlinkHub.raw.assistant_facial_capture,"距离合适，请保持睁眼"),

	//皮肤检测 已完成检测
	MSG_SKIN_COMPLETE(                     9, 9, BlinkHub.raw.assistant_skin_complete,"已完成检测 ");

	/**
	 * AudioPrompter compares these constants by identity, not by their ids. The fields below are
	 * public and not final.
	 */
	AudioMessage(int msgId, int audioId, int resourceId, String audioText){
		this.mMsgId = msgId;
		this.mAudioId = audioId;
		this.mResourceId = resourceId;
		this.mAudioText = audioText;
	}

	public int mMsgId;
	public int mAudioId;
	public int mResourceId;
	public String mAudioText;
}
