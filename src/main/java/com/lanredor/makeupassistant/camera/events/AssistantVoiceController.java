/*
 * Turns face-detection state from FaceGuideChecker into voice prompts. The constructor registers a
 * state listener, and each callback picks an AudioMessage, plays it through AudioPrompter and
 * gives its text to the VoiceGuideListener's speak. Nothing happens until setListener is called.
 * Prompts are chosen only while the listener reports not enabled, and isSpeaking then selects the
 * face branch, otherwise the skin branch. When the listener is enabled, the only action is
 * requesting audio focus when no face is detected.
 */
package com.lanredor.makeupassistant.camera.events;

import com.lanredor.makeupassistant.camera.audio.AudioMessage;
import com.lanredor.makeupassistant.camera.audio.AudioPrompter;
import com.lanredor.makeupcamera.component.FaceGuideChecker;
import com.lanredor.makeupcore.util.NullSafeUtil;

public class AssistantVoiceController {
    private AudioPrompter audioController;
    private VoiceGuideListener listener;

    public AssistantVoiceController(AudioPrompter audioController,
                                    FaceGuideChecker faceGuideChecker) {

        this.audioController = audioController;
        // The callback reads the listener field on every call, so a later setListener takes effect
        // without registering again.
        faceGuideChecker.setExposureController(
                new FaceGuideChecker.FaceStateListener() {
                    // These flags record whether a capture prompt was accepted by the prompter, so
                    // later callbacks can end speaking instead of replaying the prompt.
                    private boolean faceCaptureSpoken = false;
                    private boolean skinCaptureSpoken = false;

                    @Override
                    public void onStateChanged(boolean faceDetected, Boolean inRow, Boolean tooFar, Boolean isFrontalFace) {

                        if (null == listener) return;

                        if (!listener.isEnabled()) {
                            if (listener.isSpeaking()) {//面部检测
                                if (faceDetected) {//识别到人脸，可以拍摄
                                    // Trace: on the first face-detected callback the flag is
                                    // false, so MSG_FACIAL_CAPTURE plays and sets the flag. While
                                    // it plays, idle is false and play is refused because the
                                    // message is current. After completion idle is true, so
                                    // stopSpeaking is called.
                                    if (faceCaptureSpoken && audioController.isIdle()) {
                                        listener.stopSpeaking();
                                    } else {
                                        final boolean played = audioController.play(AudioMessage.MSG_FACIAL_CAPTURE);
                                        if (played) {
                                            listener.speak(AudioMessage.MSG_FACIAL_CAPTURE.mAudioText);
                                            faceCaptureSpoken = true;
                                        }
                                    }

                                } else {
                                    // Losing the face resets the flag, so the capture prompt plays
                                    // again when a face returns.
                                    faceCaptureSpoken = false;
                                    listener.requestAudioFocus();
                                    // inRow that is null or false gives the no-face prompt and
                                    // takes priority over tooFar. After that, tooFar true gives
                                    // the far prompt, and false or null gives the near prompt.
                                    // These texts go to speak whether or not the prompter accepted
                                    // the sound.
                                    if (!NullSafeUtil.booleanOrFalse(inRow)) {
                                        audioController.play(AudioMessage.MSG_FACIAL_NO_FACE);
                                        listener.speak(AudioMessage.MSG_FACIAL_NO_FACE.mAudioText);
                                    } else if (NullSafeUtil.booleanOrFalse(tooFar)) {
                                        audioController.play(AudioMessage.MSG_FACIAL_CAMERA_SHOT_FAR);
                                        listener.speak(AudioMessage.MSG_FACIAL_CAMERA_SHOT_FAR.mAudioText);
                                    } else {
                                        audioController.play(AudioMessage.MSG_FACIAL_CAMERA_SHOT_NEAR);
                                        listener.speak(AudioMessage.MSG_FACIAL_CAMERA_SHOT_NEAR.mAudioText);
                                    }
                                }
                            } else {//可以拍摄皮肤
                                if (faceDetected) {//识别到人脸，可以拍摄
                                    // Ending the skin prompt also needs a frontal face. A
                                    // non-frontal or unknown orientation keeps calling play, which
                                    // is refused while the message is current or within 3000 ms of
                                    // its end.
                                    if (NullSafeUtil.booleanOrFalse(isFrontalFace) && skinCaptureSpoken && audioController.isIdle()) {
                                        listener.stopSpeaking();
                                    } else {
                                        final boolean played = audioController.play(AudioMessage.MSG_SKIN_TAKE_PIC);
                                        if (played) {
                                            listener.speak(AudioMessage.MSG_SKIN_TAKE_PIC.mAudioText);
                                            skinCaptureSpoken = true;
                                        }
                                    }
                                } else {
                                    // Unlike the face branch, this path does not request audio
                                    // focus before the distance prompts.
                                    skinCaptureSpoken = false;

                                    if (!NullSafeUtil.booleanOrFalse(inRow)) {
                                        audioController.play(AudioMessage.MSG_FACIAL_NO_FACE);
                                        listener.speak(AudioMessage.MSG_FACIAL_NO_FACE.mAudioText);
                                    } else if (NullSafeUtil.booleanOrFalse(tooFar)) {
                                        audioController.play(AudioMessage.MSG_FACIAL_CAMERA_SHOT_FAR);
                                        listener.speak(AudioMessage.MSG_FACIAL_CAMERA_SHOT_FAR.mAudioText);
                                    } else {
                                        audioController.play(AudioMessage.MSG_FACIAL_CAMERA_SHOT_NEAR);
                                        listener.speak(AudioMessage.MSG_FACIAL_CAMERA_SHOT_NEAR.mAudioText);
                                    }
                                }
                            }


                        } else {
                            // While the listener is enabled, only the loss of a face leads to an
                            // action, a focus request. No prompt is played.
                            if (!faceDetected) {
                                listener.requestAudioFocus();
                                return;
                            }
                        }
                    }
                }
        );
    }

    public void setListener(VoiceGuideListener listener) {
        this.listener = listener;
    }

    public interface VoiceGuideListener {
        void requestAudioFocus();

        void speak(String phrase);

        void stopSpeaking();

        boolean isEnabled();

        boolean isSpeaking();
    }
}
