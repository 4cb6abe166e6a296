/*
 * Checks the greenDAO-style database layer in two ways. The first test builds a schema through
 * MakeupDaoMaster's open helper and writes beans through a session's DAOs. It then reads them back
 * through a second session, whose empty cache forces real database reads, including a to-many
 * relation from a product to its shapes. The second test writes an older, version 44 database file
 * by hand. It then opens it through MakeupDaoHelper.initDatabase and checks that the existing row
 * survived the upgrade, that the added column has a value and that new tables work.
 */
package com.lanredor.makeupcore.bean;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanredor.makeupcore.bean.dao.MakeupDaoMaster;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupCategoryDao;

import java.util.Arrays;
import java.util.List;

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
        // The database name matches the one the second test creates by hand, the file that
        // MakeupDaoHelper opens.
        MakeupDaoMaster.MakeupOpenHelper helper = new MakeupDaoMaster.UpgradeOpenHelper(RuntimeEnvironment.getApplication(), "blink", null);
        MakeupDaoMaster master = new MakeupDaoMaster(helper.getWritableDatabase());
        MakeupDaoSession session = master.createSession();

        ThemeMakeupCategory category = new ThemeMakeupCategory();
        category.setCategoryId(7);
        category.setName("Party");
        category.setType(ThemeMakeupCategory.Type.AR);
        // insertOrReplace, unlike insert, overwrites any row with category id 7 instead of
        // failing.
        session.getThemeMakeupCategoryDao().insertOrReplace(category);

        Product product = new Product();
        product.setId(3);
        product.setName("Lipstick");
        session.getProductDao().insert(product);
        ProductShape shape = new ProductShape();
        shape.setId(11);
        // Setting p_id to the product's id 3 ties the shape to that product, so it comes back from
        // the product's getEyebrows below.
        shape.setP_id(3L);
        session.getProductShapeDao().insert(shape);
        // A new session has an empty cache, so everything below is read from the database.
        session = master.createSession();

        ThemeMakeupCategory loaded = session.getThemeMakeupCategoryDao().queryBuilder()
                .where(ThemeMakeupCategoryDao.Properties.CategoryId.eq(7)).unique();
        assertEquals("Party", loaded.getName());
        assertEquals(ThemeMakeupCategory.Type.AR, loaded.getType());
        // load(3L) reads the product by key, and getEyebrows queries the shapes whose p_id is 3,
        // giving the one shape with id 11.
        List<ProductShape> shapes = session.getProductDao().load(3L).getEyebrows();
        assertEquals(1, shapes.size());
        assertEquals(11, shapes.get(0).getId());
    }

    @Test
    @Config(application = BaseApplication.class)
    public void databaseOfAnOlderVersionIsUpgradedWhenOpened() {
        Context context = RuntimeEnvironment.getApplication();
        // A version 44 database: one table one column short, with a row in it.
        SQLiteDatabase old = context.openOrCreateDatabase("blink", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"MAKEUP_FILTER\" (\"FILTER_ID\" TEXT PRIMARY KEY NOT NULL, \"NAME\" TEXT)");
        old.execSQL("INSERT INTO \"MAKEUP_FILTER\" (\"FILTER_ID\", \"NAME\") VALUES ('f1', 'Warm')");
        // Stamping the version makes the open helper treat the file as old and run its upgrade
        // when initDatabase opens it.
        old.setVersion(44);
        old.close();

        MakeupDaoHelper.initDatabase(context);

        MakeupFilter filter = MakeupDaoHelper.getMakeupFilterDao().load("f1");
        assertEquals("Warm", filter.getName());
        // The upgrade adds the insert-order column, which the old row reads as 0.
        assertEquals(0, filter.getInsertOrder());
        // Tables the old version lacked exist now; a name missing in one language comes in English.
        MakeupDaoHelper.insertCountries(Arrays.asList(
                new Country(null, "United States", null, null, "US", "1", "NA", "en"),
                new Country(null, "Frankreich", null, null, "FR", "33", "EU", "de")));
        // US has only an English row, so asking for German falls back to its English name. FR has
        // a German row of its own, which is returned on the next line.
        assertEquals("United States", MakeupDaoHelper.getCountryName("de", "US"));
        assertEquals("Frankreich", MakeupDaoHelper.getCountryName("de", "FR"));
    }
}
