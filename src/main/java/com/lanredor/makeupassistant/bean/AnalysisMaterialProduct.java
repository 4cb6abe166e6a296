package com.lanredor.makeupassistant.bean;

import com.lanredor.makeupcore.bean.BaseBean;

/**
 * A product the report recommends (one of the report's skus). Ids come as the server's strings;
 * category_id is a PartPosition value.
 */
public class AnalysisMaterialProduct extends BaseBean {
    private String pro_uuid;
    private String color_uuid;
    private String category_id;
    private String brand_id;
    private String brand_name;
    private String product_id;
    private String name;
    private String pic;

    public String getPro_uuid() {
        return pro_uuid;
    }

    public String getColor_uuid() {
        return color_uuid;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
