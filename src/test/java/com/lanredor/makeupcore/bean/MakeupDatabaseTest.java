package com.lanredor.makeupcore.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanredor.makeupcore.bean.dao.MakeupDaoMaster;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupCategoryDao;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MakeupDatabaseTest {

    @Test
    public void beansRoundTripThroughTheirDaosAndRelations() {
        MakeupDaoMaster.MakeupOpenHelper helper = new MakeupDaoMaster.UpgradeOpenHelper(RuntimeEnvironment.getApplication(), "blink", null);
        MakeupDaoMaster master = new MakeupDaoMaster(helper.getWritableDatabase());
        MakeupDaoSession session = master.createSession();

        ThemeMakeupCategory category = new ThemeMakeupCategory();
        category.setCategoryId(7);
        category.setName("Party");
        category.setType(ThemeMakeupCategory.Type.AR);
        session.getThemeMakeupCategoryDao().insertOrReplace(category);

        Product product = new Product();
        product.setId(3);
        product.setName("Lipstick");
        session.getProductDao().insert(product);
        ProductShape shape = new ProductShape();
        shape.setId(11);
        shape.setP_id(3L);
        session.getProductShapeDao().insert(shape);
        // A new session has an empty cache, so everything below is read from the database.
        session = master.createSession();

        ThemeMakeupCategory loaded = session.getThemeMakeupCategoryDao().queryBuilder()
                .where(ThemeMakeupCategoryDao.Properties.CategoryId.eq(7)).unique();
        assertEquals("Party", loaded.getName());
        assertEquals(ThemeMakeupCategory.Type.AR, loaded.getType());
        List<ProductShape> shapes = session.getProductDao().load(3L).getEyebrows();
        assertEquals(1, shapes.size());
        assertEquals(11, shapes.get(0).getId());
    }

    @Test
    public void schemaUpdateKeepsRowsAndAddsMissingTablesAndColumns() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // A table from an older schema: one column short, with a row in it.
        db.execSQL("CREATE TABLE \"MAKEUP_FILTER\" (\"FILTER_ID\" TEXT PRIMARY KEY NOT NULL, \"NAME\" TEXT)");
        db.execSQL("INSERT INTO \"MAKEUP_FILTER\" (\"FILTER_ID\", \"NAME\") VALUES ('f1', 'Warm')");

        SchemaUpdater.createTables(new StandardDatabase(db));

        Cursor cursor = db.rawQuery("SELECT * FROM MAKEUP_FILTER", null);
        List<String> columns = Arrays.asList(cursor.getColumnNames());
        assertTrue(cursor.moveToFirst());
        assertEquals("Warm", cursor.getString(cursor.getColumnIndex("NAME")));
        cursor.close();
        assertTrue(columns.contains("INSERT_ORDER"));
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='THEME_MAKEUP_CONCRETE'", null);
        assertEquals(1, tables.getCount());
        tables.close();
    }
}
