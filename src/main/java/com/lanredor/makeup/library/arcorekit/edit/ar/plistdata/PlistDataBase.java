/*
 * Wraps one plist configuration. It holds a path pair, a parsed "dummy" copy used only to query
 * validity and defaults, and a live native configuration supplied from outside. init must run
 * first, because it parses the dummy through KernelManager and the query methods throw without it.
 * Setters store values and mark dirty bits. refresh then pushes any marked face ids and part
 * visibility to every part control, and calls the subclass's applyParams. release drops the live
 * reference and frees the dummy, and finalize frees the dummy if release never did.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata;

import com.lanredor.makeup.library.arcorekit.edit.ar.kernel.KernelManager;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.flag.BitFlags;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPartControlInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamCheckControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamColorControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamControlJNI;
import com.lanredor.mtlab.arkernelinterface.core.ParamControl.ARKernelParamSliderControlJNI;

import java.util.ArrayList;

/**
 * Plist数据封装与解析
 */
public abstract class PlistDataBase {
    /**
     * Dirty bits of this class only; subclasses keep their own BitFlags.
     */
    private static final int DIRTY_FACE_IDS = 0x00000001;
    private static final int DIRTY_PART_VISIBILITY = 0X00000002;
    private ARPlistDataType type;
    private String path;
    private String basePath;
    /**
     * 原生配置数据
     */
    private ARKernelPlistDataInterfaceJNI plistData;
    /**
     * 用于解析并查看原生plist 配置信息是否有效
     */
    private ARKernelPlistDataInterfaceJNI dummyPlistData;
    private BitFlags dirty = new BitFlags();
    /**
     * Has meaning only once its dirty bit is set; see isPartVisible.
     */
    private boolean partVisible;
    /**
     * Stored as given; a null value is sent as an empty array.
     */
    private int[] faceIds;
    private boolean enabled, sticky;

    private void applyFaceIds() {
        if (!dirty.hasFlag(DIRTY_FACE_IDS)) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] partControls = getPartControls();
        if (partControls == null) {
            return;
        }
        int[] faceIds = this.faceIds == null ? new int[0] : this.faceIds;
        // Every part control receives the same id list.
        for (ARKernelPartControlInterfaceJNI control : partControls) {
            control.setFaceIDs(faceIds);
        }
    }

    private void applyPartVisibility() {
        if (!dirty.hasFlag(DIRTY_PART_VISIBILITY)) {
            return;
        }
        ARKernelPartControlInterfaceJNI[] controls = getPartControls();
        if (controls == null) {
            return;
        }
        for (ARKernelPartControlInterfaceJNI control : controls) {
            control.setPartControlVisible(partVisible);
        }
    }

    public ARPlistDataType getType() {
        return type;
    }

    /**
     * Returns null when there is no live data or it has no part controls, and an empty list when
     * nothing matches. Callers check for both cases with isNullOrEmpty.
     */
    protected <T extends ARKernelParamControlJNI> ArrayList<T> findControls(int renderParamFlag, Class<T> controlClass) {
        ARKernelPartControlInterfaceJNI[] partControls = getPartControls();
        if (partControls == null) {
            return null;
        }
        ArrayList<T> controls = new ArrayList<>();
        for (ARKernelPartControlInterfaceJNI control : partControls) {
            collectParamControls(control, renderParamFlag, controlClass, controls);
        }
        return controls;
    }

    public void setFaceId(int faceId) {
        setFaceIds(new int[]{faceId});
    }

    public void init(ARPlistDataType type, String path, String basePath) {
        // Once a dummy exists, later calls do nothing, so the type and paths can't change. If
        // parsing returned null, the next init tries again and overwrites them.
        if (dummyPlistData != null) return;
        this.type = type;
        this.path = path;
        this.basePath = basePath;
        this.dummyPlistData = parseDummy();
    }

    protected <T extends ARKernelParamControlJNI> void collectParamControls(ARKernelPartControlInterfaceJNI partControl, int paramFlag, Class<T> controlClass, ArrayList<T> result) {
        ARKernelParamControlJNI[] paramControls = partControl.getParamControl();
        if (paramControls == null) {
            return;
        }
        for (ARKernelParamControlJNI control : paramControls) {
            // The class must match exactly, so a subclass of controlClass is not collected. This
            // check is what makes the unchecked cast below hold.
            if (paramFlag == control.getParamFlag() && control.getClass().equals(controlClass)) {
                result.add((T) control);
            }
        }
    }

    public void setPlistData(ARKernelPlistDataInterfaceJNI plistData) {
        this.plistData = plistData;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show up at the next
     * refresh.
     */
    public void setFaceIds(int[] faceIds) {
        this.faceIds = faceIds;
        dirty.addFlag(DIRTY_FACE_IDS);
    }

    public String getPath() {
        return path;
    }

    protected ArrayList<ARKernelParamSliderControlJNI> findSliderControls(int renderParamFlag) {
        return findControls(renderParamFlag, ARKernelParamSliderControlJNI.class);
    }

    public void setPartVisible(boolean partVisible) {
        this.partVisible = partVisible;
        dirty.addFlag(DIRTY_PART_VISIBILITY);
    }

    public String getBasePath() {
        return basePath;
    }

    protected ArrayList<ARKernelParamColorControlJNI> findColorControls(int renderParamFlag) {
        return findControls(renderParamFlag, ARKernelParamColorControlJNI.class);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public ARKernelPlistDataInterfaceJNI getPlistData() {
        return plistData;
    }

    protected ArrayList<ARKernelParamCheckControlJNI> findCheckControls(int renderParamFlag) {
        return findControls(renderParamFlag, ARKernelParamCheckControlJNI.class);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPartVisible() {
        // Reports true until setPartVisible is called, even though partVisible starts as false.
        return !dirty.hasFlag(DIRTY_PART_VISIBILITY) || partVisible;
    }

    @Override
    protected void finalize() throws Throwable {
        // release sets the field to null, so between these two paths the dummy is freed at most
        // once.
        if (dummyPlistData != null) {
            KernelManager.getInstance().releaseConfiguration(dummyPlistData);
            dummyPlistData = null;
        }
        super.finalize();
    }

    public boolean isSticky() {
        return sticky;
    }

    public void refresh() {
        // Base state is pushed first, then the subclass parameters.
        applyFaceIds();
        applyPartVisibility();
        applyParams();
    }

    /**
     * 统一应用参数
     */
    protected abstract void applyParams();

    public void release() {
        // Only the reference to the live configuration is dropped; the dummy is the only
        // configuration freed here.
        plistData = null;
        if (dummyPlistData != null) {
            KernelManager.getInstance().releaseConfiguration(dummyPlistData);
            dummyPlistData = null;
        }
    }

    protected ARKernelPartControlInterfaceJNI[] getPartControls() {
        ARKernelPlistDataInterfaceJNI plistData = this.getPlistData();
        if (plistData == null) {
            return null;
        }
        return plistData.getPartControl();
    }

    protected ARKernelPlistDataInterfaceJNI parseDummy() {
        // Passes no mouth type, which KernelManager sends as -1.
        return KernelManager.getInstance().parsePlistData(this.path, this.basePath, null);
    }

    /**
     * 判断原生层配置解析是否成功
     */
    public boolean isParseFailed() {
        // Throws RuntimeException if init has not produced a dummy.
        checkParsed();
        return !dummyPlistData.isParseSuccess();
    }

    /**
     * 获取默认Alpha值
     */
    public int getDefaultAlpha() {
        checkParsed();
        return dummyPlistData.getDefaultAlpha();
    }

    /**
     * 判断是否需要使用数据类型
     */
    public boolean isNeedDataType() {
        checkParsed();
        return dummyPlistData.GetIsNeedDataType(15);
    }

    protected void checkParsed() {
        if (dummyPlistData == null) {
            throw new RuntimeException("method[parseDummy] never invoked");
        }
    }

    @Override
    public String toString() {
        return "ARPlistDataBase{" +
                "mPlistDataType=" + type +
                ", mPlistDataPath='" + path + '\'' +
                ", mPlistDataBasePath='" + basePath + '\'' +
                '}';
    }
}
