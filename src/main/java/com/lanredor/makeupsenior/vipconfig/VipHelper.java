/*
 * Tracks which makeup materials count as VIP and which VIP materials the user has currently
 * selected. A list of VIP id strings starts from built-in defaults and can be replaced by a
 * comma-separated list. setSelectItem records the chosen material for each face part, and
 * getVipSelected filters those choices against the list into currentVipData. setVipView shows or
 * hides a badge view by the same list. Selecting a whole theme resets both maps and, for a
 * time-limited theme, stores one synthetic BEAUTY entry.
 */
package com.lanredor.makeupsenior.vipconfig;

import android.text.TextUtils;
import android.view.View;

import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupsenior.configuration.PartEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipHelper {

    /**
     * Created lazily in get(), which is synchronized so only one instance is made; the other
     * methods take no lock.
     */
    private static VipHelper INSTANCE = null;
    /**
     * Ids are kept as strings and compared against String.valueOf of a material's numeric id.
     */
    private final List<String> listItemVip = new ArrayList<>();
    /**
     * Latest material chosen for each part, whether it is VIP or not.
     */
    private final Map<PartEntity, ThemeMakeupMaterial> selectType = new HashMap<>();
    /**
     * getVipSelected returns this same map object every time, so a caller holding it sees later
     * changes.
     */
    private final Map<PartEntity, ThemeMakeupMaterial> currentVipData = new HashMap<>();

    public static synchronized VipHelper get() {

        if (INSTANCE == null) {
            INSTANCE = new VipHelper();
        }
        return INSTANCE;
    }

    private VipHelper() {
        initDefaultVip();

    }

    private void initDefaultVip() {
        listItemVip.clear();
        listItemVip.add("2001000");
        listItemVip.add("2100008");
        listItemVip.add("2000763");
        listItemVip.add("2100005");
        listItemVip.add("2100007");
        listItemVip.add("2001006");
        listItemVip.add("2001010");
        listItemVip.add("2100004");
        listItemVip.add("5000311");
        listItemVip.add("5000315");
        listItemVip.add("5000042");
        listItemVip.add("5000045");
        listItemVip.add("5110002");
        listItemVip.add("5000066");
        listItemVip.add("5000311");
        listItemVip.add("7000109");
        listItemVip.add("7000110");
        listItemVip.add("7000106");
        listItemVip.add("7000112");
        listItemVip.add("7000105");
        listItemVip.add("7000103");
        listItemVip.add("7000101");
        // This is the same value that selectThemeMakeupConcrete gives its synthetic entry.
        listItemVip.add("999999");
    }

    /**
     * Replaces the whole list with the split ids instead of adding to it; for example,
     * "5000311,7000101" leaves exactly those two. A null or empty argument, or one made only of
     * commas (which splits to zero ids), keeps the current list. Spaces are not trimmed, so "a, b"
     * stores " b".
     */
    public void addVipData(String materialId) {
        try {

            if (!TextUtils.isEmpty(materialId)) {
                String[] ids = materialId.split(",");
                if (ids.length >= 1) {
                    listItemVip.clear();
                    List<String> strings = Arrays.asList(ids);
                    listItemVip.addAll(strings);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If anything throws, the list falls back to the built-in defaults.
            initDefaultVip();
        }
    }

    public void setSelectItem(ThemeMakeupMaterial makeupMaterial) {
        // A single-part selection always drops any synthetic BEAUTY entry left by a time-limited
        // theme.
        currentVipData.remove(PartEntity.BEAUTY);
        // Positions 1 to 12 map to face parts. Any other value stores nothing, but the BEAUTY
        // removal above has already happened.
        switch (makeupMaterial.getPartPosition()) {
            case 1:
                selectType.put(PartEntity.FOUNDATION, makeupMaterial);
                break;
            case 2:
                selectType.put(PartEntity.MOUTH, makeupMaterial);
                break;
            case 3:
                selectType.put(PartEntity.BlUSHER, makeupMaterial);
                break;
            case 4:
                selectType.put(PartEntity.EYEBROW, makeupMaterial);
                break;
            case 5:
                selectType.put(PartEntity.EYE, makeupMaterial);
                break;
            case 6:
                selectType.put(PartEntity.BRONZERS, makeupMaterial);
                break;
            case 7:
                selectType.put(PartEntity.EYEPUPIL, makeupMaterial);
                break;
            case 8:
                selectType.put(PartEntity.ACCESSORIES, makeupMaterial);
                break;
            case 9:
                selectType.put(PartEntity.DOUBLEEYELID, makeupMaterial);
                break;
            case 10:
                selectType.put(PartEntity.EYELINE, makeupMaterial);
                break;
            case 11:
                selectType.put(PartEntity.EYELASH, makeupMaterial);
                break;
            case 12:
                selectType.put(PartEntity.HAIRCOLOR, makeupMaterial);
                break;

            default:
                break;
        }
    }

    /**
     * Clears only the selections. Entries in currentVipData stay until selectThemeMakeupConcrete
     * clears them, because getVipSelected only visits parts that are still selected.
     */
    public void clearItemSelected() {
        selectType.clear();
    }

    /**
     * Brings currentVipData in line with selectType. A selected material with a listed id is
     * added, one with an unlisted id is removed, and parts with no selection keep whatever entry
     * they had. For example, EYE set to 7000101 adds EYE; changing EYE to 7000200 then removes it.
     */
    public Map<PartEntity, ThemeMakeupMaterial> getVipSelected() {
        for (PartEntity key : selectType.keySet()) {
            ThemeMakeupMaterial material = selectType.get(key);
            if (material != null) {
                String materialId = String.valueOf(material.getMaterialId());
                if (listItemVip.contains(materialId)) {
                    currentVipData.put(key, material);
                } else {
                    currentVipData.remove(key);
                }
            }
        }
        return currentVipData;
    }

    // A time-limited makeup is tracked as a single VIP entry under BEAUTY
    public void selectThemeMakeupConcrete(ThemeMakeupConcrete concrete) {
        // Both maps are emptied first, so a null theme or one without a time limit leaves no VIP
        // data.
        clearItemSelected();
        currentVipData.clear();
        if (concrete != null) {
            if (concrete.getIsTimeLimit()) {
                ThemeMakeupMaterial m = new ThemeMakeupMaterial();
                m.setThumbnail(concrete.getThumbnail());
                m.setTitle(concrete.getName());
                m.setMaterialId(999999L);
                currentVipData.put(PartEntity.BEAUTY, m);
            }
        }
    }

    /**
     * Only ids starting with 7, 5 or 2 can show the badge, and any other id stays hidden even if
     * it is listed. For example, 5000042 from the defaults shows the badge, while 999999 stays
     * hidden.
     */
    public void setVipView(ThemeMakeupMaterial material, View vipView) {
        try {

            String materialId = String.valueOf(material.getMaterialId());
            if (!TextUtils.isEmpty(materialId) && (materialId.startsWith("7") || materialId.startsWith("5") || materialId.startsWith("2"))) {
                boolean isExist = false;
                for (String item : listItemVip) {
                    if (item.equals(materialId)) {
                        isExist = true;
                        break;
                    }
                }
                vipView.setVisibility(isExist ? View.VISIBLE : View.GONE);
            } else {
                vipView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // An exception, such as one from a null material or view, is printed and leaves the
            // view as it was.
            e.printStackTrace();
        }

    }
}
