/*
 * Wraps the greenDAO table of pending material errors; each operation locks on the class, so
 * inserts, full reads and the wipe after an upload do not interleave.
 */
package com.lanredor.makeupeditor.material.errorupload;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.MaterialError;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MaterialErrorRepo {

    public static List<MaterialError> queryAll() {
        synchronized (MaterialErrorRepo.class) {
            // Returns every stored row; the uploader sends them all and then deletes the whole
            // table.
            return queryBuilder().build().list();
        }
    }

    public static void insert(MaterialError materialError) {
        synchronized (MaterialErrorRepo.class) {
            // A null error is ignored.
            if (materialError != null) {
                MakeupDaoHelper.getMaterialErrorDao().insertOrReplaceInTx(materialError);
            }
        }
    }

    public static void deleteAll() {
        synchronized (MaterialErrorRepo.class) {
            MakeupDaoHelper.getMaterialErrorDao().deleteAll();
        }
    }

    private static QueryBuilder<MaterialError> queryBuilder() {
        return MakeupDaoHelper.getMaterialErrorDao().queryBuilder();
    }

}
