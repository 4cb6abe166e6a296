package com.lanredor.makeupoperation;

/**
 * Posted by a campaign dialog to download and show a look in the theme panel: the look's id and
 * the text shown while it downloads.
 */
public class MaterialJumpEvent {

    private final String makeupId;
    private final String path;

    public MaterialJumpEvent(String makeupId, String path) {
        this.makeupId = makeupId;
        this.path = path;
    }

    public String getMakeupId() {
        return makeupId;
    }

    public String getPath() {
        return path;
    }
}
