/*
 * Holds a 2D float point with an optional name, with value equality based on the two coordinates
 * only.
 */
package com.lanredor.makeupcore.bean;

public class PointBean extends BaseBean {
    private float pointX;
    private float pointY;
    private String pointName;

    public PointBean() {
    }

    public PointBean(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    /**
     * Equal when both coordinates match by ==, ignoring pointName. So -0.0f matches 0.0f, while a
     * NaN coordinate never matches another point, though the same reference still equals itself
     * through the this check.
     */
    @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof PointBean)) {
      return false;
    }
    PointBean pointBean = (PointBean) obj;
    if (this == pointBean) {
      return true;
    }
    return this.getPointX() == pointBean.getPointX() && this.getPointY() == pointBean.getPointY();
  }

    public String getPointName() {
        return pointName;
    }

    public float getPointX() {
        return pointX;
    }

    public float getPointY() {
        return pointY;
    }

    /**
     * Adding 0.0f turns -0.0f into 0.0f before taking bits, so (0, -0) and (0, 0), which equals
     * treats as the same, both hash to 0; the int arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(pointX + 0.0f) + Float.floatToIntBits(pointY + 0.0f);
    }

    public void set(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    /**
     * Null is ignored; unlike set(float, float), this also copies the name.
     */
    public void set(PointBean pointBean) {
        if (pointBean == null) {
            return;
        }
        pointX = pointBean.getPointX();
        pointY = pointBean.getPointY();
        pointName = pointBean.getPointName();
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }
}
