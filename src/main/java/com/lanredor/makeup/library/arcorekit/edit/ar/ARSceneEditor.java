/*
 * Owns the list of plist data active in an AR kernel and applies ActionChains to it. applyChain
 * changes the Java list at once on the caller's thread, then schedules the native side through the
 * TaskDispatcher. Optional native loads run on the main thread, followed by an unload/reload cycle
 * on the render thread. That cycle runs the chain's native appliers, gives every plist its layer,
 * feeds the list to registered LayerHandlers, reloads the kernel and recomputes the segment flags
 * that isSegmentEnabled reads. Because the list is touched from several threads, it is a
 * synchronized list that is iterated only while holding its lock.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar;

import com.lanredor.mtlab.arkernelinterface.core.ARKernelInterfaceJNI;
import com.lanredor.mtlab.arkernelinterface.core.ARKernelPlistDataInterfaceJNI;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.PlistDataAction;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.handler.LayerHandler;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.layer.LayerOrder;
import com.lanredor.makeup.library.arcorekit.edit.ar.segment.ARSegmentType;
import com.lanredor.makeup.library.arcorekit.edit.ar.segment.SegmentFlags;
import com.lanredor.makeup.library.arcorekit.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ARSceneEditor {

    /**
     * Iterating this wrapper still needs synchronized (plistDataList), as the loops below do.
     */
    private final List<PlistDataBase> plistDataList = Collections.synchronizedList(new ArrayList<PlistDataBase>());
    private TaskDispatcher host;
    private ARKernelInterfaceJNI kernel;
    private LayerOrder dataFactory;
    private ReloadListener reloadListener;
    /**
     * Holds one SegmentFlags per ARSegmentType constant, filled in the constructor, so get returns
     * an entry for any non-null type.
     */
    private HashMap<ARSegmentType, SegmentFlags> segmentStates;
    /**
     * Copy-on-write, so a handler added while notifyPlistListeners is iterating does not disturb
     * that iteration.
     */
    private CopyOnWriteArrayList<LayerHandler> plistListeners = new CopyOnWriteArrayList<>();

    public ARSceneEditor(ARKernelInterfaceJNI kernel, TaskDispatcher host, LayerOrder dataFactory) {
        segmentStates = new HashMap<>(ARSegmentType.values().length);
        this.kernel = kernel;
        this.host = host;
        this.dataFactory = dataFactory;
        for (ARSegmentType type : ARSegmentType.values()) {
            segmentStates.put(type, new SegmentFlags());
        }
    }

    /**
     * Returns a copy, so callers can iterate without the lock and cannot change the scene's own
     * list.
     */
    public List<PlistDataBase> getPlistDataList() {
        return new ArrayList<>(plistDataList);
    }

    public void applyChain(final ActionChain chain) {
        applyChain(chain, false);
    }

    /**
     * Every action's apply runs here, in chain order, before any native work, and only the native
     * parts are deferred. Example: with no NativeLoadApplier and forceUnloadReload false, the list
     * is updated at once and each NativeApplier runs later on the render thread.
     */
    private void applyChain(final ActionChain chain, boolean forceUnloadReload) {
        final List<PlistDataAction> actions = chain.getActions();
        if (CollectionUtils.isNullOrEmpty(actions)) {
            return;
        }

        // Set when any action needs a native load, which selects the main-thread path below.
        boolean hasNativeLoadAction = false;
        for(PlistDataAction action : actions){
            if(action instanceof PlistDataAction.NativeLoadApplier){
                hasNativeLoadAction = true;
            }
            action.apply(plistDataList);
        }

        // Runs inside unloadReloadCycle between unloadPart and the layer pass, so the reload
        // listener fires before layers are assigned and before reloadPartControl.
        final Runnable localReload;
        localReload = new Runnable() {
            @Override
            public void run() {

                for(PlistDataAction action : actions){
                    if(action instanceof PlistDataAction.NativeApplier){
                        ((PlistDataAction.NativeApplier)action).applyNative(kernel);
                    }
                }

                if(reloadListener != null){
                    reloadListener.onReloaded();
                }
            }
        };

        // Native loads run on the main thread first, and the unload/reload cycle is posted to the
        // render thread only after every load has returned.
        if(hasNativeLoadAction){
            postToMain(new Runnable() {
                @Override
                public void run() {
                    for(PlistDataAction action : actions){
                        if(action instanceof PlistDataAction.NativeLoadApplier){
                            ((PlistDataAction.NativeLoadApplier)action).loadNative(kernel);
                        }
                    }
                    postToRender(localReload);
                }
            });
        }else{
            // Reached only without native loads, so forceUnloadReload has no effect on a chain
            // that loads anything.
            if(forceUnloadReload){
                // Run the unload/reload cycle right away on the calling thread
                unloadReloadCycle(localReload);
            }else{
                postToRender(localReload);
            }
        }
    }

    /**
     * Skips null entries and entries without a native plist; the layer number comes from
     * LayerOrder, using the data's type and the data itself.
     */
    private void applyLayer(PlistDataBase plistData1) {
        if(plistData1 == null) {
            return;
        }
        ARKernelPlistDataInterfaceJNI plistData = plistData1.getPlistData();
        if(plistData == null){
            return;
        }
        int layer = dataFactory.getLayerIndex(plistData1.getType(), plistData1);
        plistData.setLayer(layer);
    }

    private void postToRender(final Runnable localReload) {
        host.postToRenderThread(new Runnable() {
            @Override
            public void run() {
                unloadReloadCycle(localReload);
            }
        });
    }

    /**
     * The kernel part is unloaded before native changes are made; layers and handlers then see the
     * final list, and the segment flags are queried only after reloadPartControl.
     */
    private void unloadReloadCycle(final Runnable localReload) {
        kernel.unloadPart();
        localReload.run();
        applyAllPlists();
        notifyPlistListeners();
        kernel.reloadPartControl();
        refreshSegmentFlags();
    }

    /**
     * Walks ARSegmentType.values() in declaration order. setHair stores whether the kernel needs
     * that type's data, and setBody is true only for the first type where this holds. Example:
     * with constants HAIR, BODY, SKY and needs false, true, true, the body flags become false,
     * true, false. Types other than HAIR, BODY and SKY are never required.
     */
    private void refreshSegmentFlags() {
        boolean enabled = false;
        for (ARSegmentType type : ARSegmentType.values()) {
            SegmentFlags flags = segmentStates.get(type);
            boolean required;
            switch (type) {
                case HAIR:
                    required = kernel.needDataRequireType(21);
                    break;
                case BODY:
                    required = kernel.needDataRequireType(20);
                    break;
                case SKY:
                    required = kernel.needDataRequireType(22);
                    break;
                default:
                    required = false;
                    break;
            }
            flags.setHair(required);
            // Only the first required segment type gets enabled
            if (enabled) {
                flags.setBody(false);
            } else {
                enabled = flags.isHair();
                flags.setBody(enabled);
            }
        }
    }

    /**
     * Holds the list lock while setting the layer of every entry.
     */
    private void applyAllPlists() {
        synchronized (plistDataList) {
            Iterator<PlistDataBase> iterator = plistDataList.iterator();
            while (iterator.hasNext()) {
                PlistDataBase plistData = iterator.next();
                applyLayer(plistData);
            }
        }
    }

    /**
     * Each handler is reset, then given every plist in list order, then released; the list lock is
     * held per handler, not across all handlers.
     */
    private void notifyPlistListeners() {
        if (!plistListeners.isEmpty()) {
            Iterator<LayerHandler> handlerIterator = plistListeners.iterator();
            while (handlerIterator.hasNext()) {
                LayerHandler handler = handlerIterator.next();
                handler.reset();
                synchronized (plistDataList) {
                    Iterator<PlistDataBase> iterator = plistDataList.iterator();
                    while (iterator.hasNext()) {
                        PlistDataBase plistData = iterator.next();
                        handler.handle(plistData);
                    }
                }
                handler.release();
            }
        }
    }

    private void postToMain(Runnable task) {
        host.postToMainThread(task);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void addPlistListener(LayerHandler layerHandler) {
        this.plistListeners.add(layerHandler);
    }

    /**
     * Reports the body flag from the last refreshSegmentFlags run, that is, whether this type was
     * the first required one.
     */
    public boolean isSegmentEnabled(ARSegmentType type) {
        SegmentFlags flags = segmentStates.get(type);
        return flags.isBody();
    }

    /**
     * Does nothing on an empty list; otherwise it submits a single replace() action through the
     * normal scheduled path.
     */
    public void undo() {
        if (plistDataList.isEmpty()) {
            return;
        }
        ActionChain chain = new ActionChain.Builder()
                .replace()
                .build();
        applyChain(chain);
    }

    /**
     * Like undo but with delete() and forceUnloadReload, so the cycle runs on the calling thread
     * unless the chain has a native load action.
     */
    public void redo() {
        if (plistDataList.isEmpty()) {
            return;
        }
        ActionChain chain = new ActionChain.Builder()
                .delete()
                .build();
        applyChain(chain, true);
    }

    /**
     * Called inside each unload/reload cycle after the chain's native appliers; this is on the
     * render thread unless the cycle ran inline from redo.
     */
    public interface ReloadListener {
        void onReloaded();
    }
}
