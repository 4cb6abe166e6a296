/*
 * A plain eyebrow settings bean with the same intensity fields as ToolColorShapeEyebrow. It can be
 * passed between Android components as a Parcelable and copied with clone. A clone gets new
 * ArrayLists for both string lists, so editing a clone's lists leaves the original alone. Null
 * lists become empty lists in the copy. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them.
 */
package com.lanredor.makeupcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ToolEyebrowBean extends BaseBean implements Parcelable {
    private long id;
    private long color_id;
    private int intensity;
    private int pre_intensity;
    private List<String> intensities;
    private List<String> pre_intensities;
    private String pid;

    public ToolEyebrowBean() {
    }

    @Override
    public Object clone() {
        ToolEyebrowBean bean = new ToolEyebrowBean();

        bean.setId(id);
        bean.setColor_id(color_id);
        bean.setIntensity(intensity);
        bean.setPre_intensity(pre_intensity);
        bean.setPid(pid);

        //复制列表内容，克隆不共享原列表
        List<String> arraylist0 = new ArrayList<>();
        List<String> arraylist1 = new ArrayList<>();

        if (intensities != null) {
            for (String string : intensities) {
                arraylist0.add(string);
            }
        }

        if (pre_intensities != null) {
            for (String string : pre_intensities) {
                arraylist1.add(string);
            }
        }

        bean.setIntensities(arraylist0);
        bean.setPre_intensities(arraylist1);

        return bean;
    }
    public long getColor_id() {
        return color_id;
    }

    public long getId() {
        return id;
    }

    public List<String> getIntensities() {
        return intensities;
    }

    public int getIntensity() {
        return intensity;
    }

    public String getPid() {
        return pid;
    }

    public List<String> getPre_intensities() {
        return pre_intensities;
    }

    public int getPre_intensity() {
        return pre_intensity;
    }

    public void setColor_id(long color_id) {
        this.color_id = color_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntensities(List<String> intensities) {
        this.intensities = intensities;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPre_intensities(List<String> pre_intensities) {
        this.pre_intensities = pre_intensities;
    }

    public void setPre_intensity(int pre_intensity) {
        this.pre_intensity = pre_intensity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly: long, long, int, int, string,
        // list, list. A new field has to go into both at the same position.
        dest.writeLong(this.id);
        dest.writeLong(this.color_id);
        dest.writeInt(this.intensity);
        dest.writeInt(this.pre_intensity);
        dest.writeString(this.pid);
        dest.writeStringList(this.intensities);
        dest.writeStringList(this.pre_intensities);
    }

    protected ToolEyebrowBean(Parcel in) {
        this.id = in.readLong();
        this.color_id = in.readLong();
        this.intensity = in.readInt();
        this.pre_intensity = in.readInt();
        this.pid = in.readString();
        // A list written as null reads back as null, unlike clone, which turns null into an empty
        // list.
        this.intensities = in.createStringArrayList();
        this.pre_intensities = in.createStringArrayList();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel and to size arrays
     * of them.
     */
    public static final Parcelable.Creator<ToolEyebrowBean> CREATOR = new Parcelable.Creator<ToolEyebrowBean>() {
        @Override
        public ToolEyebrowBean createFromParcel(Parcel source) {
            return new ToolEyebrowBean(source);
        }

        @Override
        public ToolEyebrowBean[] newArray(int size) {
            return new ToolEyebrowBean[size];
        }
    };
}
