/*
 * Deprecated entity holding only a numeric id, plus the session fields greenDAO entities carry;
 * attachDaoSession stores the session and looks up its product type DAO.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ProductTypeDao;

/**
 * 产品类型实体类
 */

@Deprecated
public class ProductTypeEntity {

    private long id;

    public ProductTypeEntity(long id) {
        this.id = id;
    }

    public ProductTypeEntity() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private transient ProductTypeDao productTypeDao;
    private transient MakeupDaoSession daoSession;


    /**
     * Used to resolve relations
     */
    public void attachDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references instead of failing.
        productTypeDao = daoSession != null ? daoSession.getProductTypeDao() : null;
    }

}
