/*
 * A greenDAO entity for per-shape eyebrow intensity settings. It holds current and previous
 * intensities both as single values and as string lists, and a to-one link to ToolColorShape
 * through color_id. Like ToolColorShape, it needs a MakeupDaoSession from __setDaoSession before
 * delete, refresh, update or loading the relation; otherwise those calls throw DaoException.
 * getToolColorShape caches the loaded target together with the key it was loaded for, and
 * setToolColorShape keeps color_id and that cached key in step.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ToolColorShapeDao;
import com.lanredor.makeupcore.bean.dao.ToolColorShapeEyebrowDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 实体类，可以和 {@link ToolColorShape} 级联
 */
public class ToolColorShapeEyebrow extends BaseBean {

    private Long shape_id;
    private Long pk_id;
    private String pid;
    /**
     * A primitive long, so unlike ToolColorShape's Long id it cannot be null and defaults to 0.
     */
    private long id;
    private Long color_id;//shape的唯一id
    private int intensity;
    private int pre_intensity;
    private List<String> intensities;
    private List<String> pre_intensities;

    /**
     * Used to resolve relations
     */
    private transient MakeupDaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ToolColorShapeEyebrowDao myDao;

    private ToolColorShape toolColorShape;
    /**
     * Records the color_id that the cached toolColorShape was loaded for. Each get compares it
     * with the current color_id to decide whether to reload.
     */
    private transient Long toolColorShape__resolvedKey;

    public ToolColorShapeEyebrow() {
    }

    /**
     * Parameter order differs from field order (color_id comes after pre_intensity), so callers
     * must match this signature.
     */
    public ToolColorShapeEyebrow(Long shape_id, Long pk_id, String pid, long id, int intensity, int pre_intensity, Long color_id, List<String> intensities, List<String> pre_intensities) {
        this.shape_id = shape_id;
        this.pk_id = pk_id;
        this.pid = pid;
        this.id = id;
        this.intensity = intensity;
        this.pre_intensity = pre_intensity;
        this.color_id = color_id;
        this.intensities = intensities;
        this.pre_intensities = pre_intensities;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getToolColorShapeEyebrowDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getColor_id() {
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

    public Long getPk_id() {
        return pk_id;
    }

    public List<String> getPre_intensities() {
        return pre_intensities;
    }

    public int getPre_intensity() {
        return pre_intensity;
    }

    public Long getShape_id() {
        return shape_id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ToolColorShape getToolColorShape() {
        Long __key = this.color_id;
        // Reloads when nothing has been resolved yet or when color_id has changed. Example: after
        // a load for color_id 5, setColor_id(7) makes the next call load key 7. While color_id is
        // null, the cached key also stays null, so the load is tried again on every call.
        if (toolColorShape__resolvedKey == null || !toolColorShape__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ToolColorShapeDao targetDao = daoSession.getToolColorShapeDao();
            ToolColorShape toolColorShapeNew = targetDao.load(__key);
            // Assigns the object and its key under one lock, so no reader sees a target paired
            // with the wrong key.
            synchronized (this) {
                toolColorShape = toolColorShapeNew;
                toolColorShape__resolvedKey = __key;
            }
        }
        return toolColorShape;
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
     * Does not touch the cached target; the mismatch with the resolved key makes the next
     * getToolColorShape reload.
     */
    public void setColor_id(Long color_id) {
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

    public void setPk_id(Long pk_id) {
        this.pk_id = pk_id;
    }

    public void setPre_intensities(List<String> pre_intensities) {
        this.pre_intensities = pre_intensities;
    }

    public void setPre_intensity(int pre_intensity) {
        this.pre_intensity = pre_intensity;
    }

    public void setShape_id(Long shape_id) {
        this.shape_id = shape_id;
    }

    public void setToolColorShape(ToolColorShape toolColorShape) {
        synchronized (this) {
            this.toolColorShape = toolColorShape;
            // Example: a target with id 12 sets color_id and the resolved key to 12, so the next
            // get returns this object without a query. Passing null clears color_id and the key.
            color_id = toolColorShape == null ? null : toolColorShape.getId();
            toolColorShape__resolvedKey = color_id;
        }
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
