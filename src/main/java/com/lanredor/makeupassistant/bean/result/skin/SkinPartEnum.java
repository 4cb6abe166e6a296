/*
 * Maps skin-part key strings to enum constants, falling back to NONE.
 */
package com.lanredor.makeupassistant.bean.result.skin;

public enum  SkinPartEnum {

    NONE(""),
    QUALITY("skin_quality"),
    BLACKHEAD("blackhead"),
    DARK_CIRCLE("dark_circle"),
    PORE("pore"),
    SPOT("spot"),
    WRINKLE("wrinkle"),
    ACNE("acne");

    private String key;

    SkinPartEnum(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }


    /**
     * Scans the constants in declaration order and returns the first whose key equals the
     * argument. An unmatched key, including null, yields NONE, never null.
     */
    public static SkinPartEnum getPartName(String key){
        for(SkinPartEnum name :SkinPartEnum.values()){
            if(name.getKey().equals(key)){
                return name;
            }
        }
        return SkinPartEnum.NONE;
    }


}
