/*
 * Maps between the four MouthType native codes and the radio buttons of a group, in both
 * directions. setMouthType checks the matching button with the change listener detached, so only
 * user taps reach MouthTypeListener through onCheckedChanged. A call made before the view exists
 * is stored and replayed in onViewCreated.
 */
package com.lanredor.makeupsenior;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.bratavel.app.BlinkHub;

public class MouthTypeFragment extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener {

    private MouthTypeListener listener;
    private RadioGroup mouthRadioGroup;
    private boolean pendingSync = false;
    /**
     * Holds the code last passed to setMouthType, so it can be replayed when the view is created.
     */
    private int mouthType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.beauty_texture_fragment, container, false);
    }

    public interface MouthTypeListener {
        void onMouthTypeChanged(String name, int code);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mouthRadioGroup = view.findViewById(BlinkHub.id.v3_beauty_part_mouth_rl);
        // The replay attaches the listener itself at its end, so both branches leave the group
        // with the listener set.
        if (pendingSync) {
            pendingSync = false;
            this.setMouthType(mouthType);
        } else {
            mouthRadioGroup.setOnCheckedChangeListener(this);
        }
    }

    public void setMouthType(int item) {
        this.mouthType = item;
        if (mouthRadioGroup == null) {
            // The radio group does not exist yet, so the check is deferred until onViewCreated.
            pendingSync = true;
        } else {
            // Detach the listener so a programmatic check does not notify
            mouthRadioGroup.setOnCheckedChangeListener(null);
            // A code that matches none of the four leaves the current check unchanged.
            if (item == MouthType.WATER.getNativeType()) {
                mouthRadioGroup.check(BlinkHub.id.v3_beauty_type_mouth_mode1);
            } else if (item == MouthType.MOIST.getNativeType()) {
                mouthRadioGroup.check(BlinkHub.id.v3_beauty_type_mouth_mode2);
            } else if (item == MouthType.MATT.getNativeType()) {
                mouthRadioGroup.check(BlinkHub.id.v3_beauty_type_mouth_mode3);
            } else if (item == MouthType.BIT.getNativeType()) {
                mouthRadioGroup.check(BlinkHub.id.v3_beauty_type_mouth_mode4);
            }
            mouthRadioGroup.setOnCheckedChangeListener(this);
        }
    }

    public void setListener(MouthTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no button, such as -1 after the group is cleared, reports code 0 with
        // an empty name.
        int code = 0;
        String name = "";
        if (checkedId == BlinkHub.id.v3_beauty_type_mouth_mode1) {
            code = MouthType.WATER.getNativeType();
            name = getResources().getString(BlinkHub.string.mouth_water);
        } else if (checkedId == BlinkHub.id.v3_beauty_type_mouth_mode2) {
            code = MouthType.MOIST.getNativeType();
            name = getResources().getString(BlinkHub.string.mouth_moist);
        } else if (checkedId == BlinkHub.id.v3_beauty_type_mouth_mode3) {
            code = MouthType.MATT.getNativeType();
            name = getResources().getString(BlinkHub.string.mouth_matt);
        } else if (checkedId == BlinkHub.id.v3_beauty_type_mouth_mode4) {
            code = MouthType.BIT.getNativeType();
            name = getResources().getString(BlinkHub.string.mouth_bit);
        }

        // Called for user changes only, because setMouthType detaches this listener around its
        // programmatic check.
        if (listener != null) {
            listener.onMouthTypeChanged(name, code);
        }
    }

}
