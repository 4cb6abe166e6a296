/*
 * Lists the makeup parts that can be chosen, each with a numeric id, a localized display name,
 * normal and pressed drawable ids and a fixed statistics label. getPartEntity maps a numeric id
 * back to its constant. The selection flag and the normal drawable can be changed at runtime, and
 * that state lives on the enum singletons, so it is shared by every user of the enum.
 */
package com.lanredor.makeupsenior.configuration;

import com.lanredor.app.R;
import com.lanredor.makeup.app.MakeupApplication;

public enum PartEntity {
    /**
     * Arguments are id, display name, normal drawable, pressed drawable and statistics label. The
     * names are resolved through MakeupApplication.application when the enum class first loads, so
     * that field must be set before any PartEntity is used, and a later locale change does not
     * update them. Ids do not follow declaration order.
     */
    BEAUTY(-2, MakeupApplication.application.getString(R.string.v3_beauty_beauty_tv), R.drawable.v3_beauty_senior_beauty_normal, R.drawable.v3_beauty_senior_beauty_press, "一键美颜"),
    FOUNDATION(1, MakeupApplication.application.getString(R.string.senior_tv_foundation), R.drawable.v3_beauty_senior_foundation_normal, R.drawable.v3_beauty_senior_foundation_press, "粉底"),
    MOUTH(2, MakeupApplication.application.getString(R.string.senior_tv_gloss), R.drawable.v3_beauty_senior_mouth_normal, R.drawable.v3_beauty_senior_mouth_press, "唇彩"),
    BRONZERS(6, MakeupApplication.application.getString(R.string.senior_tv_features), R.drawable.v3_beauty_senior_bronzer_normal, R.drawable.v3_beauty_senior_bronzer_press, "五官立体"),
    EYEBROW(4, MakeupApplication.application.getString(R.string.senior_tv_eyebrow), R.drawable.v3_beauty_senior_eyebrow_normal, R.drawable.v3_beauty_senior_eyebrow_press, "眉毛"),
    EYE(5, MakeupApplication.application.getString(R.string.senior_tv_eyeshadow), R.drawable.v3_beauty_senior_eyeshade_normal, R.drawable.v3_beauty_senior_eyeshade_press, "眼影"),
    BlUSHER(3, MakeupApplication.application.getString(R.string.senior_tv_blusher), R.drawable.v3_beauty_senior_blusher_normal, R.drawable.v3_beauty_senior_blusher_press, "腮红"),
    EYEPUPIL(7, MakeupApplication.application.getString(R.string.senior_tv_lenses), R.drawable.v3_beauty_senior_eyepupil_normal, R.drawable.v3_beauty_senior_eyepupil_press, "美瞳"),
    ACCESSORIES(8, MakeupApplication.application.getString(R.string.beauty_senior_part_accessories), R.drawable.v3_beauty_senior_accoss_normal, R.drawable.v3_beauty_senior_accoss_press, "装扮"),
    DOUBLEEYELID(9, MakeupApplication.application.getString(R.string.beauty_senior_part_doubleeye), R.drawable.v3_beauty_senior_deyel_normal, R.drawable.v3_beauty_senior_deyel_press, "双眼皮"),
    EYELINE(10, MakeupApplication.application.getString(R.string.senior_tv_eyeline),R.drawable.v3_beauty_senior_eyeline_normal, R.drawable.v3_beauty_senior_eyeline_press, "眼线"),
    EYELASH(11, MakeupApplication.application.getString(R.string.senior_tv_eyelash), R.drawable.v3_beauty_senior_eyelasher_normal, R.drawable.v3_beauty_senior_eyelasher_press, "睫毛"),
    HAIRCOLOR(12, MakeupApplication.application.getString(R.string.beauty_senior_part_hair_color), R.drawable.v3_beauty_senior_haircolor_normal, R.drawable.v3_beauty_senior_haircolor_press, "染发");

    private PartEntity(int id, String partName, int normal, int press, String statisticName) {
        this.id = id;
        this.partName = partName;
        this.normal = normal;
        this.press = press;
        this.statisticName = statisticName;
    }

    int id;
    String partName;
    int normal;
    int press;
    String statisticName;
    /**
     * Not final: it belongs to the single shared constant, so a selection set in one place is seen
     * everywhere until it is reset.
     */
    boolean isSelect = false;

    /**
     * Scans values() in declaration order; the shown ids are all distinct, so at most one constant
     * matches, and an unknown id such as 0 returns null, which callers must check.
     */
    public static PartEntity getPartEntity(int id) {
        for (PartEntity part : PartEntity.values()) {
            if (part.getId() == id) return part;
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public int getNormal() {
        return normal;
    }

    public String getPartName() {
        return partName;
    }

    public int getPress() {
        return press;
    }

    public String getStatisticName() {
        return statisticName;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Overwrites the normal drawable on the shared constant for the rest of the process; the
     * pressed drawable has no setter.
     */
    public void setNormal(int normal) {
        this.normal = normal;
    }
}
