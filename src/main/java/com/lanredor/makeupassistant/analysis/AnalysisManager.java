/*
 * Keeps one shared analysis state for the makeup assistant. analyze checks the front and back
 * photos with face and skin detection, then records extend data that names the saved images and
 * the skin JSON, and buildJson serializes the recorded native results. The report getters build
 * beans from the current AssistantAnalysisResult. That result comes from saveAnalysisResult, or
 * from loadAnalysisAsync, which on a background thread first restores the report JSON file and
 * then, for a logged-in user, may replace it with the server's report. saveSkinAnalysis should run
 * before analyze so the extend data can name its file, and reset clears in-memory state but leaves
 * written files in place.
 */
package com.lanredor.makeupassistant.analysis;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanredor.core.types.FaceData;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.analysis2.AnalysisFilePaths;
import com.lanredor.makeupassistant.api.AssistantAnalysisApi;
import com.lanredor.makeupassistant.bean.AnalysisNativeResult;
import com.lanredor.makeupassistant.bean.ReportExtendBean;
import com.lanredor.makeupassistant.bean.SkinAnalysisNativeResult;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupassistant.bean.result.DimensionResult;
import com.lanredor.makeupassistant.bean.result.FacialReportBean;
import com.lanredor.makeupassistant.bean.result.MakeupReportBean;
import com.lanredor.makeupassistant.bean.result.SkinReportBean;
import com.lanredor.makeupassistant.bean.result.makeup.BaseMakeupResult;
import com.lanredor.makeupassistant.bean.result.makeup.BasePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.EyePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.EyebrowPartResult;
import com.lanredor.makeupassistant.bean.result.makeup.FacePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.LipPartResult;
import com.lanredor.makeupassistant.bean.result.makeup.MakeupReportResult;
import com.lanredor.makeupassistant.bean.result.makeup.SkinPartBean;
import com.lanredor.makeupassistant.bean.result.makeup.SkinPartResult;
import com.lanredor.makeupassistant.bean.result.skin.SkinPartEnum;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupassistant.report.model.Dimension;
import com.lanredor.makeupcore.net.callback.JsonResponseCallback;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.GsonUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalysisManager {
    /**
     * Entries are keyed by the name given to putResult, but buildJson writes each one under its
     * own position. Key and position should therefore match, as they do for "extend_data" in
     * analyze.
     */
    private ConcurrentHashMap<String, AnalysisNativeResult> resultMap = new ConcurrentHashMap<>();
    /**
     * Filled from the extend-data file by parseExtendData, or set directly through setSkinResult.
     * It keeps its previous value when that file is absent or does not parse.
     */
    private SkinAnalysisNativeResult skinResult = null;
    /**
     * The last object handed to saveSkinAnalysis, kept apart from skinResult, which comes from the
     * report's extend data instead.
     */
    private SkinAnalysisNativeResult savedSkinResult = null;
    private String reportPath = null;
    /**
     * Temp JSON path written by saveSkinAnalysis; analyze puts its file name into the extend data,
     * so it must be set before analyze runs.
     */
    private String savedPath = null;
    /**
     * Volatile because loadAnalysisAsync assigns it on an executor thread while the report getters
     * read it on the caller's thread.
     */
    private volatile AssistantAnalysisResult analysisResult = null;

    /**
     * The JVM initializes this holder on the first getInstance call, so exactly one manager is
     * created lazily without explicit locking.
     */
    private static class AnalysisManagerHolder {
        private static final AnalysisManager INSTANCE = new AnalysisManager();
    }

    public static AnalysisManager getInstance() {
        return AnalysisManagerHolder.INSTANCE;
    }

    /**
     * Runs synchronously on the caller's thread and calls back exactly once when a callback is
     * given: 1 for an invalid bitmap, 2 for a count below one, 3 for a count above one, otherwise
     * success.
     */
    public static void analyze(Bitmap frontBitmap, Bitmap backBitmap, AnalysisCallback callback) {
        if (!BitmapUtil.isValid(frontBitmap) || !BitmapUtil.isValid(backBitmap)) {
            if (null != callback) {
                callback.onFailure(1);
            }
            return;
        }
        // Clearing before detection means a failed call leaves the map empty, and a successful one
        // leaves only the extend_data entry added below.
        getInstance().clearResults();

        int count;
        count = com.lanredor.makeupassistant.analysis2.FaceSkinAnalyzer.detectFaceCount(frontBitmap);
        if (count < 1) {
            if (null != callback) {
                callback.onFailure(2);
            }
            return;
        } else if (count > 1) {
            if (null != callback) {
                callback.onFailure(3);
            }
            return;
        }

        // 分析皮肤
        count = com.lanredor.makeupassistant.analysis2.FaceSkinAnalyzer.detectSkinAnalysis(backBitmap);
        // The back image uses the same codes 2 and 3 as the front, so the code alone does not tell
        // the caller which photo failed.
        if (count < 1) {
            if (null != callback) {
                callback.onFailure(2);
            }
            return;
        } else if (count > 1) {
            if (null != callback) {
                callback.onFailure(3);
            }
            return;
        }

        // Stores bare file names, not full paths: the image paths come from ImageCache and the
        // data name from savedPath. parseExtendData later turns the data name back into a path
        // through dataFilePath.
        ReportExtendBean extendBean = new ReportExtendBean();
        extendBean.setBack(AnalysisFilePaths.fileNameOf(ImageCache.getInstance().getBackPath()));
        extendBean.setFront(AnalysisFilePaths.fileNameOf(ImageCache.getInstance().getFrontPath()));
        extendBean.setData(AnalysisFilePaths.fileNameOf(getInstance().getSavedPath()));
        AnalysisNativeResult nativeResult = new AnalysisNativeResult();
        nativeResult.setPosition("extend_data");
        nativeResult.setResult(extendBean);
        // The same string is used as map key and as position, so buildJson emits this bean under
        // "extend_data".
        getInstance().putResult("extend_data", nativeResult);

        if (null != callback) {
            callback.onSuccess();
        }
    }

    /**
     * 检测皮肤分析中的各个项目
     *
     * @param analysisResult 分析结果
     */
    private void convertSkinReport(AssistantAnalysisResult analysisResult) {
        // Replaces each entry's raw ext_data with a typed object chosen by the entry's key; keys
        // that map to any other enum value leave the entry unchanged.
        List<SkinReportResult> skinReport = analysisResult.getSkin_report();
        if (!ListUtil.isEmpty(skinReport)) {
            // 检测皮肤状态
            for (SkinReportResult skinReportResult : skinReport) {
                // The string form feeds the object and object-list parsers, while the four
                // string-list cases parse the JsonElement directly.
                String extData = skinReportResult.getExt_data().toString();
                String key = skinReportResult.getKey();
                SkinPartEnum partName = SkinPartEnum.getPartName(key);
                switch (partName) {
                    case QUALITY:
                        // QUALITY holds a single object rather than a list.
                        skinReportResult.setSkinQualityExtData(GsonUtil.fromJson(extData, SkinReportResult.SkinQuality.class));
                        break;
                    case PORE:
                        SkinReportResult.Pore pore = new SkinReportResult.Pore();
                        // PORE, SPOT, ACNE and BLACKHEAD all hold a list of strings, wrapped in a
                        // small holder per type.
                        pore.setData(GsonUtil.fromJsonElement(skinReportResult.getExt_data(), new TypeToken<List<String>>() {
                        }.getType()));
                        skinReportResult.setPoreExtData(pore);
                        break;
                    case SPOT:
                        SkinReportResult.Spot spot = new SkinReportResult.Spot();
                        spot.setData(GsonUtil.fromJsonElement(skinReportResult.getExt_data(), new TypeToken<List<String>>() {
                        }.getType()));
                        skinReportResult.setSpotExtData(spot);
                        break;
                    case ACNE:
                        SkinReportResult.Acne acne = new SkinReportResult.Acne();
                        acne.setData(GsonUtil.fromJsonElement(skinReportResult.getExt_data(), new TypeToken<List<String>>() {
                        }.getType()));
                        skinReportResult.setAcneExtData(acne);
                        break;
                    case BLACKHEAD:
                        SkinReportResult.BlackHead blackHead = new SkinReportResult.BlackHead();
                        blackHead.setData(GsonUtil.fromJsonElement(skinReportResult.getExt_data(), new TypeToken<List<String>>() {
                        }.getType()));
                        skinReportResult.setBlackHeadExtData(blackHead);
                        break;
                    case DARK_CIRCLE:
                        // DARK_CIRCLE and WRINKLE hold lists of structured objects.
                        skinReportResult.setDarkCircleExtData(GsonUtil.fromJsonToList(extData, SkinReportResult.DarkCircle.class));
                        break;
                    case WRINKLE:
                        skinReportResult.setWrinkleExtData(GsonUtil.fromJsonToList(extData, SkinReportResult.Wrinkle.class));
                        break;
                }
            }
        }
    }

    /**
     * Loads the skin result named by the report's extend data. Nothing changes when there is no
     * extend data, the file is empty, or parsing yields null.
     */
    private void parseExtendData(AssistantAnalysisResult analysisResult) {
        ReportExtendBean extend_data = analysisResult.getExtend_data();
        if (extend_data != null) {
            // The report keeps only a file name, so it is resolved to a path before reading.
            String extendStr = AnalysisFilePaths.readStringFromFile(AnalysisFilePaths.dataFilePath(extend_data.getData()));
            if (!TextUtils.isEmpty(extendStr)) {
                SkinAnalysisNativeResult result = GsonUtil.fromJson(extendStr, SkinAnalysisNativeResult.class);
                if (null != result) {
                    skinResult = result;
                }
            }
        }
    }

    public AnalysisNativeResult getAnalysisNativeResult(String key) {
        return resultMap.get(key);
    }

    /**
     * Writes the skin result as JSON to the temp path and remembers both the object and the path;
     * a null argument is ignored.
     */
    public void saveSkinAnalysis(SkinAnalysisNativeResult skinAnalysisNativeResult) {
        if (skinAnalysisNativeResult != null) {
            String result = GsonUtil.toJson(skinAnalysisNativeResult);
            Debug.debug("Debug_Facial_Feature", result);
            String path = AnalysisFilePaths.tempJsonPath();
            AnalysisFilePaths.saveSerializable(result, path);
            savedSkinResult = skinAnalysisNativeResult;
            this.savedPath = path;
        }
    }

    /**
     * Results without a report id are ignored entirely. Accepted results are written to the report
     * file, converted, and then published.
     */
    public void saveAnalysisResult(AssistantAnalysisResult assistantAnalysisResult) {
        if (assistantAnalysisResult != null && !TextUtils.isEmpty(assistantAnalysisResult.getReport_id())) {
            String result = GsonUtil.toJson(assistantAnalysisResult);
            Debug.debug("Debug_Facial_Feature", result);
            // This is the file readSavedAnalysis reads, so a later loadAnalysisAsync can restore
            // the report without the network.
            AnalysisFilePaths.saveSerializable(result, AnalysisFilePaths.reportJsonPath());
            // Conversion happens before the volatile assignment, so readers never see an
            // unconverted skin report.
            convertSkinReport(assistantAnalysisResult);
            // 分析结果返回，赋值给实例变量。
            analysisResult = assistantAnalysisResult;
        }
    }

    public void putResult(String key, AnalysisNativeResult result) {
        // An empty key or a null result is dropped silently.
        if (!TextUtils.isEmpty(key) && null != result) {
            resultMap.put(key, result);
        }
    }

    /**
     * Builds one JSON object from every stored result; an empty map yields an empty object.
     */
    public String buildJson() {
        JsonObject jsonObject = new JsonObject();
        if (null != resultMap && !resultMap.isEmpty()) {
            for (Map.Entry<String, AnalysisNativeResult> entry : resultMap.entrySet()) {
                AnalysisNativeResult result = entry.getValue();
                Debug.debug("Debug_Facial_Feature", result.toString());
                // The property name comes from the result's position, and the value is its payload
                // serialized to a JSON tree.
                jsonObject.add(result.getPosition(), GsonUtil.toJsonTree(result.getResult()));
            }
        }
        String json = GsonUtil.toJson(jsonObject);
        Debug.debug("Debug_Facial_Feature", json);
        return json;
    }

    public void setSkinResult(SkinAnalysisNativeResult skinResult) {
        this.skinResult = skinResult;
    }

    public void setReportPath(String reportPath) {
        this.reportPath = reportPath;
    }

    /**
     * Local restore runs before the remote request on the same task, so cached data appears first
     * and a server response overwrites it afterwards.
     */
    public void loadAnalysisAsync() {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                readSavedAnalysis();
                requestRemoteAnalysis();
            }
        });
    }

    /**
     * Restores the report from its JSON file, converts its skin entries, publishes it, and then
     * loads the skin result its extend data points to.
     */
    private void readSavedAnalysis() {
        String result = AnalysisFilePaths.readStringFromFile(AnalysisFilePaths.reportJsonPath());
        if (!TextUtils.isEmpty(result)) {
            // 报告json
            AssistantAnalysisResult assistantAnalysisResult = GsonUtil.fromJson(result, AssistantAnalysisResult.class);
            // An unparsable file leaves the current state untouched.
            if (assistantAnalysisResult == null) {
                return;
            }
            // 转换皮肤报告内部实体
            convertSkinReport(assistantAnalysisResult);
            // 保存分析结果
            analysisResult = assistantAnalysisResult;
            // 解析其它业务数据
            parseExtendData(analysisResult);
        }
    }

    /**
     * Requests the report only when a user is logged in; otherwise the locally restored report
     * stays current.
     */
    private void requestRemoteAnalysis() {
        if (AccountManager.getUser() != null) {//如果用户已经登录
            AssistantAnalysisApi assistantAnalysisApi = new AssistantAnalysisApi();
            assistantAnalysisApi.requestReport(new JsonResponseCallback<AssistantAnalysisResult>() {
                @Override
                public void onSuccess(AssistantAnalysisResult myResponse) {
                    super.onSuccess(myResponse);
                    // parseExtendData runs even when saveAnalysisResult ignored the response for
                    // lacking a report id. In that case skinResult can change while analysisResult
                    // does not.
                    saveAnalysisResult(myResponse);
                    parseExtendData(myResponse);
                }
            });
        }
    }

    public String getSavedPath() {
        return savedPath;
    }


    public SkinAnalysisNativeResult getSkinResult() {
        return skinResult;
    }

    /**
     * Clears only the native results used by buildJson; the report, skin results and paths stay.
     */
    public void clearResults() {
        if (null != resultMap) {
            resultMap.clear();
        }
    }

    /**
     * Clears in-memory state only; the report and temp JSON files remain on disk.
     */
    public void reset() {
        clearResults();
        analysisResult = null;
        skinResult = null;
        reportPath = null;
        savedPath = null;
        savedSkinResult = null;
    }

    /**
     * 根据实体判断是否有皮肤报告
     *
     * @return 没有皮肤报告时返回 true
     */
    public boolean hasNoSkinReport() {
        // True both when no result is loaded and when the loaded result has an empty or absent
        // skin list.
        if (analysisResult != null) {
            return ListUtil.isEmpty(analysisResult.getSkin_report());
        }
        return true;
    }

    public AssistantAnalysisResult getAnalysisResult() {
        return analysisResult;
    }

    public FacialReportBean getFacialReport() {
        // A single read of the volatile field keeps every step below working on the same result
        // even if another thread replaces it.
        AssistantAnalysisResult result = analysisResult;
        if (result != null) {
            FacialReportBean facialReportBean = new FacialReportBean();
            facialReportBean.setReportId(result.getReport_id());

            MakeupReportResult makeup_report = result.getMakeup_report();
            if (makeup_report != null) {
                facialReportBean.setSkinLevel(makeup_report.getSkin_level());
                SkinPartResult concealer = makeup_report.getConcealer();
                if (concealer != null) {
                    facialReportBean.setSkinType(concealer.getSkin_quality());
                }

                // Order is built by appending and then inserting at index min(1, size). With every
                // part present this gives face, eye, eyebrow, nose, lip; with only lip, eyebrow
                // and eye it gives lip, eye, eyebrow. A part with no tags contributes an empty
                // string.
                List<String> list = new ArrayList<>();
                FacePartResult face = makeup_report.getFace();
                if (face != null) {
                    List<String> tag = face.getTags();
                    list.add(ListUtil.isEmpty(tag) ? "" : tag.get(0));// 脸型
                    List<String> nose_tag = face.getNose_tags();
                    list.add(ListUtil.isEmpty(nose_tag) ? "" : nose_tag.get(0));// 鼻子
                }

                LipPartResult lip = makeup_report.getLip();
                if (lip != null) {
                    List<String> tag = lip.getTags();
                    list.add(ListUtil.isEmpty(tag) ? "" : tag.get(0));// 嘴
                }
                EyebrowPartResult eyebrow = makeup_report.getEyebrow();
                if (eyebrow != null) {
                    List<String> tag = eyebrow.getTags();
                    // Inserts after the first element, or at index 0 when the list is empty.
                    list.add(Math.min(1, list.size()), ListUtil.isEmpty(tag) ? "" : tag.get(0));// 眉毛
                }

                EyePartResult eye = makeup_report.getEye();
                if (eye != null) {
                    List<String> tag = eye.getTags();
                    list.add(Math.min(1, list.size()), ListUtil.isEmpty(tag) ? "" : tag.get(0));// 眼睛
                }

                facialReportBean.setFacialPart(list);
            }

            DimensionResult diagram = result.getDiagram();
            // Insertion order fixes the order of the six dimensions for readers of the map.
            LinkedHashMap<String, Float> dimensionMap = new LinkedHashMap<>(6);
            if (diagram != null) {
                dimensionMap.put(Dimension.blood_circulation.getName(), diagram.getBlood_circulation());
                dimensionMap.put(Dimension.saccharification.getName(), diagram.getSaccharification());
                dimensionMap.put(Dimension.actinic_force.getName(), diagram.getActinic_force());
                dimensionMap.put(Dimension.water_retention.getName(), diagram.getWater_retention());
                dimensionMap.put(Dimension.sun_damage_resistance.getName(), diagram.getSun_damage_resistance());
                dimensionMap.put(Dimension.acne.getName(), diagram.getAcne());
            } else {
                dimensionMap.put(Dimension.blood_circulation.getName(), 0f);
                dimensionMap.put(Dimension.saccharification.getName(), 0f);
                dimensionMap.put(Dimension.actinic_force.getName(), 0f);
                dimensionMap.put(Dimension.water_retention.getName(), 0f);
                dimensionMap.put(Dimension.sun_damage_resistance.getName(), 0f);
                dimensionMap.put(Dimension.acne.getName(), 0f);
            }
            facialReportBean.setDimensionData(dimensionMap);

            return facialReportBean;
        }

        return null;
    }

    /**
     * Never returns null; with no loaded result the bean stays empty.
     */
    public SkinReportBean getSkinReport() {
        SkinReportBean reportBean = new SkinReportBean();
        AssistantAnalysisResult result = analysisResult;
        if (result != null) {
            reportBean.setTime(result.getTime());
            reportBean.setSkin_report(analysisResult.getSkin_report());
            MakeupReportResult makeupReport = result.getMakeup_report();
            if (makeupReport != null) {
                reportBean.setSkinPartResult(makeupReport.getConcealer());
            }
            // Any sex value other than 1 counts as female here (see getGender).
            reportBean.setFemale(getGender() == FaceData.MTGender.FEMALE);
        }
        return reportBean;
    }

    /**
     * Never returns null; when no result is loaded, time, parts and gender stay unset.
     */
    public MakeupReportBean getMakeupReport() {
        MakeupReportBean makeupReportBean = new MakeupReportBean();
        AssistantAnalysisResult result = analysisResult;
        if (result != null) {
            makeupReportBean.setTime(result.getTime());
            makeupReportBean.setMakeupReportData(getMakeupParts());

            if (analysisResult != null) {
                makeupReportBean.setFemale(getGender() == FaceData.MTGender.FEMALE);
            }
        }

        return makeupReportBean;
    }

    /**
     * Returns null when there is no result or no makeup report; otherwise the list is eye, lip,
     * eyebrow, face, then skin, skipping absent parts.
     */
    public List<BasePartResult> getMakeupParts() {
        List<BasePartResult> parts = null;
        if (analysisResult != null) {
            MakeupReportResult makePutReport = analysisResult.getMakeup_report();
            if (makePutReport == null) {
                return null;
            }

            parts = new ArrayList<>();

            EyePartResult eyePart = makePutReport.getEye();
            if (eyePart != null) {
                // Sets the localized names on the report's own part objects, so repeated calls
                // overwrite the same instances.
                eyePart.setPartName(ResourceUtils.getString(BlinkHub.string.makeup_report_part_eye));
                eyePart.setPartTitleName(ResourceUtils.getString(BlinkHub.string.makeup_report_eye_analysis_title));
                parts.add(eyePart);
            }

            LipPartResult lipPart = makePutReport.getLip();
            if (lipPart != null) {
                lipPart.setPartName(ResourceUtils.getString(BlinkHub.string.makeup_report_part_lip));
                lipPart.setPartTitleName(ResourceUtils.getString(BlinkHub.string.makeup_report_mouth_analysis_title));
                parts.add(lipPart);
            }

            EyebrowPartResult eyebrowPart = makePutReport.getEyebrow();
            if (eyebrowPart != null) {
                eyebrowPart.setPartName(ResourceUtils.getString(BlinkHub.string.makeup_report_part_eyebrow));
                eyebrowPart.setPartTitleName(ResourceUtils.getString(BlinkHub.string.makeup_report_eyebrow_analysis_title));
                parts.add(eyebrowPart);
            }

            FacePartResult facePart = makePutReport.getFace();
            if (facePart != null) {
                facePart.setPartName(ResourceUtils.getString(BlinkHub.string.makeup_report_part_face));
                facePart.setPartTitleName(ResourceUtils.getString(BlinkHub.string.makeup_report_face_analysis_title));
                parts.add(facePart);
            }

            // 皮肤
            SkinPartBean skinPart = new SkinPartBean();
            // The skin part is always appended, even when both concealer and base makeup are null.
            skinPart.setPartName(ResourceUtils.getString(BlinkHub.string.makeup_report_part_skin));
            skinPart.setPartTitleName(ResourceUtils.getString(BlinkHub.string.makeup_report_skin_analysis_title));
            SkinPartResult skinResult = makePutReport.getConcealer();
            if (skinResult != null) {
                skinPart.setSkinPart(skinResult);
            }
            BaseMakeupResult baseMakeupResult = makePutReport.getBase_makeup();
            if (baseMakeupResult != null) {
                skinPart.setBaseMakeupPart(baseMakeupResult);
            }
            parts.add(skinPart);

        }
        return parts;
    }

    /**
     * Reads the volatile field once; with no result the gender is undefined.
     */
    public FaceData.MTGender getGender() {
        AssistantAnalysisResult result = analysisResult;
        if (result == null) {
            return FaceData.MTGender.UNDEFINE_GENDER;
        } else {
            // Only 1 maps to male; 0, 2 or any other value maps to female.
            return result.getSex() == 1 ? FaceData.MTGender.MALE : FaceData.MTGender.FEMALE;
        }
    }

    public SkinAnalysisNativeResult getSavedSkinResult() {
        return savedSkinResult;
    }

    /**
     * Failure codes come from analyze: 1 for an invalid bitmap, 2 for a detection count below one,
     * 3 for a count above one.
     */
    public interface AnalysisCallback {
        void onSuccess();

        void onFailure(int code);
    }
}
