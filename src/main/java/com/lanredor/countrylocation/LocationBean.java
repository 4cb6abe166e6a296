/*
 * Holds the country and area fields that Gson fills from the response "data" object, plus
 * coordinates. The field names match the JSON keys because Gson maps fields by name. The GPS path
 * overwrites the coordinates with the device fix.
 */
package com.lanredor.countrylocation;

import java.io.Serializable;

/**
 * Serializable, with a fixed serialVersionUID so that stored instances stay compatible while the
 * fields are unchanged.
 */
public class LocationBean implements Serializable {
    /**
     数据内容
     continent_code	int		大洲代码
     continent_en	string		大洲英文简写
     continent	string		大洲
     country_code	string		国家编码
     country_en	string		国家英文
     country	string		国家名称
     area	string		地理位置描述
     area_code	string
     longitude	double		经度
     latitude	double		纬度
     */

    private static final long serialVersionUID = 12313123L;
    /**
     * An Integer, so it stays null when the response has no continent_code.
     */
    private Integer continent_code;
    private String continent_en;
    private String continent;
    private String country_code;
    private String country_en;
    private String country;
    private String area;
    private String area_code;

    /**
     * Default 0.0 unless Gson reads a value or a setter is called.
     */
    private double longitude;
    private double latitude;

    public LocationBean() {

    }

    /**
     * Leaves area_code null and both coordinates at 0.0.
     */
    public LocationBean(Integer continent_code, String continent_en, String continent, String country_code, String country_en, String country, String area) {
        this.continent_code = continent_code;
        this.continent_en = continent_en;
        this.continent = continent;
        this.country_code = country_code;
        this.country_en = country_en;
        this.country = country;
        this.area = area;
    }

    /**
     * Sets every field except the coordinates, which stay at 0.0.
     */
    public LocationBean(Integer continent_code, String continent_en, String continent, String country_code, String country_en, String country, String area, String area_code) {
        this.continent_code = continent_code;
        this.continent_en = continent_en;
        this.continent = continent;
        this.country_code = country_code;
        this.country_en = country_en;
        this.country = country;
        this.area = area;
        this.area_code = area_code;
    }

    public String getArea() {
        return area;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getContinent() {
        return continent;
    }

    public Integer getContinent_code() {
        return continent_code;
    }

    public String getContinent_en() {
        return continent_en;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_en() {
        return country_en;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public void setContinent_code(Integer continent_code) {
        this.continent_code = continent_code;
    }

    public void setContinent_en(String continent_en) {
        this.continent_en = continent_en;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Joins all ten fields with commas in declaration order; null fields print as "null".
        return "" +
                continent_code +
                "," + continent_en +
                "," + continent +
                "," + country_code +
                "," + country_en +
                "," + country +
                "," + area +
                "," + area_code +
                "," + longitude +
                "," + latitude;
    }
}
