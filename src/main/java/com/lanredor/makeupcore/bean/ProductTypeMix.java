/*
 * Link row pairing a product id with a type id, with a lazily loaded to-one Product.
 * attachDaoSession must be called before getProduct, which loads through the session's ProductDao
 * and caches the result against the key it was loaded for.
 */
package com.lanredor.makeupcore.bean;

import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ProductDao;
import com.lanredor.makeupcore.bean.dao.ProductTypeMixDao;

import org.greenrobot.greendao.DaoException;

/**
 * 产品类型关联产品表
 */

public class ProductTypeMix {

    private Long id;

    private Long productId;

    private Long typeId;


    private Product product;

    public ProductTypeMix(Long id, Long productId, Long typeId) {
        this.id = id;
        this.productId = productId;
        this.typeId = typeId;
    }

    public ProductTypeMix() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductId() {
        return this.productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getTypeId() {
        return this.typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    /** To-one relationship, resolved on first access. */
    public Product getProduct() {
        Long __key = this.productId;
        // Reloads only when nothing is cached yet or productId has changed since the last load;
        // after setProductId(7), a product cached for key 3 is replaced on the next call.
        if (product__resolvedKey == null || !product__resolvedKey.equals(__key)) {
            final MakeupDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Without an attached session there is no DAO to load through, so the call throws
                // rather than returning a stale or null product.
                throw new DaoException("Entity is detached from DAO context");
            }
            ProductDao targetDao = daoSession.getProductDao();
            Product productNew = targetDao.load(__key);
            // The product and its resolved key are updated together under the entity's monitor.
            synchronized (this) {
                product = productNew;
                product__resolvedKey = __key;
            }
        }
        return product;
    }

    private transient Long product__resolvedKey;
    private transient ProductTypeMixDao productTypeMixDao;
    private transient MakeupDaoSession daoSession;


    /**
     * Used to resolve relations
     */
    public void attachDaoSession(MakeupDaoSession daoSession) {
        this.daoSession = daoSession;
        productTypeMixDao = daoSession != null ? daoSession.getProductTypeMixDao() : null;
    }


}
