/*
 * Routes a Uri received by an Activity to the matching entry point. File and content Uris are
 * handled by the launching intent's action: recognized actions load the image off the main thread,
 * store it in the shared BitmapHolder, post PictureReadyEvent and open the senior makeup module,
 * while unknown or missing actions just finish the activity. Other Uris go to PushProtocol when
 * they match a known scheme, or else open MainActivity. The calling activity is closed on the
 * fallback and failure paths, and after launching unless a result is requested.
 */
package com.lanredor.makeup.startup.business

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.lanredor.library.analytics.AnalyticsAgent
import com.lanredor.library.util.Debug.Debug
import com.lanredor.library.util.bitmap.BitmapUtil
import com.lanredor.makeup.R
import com.lanredor.makeup.push.PushProtocol
import com.lanredor.makeupcore.modular.event.PictureReadyEvent
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra
import com.lanredor.makeupcore.modular.router.SeniorMakeupModuleRouter
import com.lanredor.makeupcore.modular.session.BitmapHolder
import com.lanredor.makeupcore.protocol.ProtocolUrls
import com.lanredor.makeupcore.util.ActivityTransitions
import com.lanredor.makeupcore.util.QualityUtil
import com.lanredor.makeupcore.widget.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.renrofen.MainActivity
import org.greenrobot.eventbus.EventBus

object SchemeDispatcher {
    private val TAG = "Debug_a"

    /**
     * 文件或内容 uri 按 intent action 处理，其余按协议处理
     */
    @JvmStatic
    fun dispatch(activity: Activity, uri: Uri) {
        Debug.info(TAG, "dispatch() called with: activity = [$activity], uri = [$uri]")
        val uriString = uri.toString()
        // File and content Uris are treated as images to open, routed by intent action rather than
        // by scheme.
        if (URLUtil.isFileUrl(uriString) ||
                URLUtil.isContentUrl(uriString)
        ) {
            dispatchByAction(activity, uri)
        } else {
            if (ProtocolUrls.isMakeupFbUrl(uriString)) {
                // Only the host is handed to PushProtocol.withHost, and the Uri it builds is what
                // gets processed.
                PushProtocol.process(activity, Uri.parse(PushProtocol.withHost(uri.host)))
            } else if (PushProtocol.isMakeupScheme(uriString)) {
                PushProtocol.process(activity, uri)
            } else {
                // Unrecognized scheme: fall back to the main screen and close the calling
                // activity.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                finish(activity)
            }
        }
    }

    private fun finish(activity: Activity) {
        activity.finish()
    }

    /**
     * The handling is chosen from the launching intent's action, not from the Uri; the Uri is only
     * the image to load.
     */
    private fun dispatchByAction(activity: Activity, uri: Uri) {
        val intent = activity.intent
        val action = intent.action
        // An intent without an action cannot be routed, so the activity closes with nothing
        // started.
        if (null == action) {
            finish(activity)
            return
        }

        when (action) {
        // 美妆相机
            "com.lanredor.makeup.intent.action.MAKEUPBEAUTY" -> {
                // Both custom camera actions log the same event id, differing only in the
                // parameter value, then take the same path as a plain share.
                val paramsMap = HashMap<String, String>(1)
                paramsMap["美颜相机调起美妆相机"] = "自拍分享页"
                AnalyticsAgent.logEvent(
                        "dsfapp_pz", paramsMap)
                startSeniorMakeupFromOtherApp(activity, uri)
            }
            // Standard share and edit intents open the editor without logging and without
            // expecting a result.
            Intent.ACTION_SEND, Intent.ACTION_EDIT -> startSeniorMakeupFromOtherApp(activity, uri)
        // 一键美妆相机
            "com.lanredor.makeup.intent.action.ONEKEYMAKEUPBEAUTY" -> {
                val paramsMap = HashMap<String, String>(1)
                paramsMap["美颜相机调起美妆相机"] = "高级美颜分享页"
                AnalyticsAgent.logEvent(
                        "dsfapp_pz", paramsMap)
                startSeniorMakeupFromOtherApp(activity, uri)
            }
            "com.lanredor.makeup.intent.action.MEIOS_EDIT" -> startSeniorMakeupFromOtherApp(activity, uri,
                    true, intent.getStringExtra("ThirdPlatformSavePath"))
            else -> finish(activity)
        }
    }

    /**
     * Loads imageUri, passing the maximum save width as both dimension arguments, then launches
     * the senior makeup screen; needResult and savePath are carried through in the extra.
     */
    private fun startSeniorMakeupFromOtherApp(activity: Activity, imageUri: Uri, needResult: Boolean = false, savePath: String? = null) {
        Debug.debug(TAG, "startSeniorMakeupFromOtherApp() called with: activity = [$activity], imageUri = [$imageUri], needResult = [$needResult], savePath = [$savePath]")
        CoroutineScope(Dispatchers.Main).launch {
            // Decoding runs on the IO dispatcher; the rest resumes on Main because it shows toasts
            // and starts activities.
            val bitmap = withContext(Dispatchers.IO) {
                val optWidth = QualityUtil.getPictureSaveMaxWidth()
                BitmapUtil.load(activity, imageUri, optWidth,
                        optWidth)
            }
            // An invalid bitmap shows a failure toast and closes the activity without starting
            // anything.
            if (!BitmapUtil.isValid(bitmap)) {
                ToastUtils.show(R.string.load_picture_failed)
                finish(activity)
                return@launch
            }
            // The holder is reset before the new bitmap is stored, and the event is posted only
            // after assignment, so listeners read the new image.
            BitmapHolder.resetInstance()
            val pictureEntity = BitmapHolder.getInstance()
            pictureEntity.bitmap = bitmap
            EventBus.getDefault().post(PictureReadyEvent())
            val beautyMakeupExtra = BeautyMakeupExtra()
            beautyMakeupExtra.mFromAlbum = true
            beautyMakeupExtra.mFromOtherAppExtra.mFromOtherApp = true
            beautyMakeupExtra.mFromOtherAppExtra.mFromOtherAppNeedResult = needResult
            beautyMakeupExtra.mFromOtherAppExtra.mPicSavePath = savePath
            // Request code 8 is used only when a result is expected, as with the MEIOS_EDIT
            // action; otherwise -1.
            val requestCode = if (needResult) 8 else -1
            SeniorMakeupModuleRouter.startSeniorMakeup(activity, beautyMakeupExtra,
                    requestCode)
            ActivityTransitions.enterFade(activity)
            // When a result is expected the activity stays open to receive it; otherwise it closes
            // after the fade transition is applied.
            if (!needResult) {
                finish(activity)
            }
        }
    }
}
