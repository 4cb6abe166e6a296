package com.lanredor.makeupoperation;

/**
 * Posted by a campaign dialog to open a part of the photo editor with a material: the part id (a
 * PartPosition value) and the material id, both as text.
 */
public class PartJumpEvent {

    private final String partId;
    private final String makeupId;

    public PartJumpEvent(String partId, String makeupId) {
        this.partId = partId;
        this.makeupId = makeupId;
    }

    public String getPartId() {
        return partId;
    }

    public String getMakeupId() {
        return makeupId;
    }
}
