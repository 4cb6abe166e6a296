/*
 * greenDAO entity for an account user: profile fields, four platform id strings and four
 * PlatformInformation relations that are loaded by those ids on demand. __setDaoSession attaches
 * the entity and derives its DAO; the relation getters, delete, update and refresh need that
 * attachment and throw DaoException without it. Each relation caches the loaded object together
 * with the key it was loaded for, and loads again once the id field no longer holds that same key.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.AccountUserDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;

import org.greenrobot.greendao.DaoException;

public class AccountUser extends BaseBean {

    private Long id;
    private String name;
    private String avatar;
    private Integer gender;
    private String birthday;
    private String description;
    private Integer created_at;
    private Integer country_id;
    private Integer province_id;
    private Integer city_id;
    private Boolean has_password;
    private Boolean has_phone;
    private Integer phone_cc;
    private String phone;
    private String old_account_uid;
    private Boolean show_user_info_form;
    /**
     * These four ids are the keys the relation getters load by; assigning a new String to one
     * makes the next getter call load again.
     */
    private String weixinId;
    private String facebookId;
    private String weiboId;
    private String qqId;

    /** Used to resolve relations */
    private transient MakeupDaoSession daoSession;

    /** Used for active entity operations. */
    private transient AccountUserDao myDao;

    /**
     * Cached weixin relation; the transient weixin__resolvedKey records which id it was loaded
     * for.
     */
    private PlatformInformation weixin;
    private transient String weixin__resolvedKey;

    private PlatformInformation facebook;
    private transient String facebook__resolvedKey;

    /**
     * Same pair for the weibo id: this field holds the related object and
     * weibo__resolvedKey__resolvedKey holds the id it was resolved for.
     */
    private PlatformInformation weibo__resolvedKey;
    private transient String weibo__resolvedKey__resolvedKey;

    /**
     * Same pair for the qq id.
     */
    private PlatformInformation qq__resolvedKey;
    private transient String qq__resolvedKey__resolvedKey;

    public AccountUser() {
    }

    /**
     * Copies every column value but leaves the four related objects unset, so each relation getter
     * loads from the DAO on its first call.
     */
    public AccountUser(Long id, String name, String avatar, Integer gender, String birthday, String description, Integer created_at, Integer country_id, Integer province_id, Integer city_id, Boolean has_password, Boolean has_phone, Integer phone_cc, String phone, String old_account_uid, Boolean show_user_info_form, String weixin_id, String facebook_id, String weibo_id, String qq_id) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.birthday = birthday;
        this.description = description;
        this.created_at = created_at;
        this.country_id = country_id;
        this.province_id = province_id;
        this.city_id = city_id;
        this.has_password = has_password;
        this.has_phone = has_phone;
        this.phone_cc = phone_cc;
        this.phone = phone;
        this.old_account_uid = old_account_uid;
        this.show_user_info_form = show_user_info_form;
        this.weixinId = weixin_id;
        this.facebookId = facebook_id;
        this.weiboId = weibo_id;
        this.qqId = qq_id;
    }

    /**
     * Must run before any relation getter, delete, update or refresh; passing null detaches the
     * entity by clearing both the session and the DAO.
     */
    public void __setDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAccountUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Integer created_at) {
        this.created_at = created_at;
    }

    public Integer getCountry_id() {
        return country_id;
    }

    public void setCountry_id(Integer country_id) {
        this.country_id = country_id;
    }

    public Integer getProvince_id() {
        return province_id;
    }

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public Boolean getHas_password() {
        return has_password;
    }

    public void setHas_password(Boolean has_password) {
        this.has_password = has_password;
    }

    public Boolean getHas_phone() {
        return has_phone;
    }

    public void setHas_phone(Boolean has_phone) {
        this.has_phone = has_phone;
    }

    public Integer getPhone_cc() {
        return phone_cc;
    }

    public void setPhone_cc(Integer phone_cc) {
        this.phone_cc = phone_cc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOld_account_uid() {
        return old_account_uid;
    }

    public void setOld_account_uid(String old_account_uid) {
        this.old_account_uid = old_account_uid;
    }

    public Boolean getShow_user_info_form() {
        return show_user_info_form;
    }

    public void setShow_user_info_form(Boolean show_user_info_form) {
        this.show_user_info_form = show_user_info_form;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixin_id) {
        this.weixinId = weixin_id;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebook_id) {
        this.facebookId = facebook_id;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weibo_id) {
        this.weiboId = weibo_id;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qq_id) {
        this.qqId = qq_id;
    }

    /** To-one relationship, resolved on first access. */
    public PlatformInformation getWeixin() {
        String __key = this.weixinId;
        // The cache test compares references, not contents. It loads again when no key was
        // recorded, which is every call while weixinId is null, or when weixinId now holds a
        // different String instance.
        if (weixin__resolvedKey == null || weixin__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the object and its key are written together
            // under it.
            PlatformInformation weixinNew = (PlatformInformation) daoSession.getPlatformInformationDao().load(__key);
            synchronized (this) {
                weixin = weixinNew;
            	weixin__resolvedKey = __key;
            }
        }
        // A null load result is cached too, so later calls with the same key return null without
        // querying again.
        return weixin;
    }

    /**
     * Also sets weixinId from the object's id and records that same reference as the resolved key,
     * so a following getWeixin returns this object without a load, e.g. an object with id "a1"
     * sets weixinId to "a1". Passing null clears the id, so the next getter call loads again.
     */
    public void setWeixin(PlatformInformation weixin) {
        synchronized (this) {
            this.weixin = weixin;
            weixinId = weixin == null ? null : weixin.getId();
            weixin__resolvedKey = weixinId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PlatformInformation getFacebook() {
        String __key = this.facebookId;
        // Same reference test as getWeixin, keyed by facebookId.
        if (facebook__resolvedKey == null || facebook__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformInformation facebookNew = (PlatformInformation) daoSession.getPlatformInformationDao().load(__key);
            synchronized (this) {
                facebook = facebookNew;
            	facebook__resolvedKey = __key;
            }
        }
        return facebook;
    }

    /**
     * As with setWeixin, keeps facebookId and the resolved key the same reference so the next
     * getter skips loading; null clears the id.
     */
    public void setFacebook(PlatformInformation facebook) {
        synchronized (this) {
            this.facebook = facebook;
            facebookId = facebook == null ? null : facebook.getId();
            facebook__resolvedKey = facebookId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PlatformInformation getWeibo__resolvedKey() {
        String __key = this.weiboId;
        // Keyed by weiboId; the related object lives in the field named weibo__resolvedKey.
        if (weibo__resolvedKey__resolvedKey == null || weibo__resolvedKey__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformInformation weibo__resolvedKeyNew = (PlatformInformation) daoSession.getPlatformInformationDao().load(__key);
            synchronized (this) {
                weibo__resolvedKey = weibo__resolvedKeyNew;
            	weibo__resolvedKey__resolvedKey = __key;
            }
        }
        return weibo__resolvedKey;
    }

    /**
     * Keeps weiboId and its resolved key the same reference; a null argument clears weiboId.
     */
    public void setWeibo__resolvedKey(PlatformInformation weibo__resolvedKey) {
        synchronized (this) {
            this.weibo__resolvedKey = weibo__resolvedKey;
            weiboId = weibo__resolvedKey == null ? null : weibo__resolvedKey.getId();
            weibo__resolvedKey__resolvedKey = weiboId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PlatformInformation getQq__resolvedKey() {
        String __key = this.qqId;
        // Keyed by qqId, with the same reference test and reload rule.
        if (qq__resolvedKey__resolvedKey == null || qq__resolvedKey__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformInformation qq__resolvedKeyNew = (PlatformInformation) daoSession.getPlatformInformationDao().load(__key);
            synchronized (this) {
                qq__resolvedKey = qq__resolvedKeyNew;
            	qq__resolvedKey__resolvedKey = __key;
            }
        }
        return qq__resolvedKey;
    }

    /**
     * Writes qqId from the object's id and records it as resolved, under the instance lock.
     */
    public void setQq__resolvedKey(PlatformInformation qq__resolvedKey) {
        synchronized (this) {
            this.qq__resolvedKey = qq__resolvedKey;
            qqId = qq__resolvedKey == null ? null : qq__resolvedKey.getId();
            qq__resolvedKey__resolvedKey = qqId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity never attached, or attached with
        // null, ends here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment check before this entity's fields are written back through the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
