/*
 * Builds the list of selfie parts with their material lists on a background executor and hands it
 * to the PartListCallback view. The presenter also starts material or custom-concrete downloads.
 * loadPartMaterialList cancels any running LoadCategoryTask before starting a new one. The task
 * calls onReset before loading and then onDismiss followed by onPartsLoaded, or only onDismiss if
 * cancelled. findSelection looks up a part by position in an already loaded list, together with a
 * finished material by id.
 */
package com.lanredor.makeupselfie.camera.material;

import android.os.AsyncTask;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupeditor.material.download.MaterialDownloadTask;
import com.lanredor.makeupselfie.camera.ar.model.ArCategory;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteRepository;
import com.lanredor.makeupselfie.camera.customconcrete.download.CustomConcreteDownloadTask;
import com.lanredor.makeupselfie.camera.material.model.MaterialFinderResult;
import com.lanredor.makeupselfie.camera.material.model.MaterialWrapper;
import com.lanredor.makeupselfie.camera.material.model.SelfieAdditionalPart;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class SelfiePartPresenter extends BasePresenter<SelfiePanelCallbacks.PartListCallback> {

    private static final String logTag = "Debug_g";
    /**
     * Holds only the most recent load; each call to loadPartMaterialList replaces it.
     */
    private LoadCategoryTask loadTask;

    SelfiePartPresenter(SelfiePanelCallbacks.PartListCallback view) {
        super(view);
    }

    /**
     * True while the task is PENDING or RUNNING.
     */
    public boolean isLoadTaskRunning() {
        return loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED;
    }

    /**
     * Shows a toast as a side effect when offline, so callers only need to return on false.
     */
    private boolean checkNetworkAvailable() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getApplication());
        if (!networkAvailable) {
            ToastUtils.showToast(BlinkHub.string.net_error_content);
        }
        return networkAvailable;
    }

    /**
     * cancel(false) does not interrupt the old background load. Under AsyncTask rules its result
     * then takes the cancelled path, whose onDismiss runs instead of onPartsLoaded. No parameters
     * are passed, so the Boolean varargs array is empty.
     */
    public void loadPartMaterialList() {
        if (isLoadTaskRunning()) {
           Debug.info(logTag, "loadPartMaterialList()...isLoadTaskRunning,cancel task");
           loadTask.cancel(false);
        }
        loadTask = new LoadCategoryTask(this);
        loadTask.executeOnExecutor(ExecutorUtil.getExecutor());
    }

    /**
     * Returns null for UNKNOWN or when no part has that position. Otherwise the result always
     * carries the part and its index. Material fields are set only for the first material whose id
     * matches and whose download has FINISHed. Example: a match at part 3 with a finished material
     * at j=4 yields partIndex 3 and materialIndex 4.
     */
    public MaterialFinderResult findSelection(List<SelfiePart> partList, PartPosition partPosition,
                                              long selectedMaterialId) {
        if (partPosition == PartPosition.UNKNOWN) {
            return null;
        }
        for (int i = 0; i < partList.size(); i++) {
            SelfiePart part = partList.get(i);
            PartPosition position = part.getPartPosition();
            if (position == partPosition) {
                MaterialFinderResult ret = new MaterialFinderResult();
                ret.setPart(part);
                ret.setPartIndex(i);
                List<ThemeMakeupMaterial> materialList = part.getMaterialList();
                if (!ListUtil.isEmpty(materialList)) {
                    for (int j = 0; j < materialList.size(); j++) {
                        ThemeMakeupMaterial material = materialList.get(j);
                        if (material.getMaterialId() == selectedMaterialId) {
                            DownloadState downloadState =
                                    DownloadStateHelper.getDownloadState(material);
                            if (downloadState == DownloadState.FINISH) {
                                ret.setMaterialIndex(j);
                                ret.setMaterial(material);
                                break;
                            }
                        }
                    }
                }
                return ret;
            }
        }
        return null;
    }

    static String getLogTag() {
        return logTag;
    }

    private static class LoadCategoryTask
            extends WeakAsyncTask<SelfiePartPresenter, Boolean, Void, List<SelfiePart>> {

        LoadCategoryTask(SelfiePartPresenter target) {
            super(target);
        }

        @Override
        protected List<SelfiePart> doInBackground(Boolean... isPrepareCacheTemplates) {
            return loadParts(isPrepareCacheTemplates);
        }

        /**
         * Runs before the background load so the view can reset. A missing view skips the
         * callback.
         */
        @Override
        protected void onTargetPreExecute(SelfiePartPresenter target) {
            SelfiePanelCallbacks.PartListCallback contentView = target.getView();
            if (contentView == null) {
                return;
            }
            contentView.onReset();
        }

        @Override
        protected void onTargetPostExecute(SelfiePartPresenter target, List<SelfiePart> parts) {
            SelfiePanelCallbacks.PartListCallback contentView = target.getView();
            if (contentView == null) {
                return;
            }
            contentView.onDismiss();
            contentView.onPartsLoaded(parts);
        }

        @Override
        protected void onTargetCancelled(SelfiePartPresenter target) {
            super.onTargetCancelled(target);
            Debug.info(SelfiePartPresenter.getLogTag(), "LoadCategoryTask onCancelled()...");
            SelfiePanelCallbacks.PartListCallback contentView = target.getView();
            if (contentView == null) {
                return;
            }
            contentView.onDismiss();
        }

        /**
         * Walks every SelfiePart constant in declaration order and stores the loaded lists on the
         * constants themselves. The results are shared by anything that reads those enum values,
         * not only by the returned list.
         */
        protected List<SelfiePart> loadParts(Boolean... isPrepareCacheTemplates) {
            List<SelfiePart> list = new ArrayList<>();
            for (SelfiePart part : SelfiePart.values()) {
                // The custom-concrete part receives only a concrete list, never a material list.
                if (part == SelfiePart.CUSTOM_CONCRETE) {
                    CustomConcreteRepository repo = CustomConcreteRepository.getInstance();
                    part.setConcreteList(repo.getAllConcretes());
                } else {
                    List<ThemeMakeupMaterial> materialList = null;
                    // HEADWEAR merges hats and headwear, while EARRING and GLASSES each use a
                    // single category.
                    switch (part) {
                        case HEADWEAR:
                            materialList =
                                    loadCategoryMaterials(part.getPartPosition(),
                                            ArCategory.HAT,
                                            ArCategory.HEADWEAR);
                            break;
                        case EARRING:
                            materialList =
                                    loadCategoryMaterials(part.getPartPosition(), ArCategory.EARRING);
                            break;
                        case GLASSES:
                            materialList =
                                    loadCategoryMaterials(part.getPartPosition(), ArCategory.GLASSES);
                            break;
                        default:
                            materialList =
                                    SelfieMaterialManager.getInstance()
                                            .getMaterialsByPosition(part.getPartPosition());
                            // an empty part is shown with placeholder items
                            if (materialList.isEmpty()) {
                                ThemeMakeupMaterial placeholder =
                                        SelfieMaterialManager.getInstance().getPlaceholderMaterial();
                                // The same placeholder instance is added five times, so indexOf on
                                // such a list always finds the first copy.
                                for (int i = 0; i < 5; i++) {
                                    materialList.add(placeholder);
                                }
                            }
                            if (part.containsAdditionalPart()) {
                                SelfieAdditionalPart additionalPart = part.getAdditionalPart();
                                List<MaterialWrapper> wrapperList =
                                        SelfieMaterialManager.getInstance()
                                                .buildAdditionalParts(additionalPart);
                                // An empty additional list is filled with five copies of the
                                // currently selected additional wrapper.
                                if (wrapperList.isEmpty()) {
                                    SelfieMaterialManager manager = SelfieMaterialManager.getInstance();
                                    for (int i = 0; i < 5; i++) {
                                        wrapperList.add(manager.getSelectedAdditional());
                                    }
                                }
                                additionalPart.setAdditionalMaterialWrappers(wrapperList);
                            }
                            // The none entry goes in front after placeholders are added, so an
                            // empty part ends with six items: none followed by five placeholders.
                            materialList.add(0, SelfieMaterialManager.getInstance().getNoneMaterial());
                            break;
                    }
                    part.setMaterialList(materialList);
                }
                list.add(part);
            }
            return list;
        }

        /**
         * Concatenates repository results in the order the categories are given, then applies the
         * same five-placeholder fill and leading none entry as the default branch. Example:
         * HEADWEAR lists hats, then headwear, with none at index 0.
         */
        private List<ThemeMakeupMaterial> loadCategoryMaterials(PartPosition position,
                                                                ArCategory... categories) {
            List<ThemeMakeupMaterial> list = new ArrayList<>();
            for (ArCategory category : categories) {
                list.addAll(
                        ThemeMaterialRepo.listByCategoryAndSource(category.getType(), position.getValue()));
            }
            if (list.isEmpty()) {
                ThemeMakeupMaterial placeholder =
                        SelfieMaterialManager.getInstance().getPlaceholderMaterial();
                for (int i = 0; i < 5; i++) {
                    list.add(placeholder);
                }
            }
            list.add(0, SelfieMaterialManager.getInstance().getNoneMaterial());
            return list;
        }
    }

    /**
     * Does nothing beyond the offline toast when there is no network. Otherwise the download task
     * is started and nothing is returned to the caller.
     */
    public void applyCustomConcrete(CustomMakeupConcrete concrete) {
        if (!checkNetworkAvailable()) {
            return;
        }
        CustomConcreteDownloadTask task = new CustomConcreteDownloadTask(concrete);
        task.start();
    }

    /**
     * Same network gate as applyCustomConcrete, but the download goes through
     * MaterialDownloadTask.download.
     */
    public void applyMaterial(ThemeMakeupMaterial material) {
        if (!checkNetworkAvailable()) {
            return;
        }
        MaterialDownloadTask task = new MaterialDownloadTask(material);
        task.download();
    }
}
