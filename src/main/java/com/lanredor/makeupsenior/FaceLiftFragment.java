/*
 * Shows face-lift parts in a recycler and forwards value changes to a FaceLiftListener. The values
 * live in the BeautyFaceLiftManager singleton: the fragment reads current, base and default values
 * from it and pushes them into the recycler. onViewCreated wires the recycler and reports the
 * current part's value at once. A reset restores defaults in the manager before anything is
 * reported. refreshView, showPart and selectPart do nothing until the view exists, because they
 * are guarded on the recycler field.
 */
package com.lanredor.makeupsenior;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.widget.FaceLiftPartRecyclerView;
import com.bratavel.app.BlinkHub;

public class FaceLiftFragment extends BaseDialogFragment implements FaceLiftPartRecyclerView.ItemClickListener {

    private FaceLiftListener listener;
    /**
     * Null until onViewCreated runs; every public method checks it before use.
     */
    private FaceLiftPartRecyclerView faceLiftRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.beauty_face_lift_fragment, container, false);
    }

    public interface FaceLiftListener {
        void onPartChanged(BeautyFaceLiftManager.FaceLiftPart part, int value);

        void onReset();
    }

    private void notifyReset() {
        if (listener != null) {
            listener.onReset();
        }
    }

    private void notifyPartChanged(BeautyFaceLiftManager.FaceLiftPart part, int value) {
        if (listener != null) {
            listener.onPartChanged(part, value);
        }
    }

    /**
     * Reads the value from the manager instead of trusting a caller, so listeners always receive
     * the manager's stored value for the part.
     */
    private void notifyPartProgress(BeautyFaceLiftManager.FaceLiftPart part) {
        int value = BeautyFaceLiftManager.getInstance().getValue(part);
        notifyPartChanged(part, value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        faceLiftRecycler = view.findViewById(BlinkHub.id.beauty_face_lift_rv);
        faceLiftRecycler.setPartData(BeautyFaceLiftManager.getInstance().getParts());
        faceLiftRecycler.setItemClickListener(this);
        faceLiftRecycler.setOnResetListener(new FaceLiftPartRecyclerView.ResetListener() {
            @Override
            public void onReset() {
                // The manager is reset first so that the default and base values read below
                // reflect the reset; the listener then gets onReset before the part change.
                BeautyFaceLiftManager.getInstance().resetToDefaults();
                notifyReset();
                BeautyFaceLiftManager.FaceLiftPart part = BeautyFaceLiftManager.getInstance().getCurrentPart();
                int defaultValue = BeautyFaceLiftManager.getInstance().getDefaultValue(part);
                notifyPartChanged(part, defaultValue);
                // After a reset the recycler shows base values, whereas onViewCreated and
                // refreshView show current values.
                faceLiftRecycler.setPartProgressMap(BeautyFaceLiftManager.getInstance().getBaseValues());
            }
        });

        faceLiftRecycler.setPartProgressMap(BeautyFaceLiftManager.getInstance().getCurrentValues());
        faceLiftRecycler.setCurrentFaceLift(BeautyFaceLiftManager.getInstance().getCurrentPart());
        // Fires during view creation, so only a listener set before this point receives the
        // initial value.
        notifyPartProgress(BeautyFaceLiftManager.getInstance().getCurrentPart());
    }

    public void refreshView() {
        if (faceLiftRecycler != null) {
            BeautyFaceLiftManager.FaceLiftPart part = BeautyFaceLiftManager.getInstance().getCurrentPart();
            faceLiftRecycler.setCurrentFaceLift(part);
            notifyPartProgress(part);
            faceLiftRecycler.setPartProgressMap(BeautyFaceLiftManager.getInstance().getCurrentValues());

            // matchesValues compares against the map just taken from getCurrentValues; the result
            // decides how the part's state is drawn.
            boolean isDefaultValue = BeautyFaceLiftManager.getInstance().matchesValues(faceLiftRecycler.getPartProgressMap());
            faceLiftRecycler.updatePartState(part, isDefaultValue);
        }
    }

    public void setListener(FaceLiftListener listener) {
        this.listener = listener;
    }

    public void showPart(BeautyFaceLiftManager.FaceLiftPart part) {
        if (faceLiftRecycler != null) {
            faceLiftRecycler.setPartProgressMap(BeautyFaceLiftManager.getInstance().getBaseValues());
            boolean isDefaultValue = BeautyFaceLiftManager.getInstance().matchesValues(faceLiftRecycler.getPartProgressMap());
            faceLiftRecycler.updatePartState(part, isDefaultValue);
        }
    }

    /**
     * The clicked value is ignored; notifyPartProgress re-reads the value from the manager.
     */
    @Override
    public void onItemClick(BeautyFaceLiftManager.FaceLiftPart part, int value) {
        notifyPartProgress(part);
        MakeupAnalytics.reportBeautyAdjust(part.getStatisticsValue());
    }

    /**
     * Does the same as showPart: shows base values, then updates the part's state.
     */
    public void selectPart(BeautyFaceLiftManager.FaceLiftPart part) {
        if (faceLiftRecycler != null) {
            faceLiftRecycler.setPartProgressMap(BeautyFaceLiftManager.getInstance().getBaseValues());
            boolean isDefaultValue = BeautyFaceLiftManager.getInstance().matchesValues(faceLiftRecycler.getPartProgressMap());
            faceLiftRecycler.updatePartState(part, isDefaultValue);
        }
    }
}
