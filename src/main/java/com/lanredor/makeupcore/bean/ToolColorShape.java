/*
 * A greenDAO entity for a color shape entry. It holds color values, intensity, light-color and
 * gloss settings and a list of colors, plus a lazily loaded to-many list of ToolColorShapeEyebrow
 * rows linked by this entity's id. delete, refresh, update and the relation query all go through
 * the MakeupDaoSession attached by __setDaoSession. Before that call, or after a null session is
 * attached, each of them throws DaoException. The eyebrow list is cached after the first load and
 * is queried again only after resetToolColorShapeEyebrowList clears it.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ToolColorShapeDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ToolColorShape extends BaseBean {

    private String color;
    private Integer default_intensity;
    private String effect_color;
    private List<String> colors;
    private Long color_id;
    private String pid;
    /**
     * Key for the eyebrow-list query. ToolColorShapeEyebrow stores this value in its color_id to
     * point back here.
     */
    private Long id;
    private int state;
    private String color_type;
    private String LightColorRGBA;
    private int GlossAlpha;

    /**
     * Used to resolve relations
     */
    private transient MakeupDaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ToolColorShapeDao myDao;

    /**
     * Null means not loaded yet; getToolColorShapeEyebrowList fills it on first access.
     */
    private List<ToolColorShapeEyebrow> toolColorShapeEyebrowList;

    public ToolColorShape() {
    }

    /**
     * Sets only the stored columns. The session, the DAO and the eyebrow list stay null, so the
     * entity is detached until __setDaoSession runs.
     */
    public ToolColorShape(Long id, String color, Integer default_intensity, String effect_color, Long color_id, String pid, int state, String color_type, String LightColorRGBA, int GlossAlpha, List<String> colors) {
        this.id = id;
        this.color = color;
        this.default_intensity = default_intensity;
        this.effect_color = effect_color;
        this.color_id = color_id;
        this.pid = pid;
        this.state = state;
        this.color_type = color_type;
        this.LightColorRGBA = LightColorRGBA;
        this.GlossAlpha = GlossAlpha;
        this.colors = colors;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: both fields become null, and later DAO calls throw.
        myDao = daoSession != null ? daoSession.getToolColorShapeDao() : null;
    }

    public void delete() {
        // Guards against a detached entity; the same check appears in refresh and update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getColor() {
        return color;
    }

    public Long getColor_id() {
        return color_id;
    }

    public String getColor_type() {
        return color_type;
    }

    public List<String> getColors() {
        return colors;
    }

    public Integer getDefault_intensity() {
        return default_intensity;
    }

    public String getEffect_color() {
        return effect_color;
    }

    public int getGlossAlpha() {
        return GlossAlpha;
    }

    public Long getId() {
        return id;
    }

    public String getLightColorRGBA() {
        return LightColorRGBA;
    }

    public String getPid() {
        return pid;
    }

    public int getState() {
        return state;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ToolColorShapeEyebrow> getToolColorShapeEyebrowList() {
        if (toolColorShapeEyebrowList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads can both query at once. The second
            // null check inside the lock keeps whichever list was stored first, and every caller
            // returns that stored field.
            List<ToolColorShapeEyebrow> toolColorShapeEyebrowListNew = daoSession.getToolColorShapeEyebrowDao()._queryToolColorShape_ToolColorShapeEyebrowList(id);
            synchronized (this) {
                if (toolColorShapeEyebrowList == null) {
                    toolColorShapeEyebrowList = toolColorShapeEyebrowListNew;
                }
            }
        }
        return toolColorShapeEyebrowList;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetToolColorShapeEyebrowList() {
        // Synchronized so it cannot interleave with the locked assignment in the getter. The next
        // getToolColorShapeEyebrowList call runs a fresh query.
        toolColorShapeEyebrowList = null;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColor_id(Long color_id) {
        this.color_id = color_id;
    }

    public void setColor_type(String color_type) {
        this.color_type = color_type;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * entity.
     */
    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setDefault_intensity(Integer default_intensity) {
        this.default_intensity = default_intensity;
    }

    public void setEffect_color(String effect_color) {
        this.effect_color = effect_color;
    }

    public void setGlossAlpha(int GlossAlpha) {
        this.GlossAlpha = GlossAlpha;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLightColorRGBA(String LightColorRGBA) {
        this.LightColorRGBA = LightColorRGBA;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
