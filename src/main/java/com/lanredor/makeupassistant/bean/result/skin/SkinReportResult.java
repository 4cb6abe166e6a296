/*
 * Holds one report item as Gson reads it: the plain fields take the server's values, and ext_data
 * stays raw until a caller converts it and stores the result through one of the typed setters. The
 * typed members start null and stay null until set. Acne, blackhead, pore and spot all reuse
 * TagData's single list of texts. Dark circles and wrinkles are kept as lists, and skin quality as
 * one object.
 */
package com.lanredor.makeupassistant.bean.result.skin;

import com.google.gson.JsonElement;
import com.lanredor.makeupcore.bean.BaseBean;

import java.util.List;

/**
 * One item of the server's skin report. ext_data is the item's own data, whose shape depends on
 * key; AnalysisManager converts it into the matching *ExtData member, which is not saved.
 */
public class SkinReportResult extends BaseBean {
    private String key;
    private String name;
    /**
     * level is the numeric grade and level_string its text, both as the server sends them.
     */
    private int level;
    private String level_string;
    private SkinCommonDataBean data;
    /**
     * Two of the typed members are lists and the others single objects, so the raw value may be a
     * JSON array or an object; a JsonElement can carry either.
     */
    private JsonElement ext_data;

    /**
     * transient makes Gson skip these fields when parsing and when writing, so right after parsing
     * each is null.
     */
    private transient SkinQuality skinQualityExtData;
    private transient Pore poreExtData;
    private transient Spot spotExtData;
    private transient Acne acneExtData;
    private transient BlackHead blackHeadExtData;
    private transient List<DarkCircle> darkCircleExtData;
    private transient List<Wrinkle> wrinkleExtData;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_string() {
        return level_string;
    }

    public SkinCommonDataBean getData() {
        return data;
    }

    /**
     * Returns the raw element unconverted; this class does no parsing itself.
     */
    public JsonElement getExt_data() {
        return ext_data;
    }

    public SkinQuality getSkinQualityExtData() {
        return skinQualityExtData;
    }

    /**
     * The setters only store what they are given. Calling one again replaces the earlier value.
     */
    public void setSkinQualityExtData(SkinQuality skinQualityExtData) {
        this.skinQualityExtData = skinQualityExtData;
    }

    public Pore getPoreExtData() {
        return poreExtData;
    }

    public void setPoreExtData(Pore poreExtData) {
        this.poreExtData = poreExtData;
    }

    public Spot getSpotExtData() {
        return spotExtData;
    }

    public void setSpotExtData(Spot spotExtData) {
        this.spotExtData = spotExtData;
    }

    public Acne getAcneExtData() {
        return acneExtData;
    }

    public void setAcneExtData(Acne acneExtData) {
        this.acneExtData = acneExtData;
    }

    public BlackHead getBlackHeadExtData() {
        return blackHeadExtData;
    }

    public void setBlackHeadExtData(BlackHead blackHeadExtData) {
        this.blackHeadExtData = blackHeadExtData;
    }

    public List<DarkCircle> getDarkCircleExtData() {
        return darkCircleExtData;
    }

    /**
     * A null list means not set yet, which is a different state from an empty list the converter
     * may store.
     */
    public void setDarkCircleExtData(List<DarkCircle> darkCircleExtData) {
        this.darkCircleExtData = darkCircleExtData;
    }

    public List<Wrinkle> getWrinkleExtData() {
        return wrinkleExtData;
    }

    public void setWrinkleExtData(List<Wrinkle> wrinkleExtData) {
        this.wrinkleExtData = wrinkleExtData;
    }

    /**
     * Texts of the found item (acne, blackhead, pore and spot share this shape).
     */
    public static class TagData extends BaseBean {
        /**
         * The item's texts in the order the server sends them. This is null when the JSON has no
         * data field.
         */
        private List<String> data;

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }
    }

    /**
     * These four subclasses add no fields. They give each item its own type, so each typed member
     * and its setter take only their own kind.
     */
    public static class Acne extends TagData {
    }

    public static class BlackHead extends TagData {
    }

    public static class Pore extends TagData {
    }

    public static class Spot extends TagData {
    }

    public static class DarkCircle extends BaseBean {
        private String pic;
        private String name;
        private String color;
        private int level;
        private String level_txt;
        /**
         * level_position is a separate int from level, and this class does not relate the two.
         */
        private int level_position;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_txt() {
            return level_txt;
        }

        public int getLevel_position() {
            return level_position;
        }
    }

    /**
     * position "eye" puts the wrinkle in the eye group; any other in the face group.
     */
    public static class Wrinkle extends BaseBean {
        private String position;
        private String name;
        private String pic;

        public String getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class SkinQuality extends BaseBean {
        private String pic;
        /**
         * A list of title-and-colour pairs, so the quality item can show several of them next to
         * one picture.
         */
        private List<SkinTitleColorBean> text;

        public String getPic() {
            return pic;
        }

        public List<SkinTitleColorBean> getText() {
            return text;
        }
    }
}
