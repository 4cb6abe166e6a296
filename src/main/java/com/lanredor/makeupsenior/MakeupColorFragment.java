/*
 * Lists the color materials for a makeup type in a PartColorRecyclerView and forwards the user's
 * pick to a ColorSelectListener. selectMakeupType remaps the type code, then loads materials from
 * MaterialListManager and the selected id from MakeupSeniorState. If this happens before the view
 * exists, updateMaterials stores the data, and onViewCreated replays it once the recycler is
 * found.
 */
package com.lanredor.makeupsenior;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.model.MaterialListManager;
import com.lanredor.makeupsenior.widget.PartColorRecyclerView;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class MakeupColorFragment extends BaseDialogFragment {

    private ColorSelectListener listener;
    private PartColorRecyclerView colorRecyclerView;
    /**
     * Together with themeId and materials, this holds one deferred update; a second call before
     * the view exists overwrites the first, so only the latest is applied.
     */
    private boolean pendingUpdate = false;
    private long themeId;
    private List<ThemeMakeupMaterial> materials;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.beauty_color_fragment, container, false);
    }

    public interface ColorSelectListener {
        void onMaterialSelected(ThemeMakeupMaterial material);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        colorRecyclerView = view.findViewById(BlinkHub.id.beauty_color_v);
        colorRecyclerView.setOnColorSelectListener(new PartColorRecyclerView.OnColorSelectListener() {
            @Override
            public void onColorSelect(ThemeMakeupMaterial material) {
                if (listener != null) {
                    listener.onMaterialSelected(material);
                }
            }
        });

        // Apply materials that arrived before the view existed
        if (pendingUpdate) {
            pendingUpdate = false;
            updateMaterials(materials, themeId);
        }
    }

    public void selectMakeupType(int type) {
        // Codes 4, 10 and 11 become 401, 1001 and 1101; for example, 10 looks up both materials
        // and the selected id under 1001. All other codes pass through unchanged.
        if (type == 4) {
            type = 401;
        } else if (type == 10) {
            type = 1001;
        } else if (type == 11) {
            type = 1101;
        }

        List<ThemeMakeupMaterial> materials = MaterialListManager.getInstance().getMaterials(type);
        long id = MakeupSeniorState.getInstance().getValue(type);
        updateMaterials(materials, id);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the data to the recycler when it exists, otherwise defers it for onViewCreated.
     */
    private void updateMaterials(List<ThemeMakeupMaterial> materials, long id) {
        if (colorRecyclerView != null) {
            colorRecyclerView.setMaterials(materials, id);
        } else {
            pendingUpdate = true;
            themeId = id;
            this.materials = materials;
        }
    }

}
