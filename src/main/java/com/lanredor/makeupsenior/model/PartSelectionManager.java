package com.lanredor.makeupsenior.model;

import com.lanredor.makeupsenior.configuration.PartEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The entries of the editor's part strip and their "new" badges.
 */
public class PartSelectionManager {

    private static final PartSelectionManager INSTANCE = new PartSelectionManager();

    private PartSelectionManager() {
    }

    public static PartSelectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every part, in the strip's order.
     */
    public List<PartEntity> getParts() {
        return new ArrayList<>(Arrays.asList(PartEntity.values()));
    }

    /**
     * Records the part as opened; its "new" badge goes once the user has seen it.
     */
    public void setPartSelected(int partId) {
        PartEntity part = PartEntity.getPartEntity(partId);
        if (part != null) {
            part.setIsSelect(false);
        }
    }
}
