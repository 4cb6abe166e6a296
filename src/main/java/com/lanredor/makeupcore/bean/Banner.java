/*
 * Holds one banner record: an id, an integer type and background colour, a link URL, a picture
 * string, and min and max version strings, with plain getters and setters and no checks.
 */
package com.lanredor.makeupcore.bean;

public class Banner extends BaseBean
{
	private Long id;
	private int banner_type;
	private int bg_color;
	private String url;
	private String pic;
	private String minversion;
	private String maxversion;
	public Banner() { }

	/**
	 * bannerType and bgColor fill banner_type and bg_color, and the other parameters map by name;
	 * every argument except the two ints may be null.
	 */
	public Banner(Long id, int bannerType, int bgColor, String url, String pic, String minversion, String maxversion) {
		this.id = id;
		this.banner_type = bannerType;
		this.bg_color = bgColor;
		this.url = url;
		this.pic = pic;
		this.minversion = minversion;
		this.maxversion = maxversion;
	}

	public int getBanner_type() {
		return banner_type;
	}

	public int getBg_color() {
		return bg_color;
	}

	public Long getId() {
		return id;
	}

	public String getMaxversion() {
		return maxversion;
	}

	public String getMinversion() {
		return minversion;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

	public void setBanner_type(int banner_type) {
		this.banner_type = banner_type;
	}

	public void setBg_color(int bg_color) {
		this.bg_color = bg_color;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMaxversion(String maxversion) {
		this.maxversion = maxversion;
	}

	public void setMinversion(String minversion) {
		this.minversion = minversion;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
