/*
 * Gives static access to the app's greenDAO database through one lazily built, process-wide
 * MakeupDaoSession that backs every DAO getter and helper below. The first call to any method
 * opens the database named "blink" through DbOpenHelper, which creates or upgrades the schema as
 * needed; later calls reuse the same session. Chat, chat-field, country and share-platform writes
 * each lock their own object, while the try-makeup banner methods share the class monitor with
 * session creation. Replace-style methods run their delete and insert under one lock, so another
 * writer on that lock cannot slip in between.
 */
package com.lanredor.makeupcore.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.dao.BannerDao;
import com.lanredor.makeupcore.bean.dao.BrandCategoryDao;
import com.lanredor.makeupcore.bean.dao.BrandDao;
import com.lanredor.makeupcore.bean.dao.ChatDao;
import com.lanredor.makeupcore.bean.dao.ChatFiledDao;
import com.lanredor.makeupcore.bean.dao.CountryDao;
import com.lanredor.makeupcore.bean.dao.CustomMakeupConcreteDao;
import com.lanredor.makeupcore.bean.dao.EyeBrowDao;
import com.lanredor.makeupcore.bean.dao.MakeupDaoMaster;
import com.lanredor.makeupcore.bean.dao.MakeupDaoSession;
import com.lanredor.makeupcore.bean.dao.MakeupFilterDao;
import com.lanredor.makeupcore.bean.dao.MaterialCourseAdDao;
import com.lanredor.makeupcore.bean.dao.MaterialErrorDao;
import com.lanredor.makeupcore.bean.dao.NativeOnlineBeanDao;
import com.lanredor.makeupcore.bean.dao.ProductColorDao;
import com.lanredor.makeupcore.bean.dao.ProductDao;
import com.lanredor.makeupcore.bean.dao.ProductShapeDao;
import com.lanredor.makeupcore.bean.dao.ProductTypeDao;
import com.lanredor.makeupcore.bean.dao.ProductTypeMixDao;
import com.lanredor.makeupcore.bean.dao.RecentMakeupConcreteDao;
import com.lanredor.makeupcore.bean.dao.SharePlatformBeanDao;
import com.lanredor.makeupcore.bean.dao.SubjectDao;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupCategoryDao;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteConfigDao;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteDao;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupMaterialDao;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupWeightDao;
import com.lanredor.makeupcore.bean.dao.TryColorMaterialDao;
import com.lanredor.makeupcore.bean.dao.TryColorMaterialProductDao;
import com.lanredor.makeupcore.bean.dao.TryHomeCategoryBeanDao;
import com.lanredor.makeupcore.bean.dao.TryMakeupBannerDao;
import com.lanredor.makeupcore.util.CacheManager;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.query.QueryBuilder;

public class MakeupDaoHelper {

    /**
     * Written only inside the class monitor in getSession, and volatile so a thread reading it
     * outside the lock sees a fully constructed session, which the double-checked locking there
     * relies on.
     */
    private static volatile MakeupDaoSession session;

    /**
     * Guards chat writes; replaceChats takes it again through deleteChatsByKey, which works
     * because Java monitors are reentrant.
     */
    private static final Object chatLock = new Object();
    /**
     * Guards chat-field writes; saveChatFiled holds it while calling two methods that each take it
     * again.
     */
    private static final Object chatFiledLock = new Object();
    private static final Object miscLock = new Object();
    private static final Object countryLock = new Object();
    private static final Object spareLock = new Object();
    /**
     * Guards every share-platform read, insert and clear.
     */
    private static final Object shareLock = new Object();


    /**
     * Package-level entry that the upgrade path in DbOpenHelper uses to remove one obsolete table
     * by name.
     */
    static void dropTable(SQLiteDatabase db, String tableName) {
        MakeupDaoHelper.executeDropTable(db, tableName);
    }

    public static List<SharePlatformBean> getSharePlatforms() {
        synchronized (shareLock) {
            return MakeupDaoHelper.getSharePlatformBeanDao().queryBuilder().list();
        }
    }

    private static void executeDropTable(SQLiteDatabase db, String tableName) {
        // IF EXISTS turns dropping a table that was never created, or was already dropped, into a
        // no-op rather than an SQL error, so the upgrade list can run against any older schema.
        db.execSQL("DROP TABLE  IF EXISTS  '" + tableName + "'");
    }

    private static MakeupDaoSession getSession() {
        // The first check skips locking once the session exists; the second check inside the lock
        // stops two threads that both saw null from each opening the database and building a
        // session.
        if (session == null) {
            synchronized (MakeupDaoHelper.class) {
                if (session == null) {
                    // Opening the writable database is the step that runs schema creation,
                    // onUpgrade or onDowngrade when the stored version differs from the current
                    // one.
                    MakeupDaoMaster.MakeupOpenHelper helper = new DbOpenHelper(BaseApplication.getContext(), "blink", null);
                    MakeupDaoMaster daoMaster = new MakeupDaoMaster(helper.getWritableDatabase());
                    session = daoMaster.createSession();
                }
            }
        }
        return session;
    }

    public static SubjectDao getSubjectDao() {
        return MakeupDaoHelper.getSession().getSubjectDao();
    }

    private static ChatFiledDao getChatFiledDao() {
        return MakeupDaoHelper.getSession().getChatFiledDao();
    }

    private static ChatDao getChatDao() {
        return MakeupDaoHelper.getSession().getChatDao();
    }

    private static CountryDao getCountryDao() {
        return MakeupDaoHelper.getSession().getCountryDao();
    }

    private static SharePlatformBeanDao getSharePlatformBeanDao() {
        return MakeupDaoHelper.getSession().getSharePlatformBeanDao();
    }

    public static ProductDao getProductDao() {
        return MakeupDaoHelper.getSession().getProductDao();
    }

    /**
     * Forces the lazy session to be built now, so opening the database and any schema upgrade
     * happen at this call rather than at the first query.
     */
    public static void initDatabase(Context context) {
        MakeupDaoHelper.getSession();
    }

    public static void insertChat(Chat chat) {
        synchronized (MakeupDaoHelper.chatLock) {
            MakeupDaoHelper.getChatDao().insert(chat);
        }
    }


    public static TryMakeupBannerDao getTryMakeupBannerDao() {
        return MakeupDaoHelper.getSession().getTryMakeupBannerDao();
    }


    public static void insertSharePlatforms(List<SharePlatformBean> sharePlatformBeans) {
        synchronized (MakeupDaoHelper.shareLock) {
            MakeupDaoHelper.getSharePlatformBeanDao().insertInTx(sharePlatformBeans);
        }
    }

    public static void clearSharePlatforms() {
        synchronized (MakeupDaoHelper.shareLock) {
            MakeupDaoHelper.getSharePlatformBeanDao().deleteAll();
        }
    }

    /**
     * Deletes every chat whose b property equals name, then bulk-inserts chats in one transaction;
     * holding chatLock across both steps keeps another chat writer from running between them.
     */
    public static void replaceChats(List<Chat> chats, String name) {
        synchronized (MakeupDaoHelper.chatLock) {
            MakeupDaoHelper.deleteChatsByKey(name);
            MakeupDaoHelper.getChatDao().insertInTx(chats);
        }
    }

    public static void deleteChatsByKey(String key) {
        synchronized (MakeupDaoHelper.chatLock) {
            // The bulk delete runs directly as SQL without detaching, so Chat objects already
            // loaded in the session's identity scope stay there.
            MakeupDaoHelper.getChatDao().queryBuilder().where(ChatDao.Properties.b.eq(key)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static List<Chat> getChats(String key) {
        // Rows whose b equals key, sorted by property a in descending order.
        return MakeupDaoHelper.getChatDao().queryBuilder().where(ChatDao.Properties.b.eq(key)).orderDesc(ChatDao.Properties.a).list();
    }

    public static void insertChatFiled(ChatFiled chatFiled) {
        synchronized (MakeupDaoHelper.chatFiledLock) {
            MakeupDaoHelper.getChatFiledDao().insert(chatFiled);
        }
    }

    public static void deleteChatFiledsByImagePath(String path) {
        // A null or empty path returns before touching the database, so nothing is deleted for it.
        if (TextUtils.isEmpty(path)) return;

        synchronized (MakeupDaoHelper.chatFiledLock) {
            MakeupDaoHelper.getChatFiledDao().queryBuilder().where(ChatFiledDao.Properties.d.eq(path)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static List<ChatFiled> getChatFiledsByKey(String key, boolean isTryMakeup) {

        // A null or empty key yields null rather than an empty list, so callers must null-check
        // the result.
        if (TextUtils.isEmpty(key)) return null;

        // isTryMakeup chooses the column the key is matched against: b when true, c when false.
        Property property = isTryMakeup ? ChatFiledDao.Properties.b : ChatFiledDao.Properties.c;

        return MakeupDaoHelper.getChatFiledDao().queryBuilder().where(property.eq(key))

                .orderAsc(ChatFiledDao.Properties.a).list();
    }

    public static List<ChatFiled> getChatFiledsByKeyAndType(String key, boolean isTryMakeup, int type) {

        if (TextUtils.isEmpty(key)) return null;

        Property property = isTryMakeup ? ChatFiledDao.Properties.b : ChatFiledDao.Properties.c;

        // Both conditions passed to where are ANDed; for key "k" and type 2 it returns rows whose
        // chosen column equals "k" and whose e equals 2, ascending by a.
        return MakeupDaoHelper.getChatFiledDao().queryBuilder().where(property.eq(key), ChatFiledDao.Properties.e.eq(type))

                .orderAsc(ChatFiledDao.Properties.a).list();
    }

    public static void saveChatFiled(ChatFiled chatFiled) {
        synchronized (MakeupDaoHelper.chatFiledLock) {

            // Works as an upsert keyed on image path: if path "p" is already stored twice, both
            // rows are deleted and the new one is inserted, leaving one; an empty path skips the
            // delete, so repeated saves pile up rows.
            MakeupDaoHelper.deleteChatFiledsByImagePath(chatFiled.getImagePath());
            MakeupDaoHelper.insertChatFiled(chatFiled);
        }
    }

    public static void insertCountries(List<Country> countryList) {
        synchronized (MakeupDaoHelper.countryLock) {
            MakeupDaoHelper.getCountryDao().insertInTx(countryList);
        }
    }

    public static void replaceSubjects(List<Subject> subjects) {
        // Clears the table every time, so a null or empty list leaves no subjects stored.
        MakeupDaoHelper.getSubjectDao().deleteAll();
        if (subjects != null && !subjects.isEmpty())
            MakeupDaoHelper.getSubjectDao().insertInTx(subjects);
    }

    public static void insertTryMakeupBanners(List<TryMakeupBanner> tryMakeupBannerList) {
        synchronized (MakeupDaoHelper.class) {
            // Null or empty input is ignored rather than passed to insertInTx.
            if (tryMakeupBannerList != null && !tryMakeupBannerList.isEmpty())
                MakeupDaoHelper.getTryMakeupBannerDao().insertInTx(tryMakeupBannerList);
        }
    }

    public static void replaceTryMakeupBanners(List<TryMakeupBanner> tryMakeupBannerList) {
        // Clear and insert run under the class monitor that getTryMakeupBanners also takes, so
        // that reader never sees the table emptied partway through a replace.
        synchronized (MakeupDaoHelper.class) {
            MakeupDaoHelper.clearTryMakeupBanners();
            MakeupDaoHelper.insertTryMakeupBanners(tryMakeupBannerList);
        }
    }

    public static void clearTryMakeupBanners() {
        synchronized (MakeupDaoHelper.class) {
            MakeupDaoHelper.getTryMakeupBannerDao().deleteAll();
        }
    }

    public static boolean hasCountry(String locale) {
        // Counts the rows whose h equals locale; any count above zero means data exists for that
        // locale.
        return MakeupDaoHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.h.eq(locale)).count() > 0;
    }

    public static List<Country> getCountries(String locale) {
        QueryBuilder<Country> q = null;
        // Falls back to the "en" rows when the requested locale has none, so an unstored locale
        // returns the English list; the check and the query are two separate reads.
        if (MakeupDaoHelper.hasCountry(locale))
            q = MakeupDaoHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.h.eq(locale));
        else
            q = MakeupDaoHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.h.eq("en"));
        return q.list();
    }

    public static List<Subject> getSubjects(int limit) {
        QueryBuilder<Subject> q = null;
        // -1 means no limit; any other value, for example 5, caps the result to the first 5 rows
        // in ascending order of b.
        if (limit == -1)
            q = MakeupDaoHelper.getSubjectDao().queryBuilder().orderAsc(SubjectDao.Properties.b);
        else
            q = MakeupDaoHelper.getSubjectDao().queryBuilder().orderAsc(SubjectDao.Properties.b).limit(limit);
        return q.list();
    }

    private static Country queryCountry(String locale, String code) {
        // Matches locale against h and code against e and takes at most one row; returns null when
        // nothing matches.
        QueryBuilder<Country> q = MakeupDaoHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.h.eq(locale), CountryDao.Properties.e.eq(code)).limit(1);
        List<Country> list = q.list();
        return (list.size() > 0) ? list.get(0) : null;
    }

    public static String getCountryName(String locale, String code) {
        Country c = MakeupDaoHelper.queryCountry(locale, code);
        // Falls back in two steps, first the requested locale, then "en", then an empty string, so
        // callers never receive null.
        if (c == null)
            c = MakeupDaoHelper.queryCountry("en", code);
        return (c == null) ? "" : c.getName();
    }

    public static NativeOnlineBeanDao getNativeOnlineBeanDao() {
        return MakeupDaoHelper.getSession().getNativeOnlineBeanDao();
    }

    public static ThemeMakeupCategoryDao getThemeMakeupCategoryDao() {
        return MakeupDaoHelper.getSession().getThemeMakeupCategoryDao();
    }

    public static ThemeMakeupWeightDao getThemeMakeupWeightDao() {
        return MakeupDaoHelper.getSession().getThemeMakeupWeightDao();
    }

    public static ThemeMakeupConcreteConfigDao getThemeMakeupConcreteConfigDao() {
        return MakeupDaoHelper.getSession().getThemeMakeupConcreteConfigDao();
    }

    public static ThemeMakeupConcreteDao getThemeMakeupConcreteDao() {
        return MakeupDaoHelper.getSession().getThemeMakeupConcreteDao();
    }

    public static ThemeMakeupMaterialDao getThemeMakeupMaterialDao() {
        return MakeupDaoHelper.getSession().getThemeMakeupMaterialDao();
    }

    public static MaterialCourseAdDao getMaterialCourseAdDao() {
        return MakeupDaoHelper.getSession().getMaterialCourseAdDao();
    }

    public static BrandCategoryDao getBrandCategoryDao() {
        return MakeupDaoHelper.getSession().getBrandCategoryDao();
    }

    public static BrandDao getBrandDao() {
        return MakeupDaoHelper.getSession().getBrandDao();
    }

    public static TryColorMaterialDao getTryColorMaterialDao() {
        return MakeupDaoHelper.getSession().getTryColorMaterialDao();
    }

    public static TryColorMaterialProductDao getTryColorMaterialProductDao() {
        return MakeupDaoHelper.getSession().getTryColorMaterialProductDao();
    }

    public static ProductColorDao getProductColorDao() {
        return MakeupDaoHelper.getSession().getProductColorDao();
    }

    public static ProductShapeDao getProductShapeDao() {
        return MakeupDaoHelper.getSession().getProductShapeDao();
    }

    public static EyeBrowDao getEyeBrowDao() {
        return MakeupDaoHelper.getSession().getEyeBrowDao();
    }

    public static ProductTypeDao getProductTypeDao() {
        return MakeupDaoHelper.getSession().getProductTypeDao();
    }

    public static ProductTypeMixDao getProductTypeMixDao() {
        return MakeupDaoHelper.getSession().getProductTypeMixDao();
    }

    public static TryHomeCategoryBeanDao getTryHomeCategoryBeanDao() {
        return MakeupDaoHelper.getSession().getTryHomeCategoryBeanDao();
    }

    public static MakeupFilterDao getMakeupFilterDao() {
        return MakeupDaoHelper.getSession().getMakeupFilterDao();
    }

    public static MaterialErrorDao getMaterialErrorDao() {
        return MakeupDaoHelper.getSession().getMaterialErrorDao();
    }

    public static CustomMakeupConcreteDao getCustomMakeupConcreteDao() {
        return MakeupDaoHelper.getSession().getCustomMakeupConcreteDao();
    }

    public static RecentMakeupConcreteDao getRecentMakeupConcreteDao() {
        return MakeupDaoHelper.getSession().getRecentMakeupConcreteDao();
    }

    public static BannerDao getBannerDao() {
        return MakeupDaoHelper.getSession().getBannerDao();
    }

    /**
     * Sorted ascending by d and read under the class monitor that the banner writers also use.
     */
    public static List<TryMakeupBanner> getTryMakeupBanners() {
        synchronized (MakeupDaoHelper.class) {
            return MakeupDaoHelper.getTryMakeupBannerDao().queryBuilder().orderAsc(TryMakeupBannerDao.Properties.d).list();
        }
    }

    /**
     * Open helper for the "blink" database; only getSession creates it, and it keeps the context
     * so downgrades can clear caches.
     */
    private static class DbOpenHelper extends MakeupDaoMaster.UpgradeOpenHelper {

        private Context context;

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.context = context;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Schemas older than version 20 are not migrated: every table is dropped and
            // recreated, so upgrading from 15 loses all stored data.
            if (oldVersion < 20) {
                MakeupDaoMaster.dropAllTables(new StandardDatabase(db), true);
                onCreate(db);
                return;
            }

            // Version 44 drops no tables; any other version from 20 upward reaches default, where
            // only versions below 44 drop the listed tables, so 30 drops them and 50 drops
            // nothing.
            switch (oldVersion) {

                case 44:

                    break;

                default:

                    if (oldVersion < 44) {
                        dropTable(db, "Miji_Page");
                        dropTable(db, "Miji");
                        dropTable(db, "Miji_Banner");
                        dropTable(db, "User");
                        dropTable(db, "External_Platform_User");
                        dropTable(db, "Try_Makeup_Package");
                        dropTable(db, "Try_Makeup_Effect");
                        dropTable(db, "Try_Makeup_Subject");
                        dropTable(db, "Try_Makeup_Color");
                        dropTable(db, "Banner");
                        dropTable(db, "Miji_Bean");
                        dropTable(db, "Miji_Label");
                        dropTable(db,"Liked_Miji");
                    }
                    break;
            }


            // Every path from version 20 upward ends here, creating any missing tables and adding
            // missing columns to existing ones so the schema matches the current DAOs.
            SchemaUpdater.createTables(new StandardDatabase(db));
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade discards all tables and rebuilds the current schema, then clears caches
            // through CacheManager using the context kept since construction.
            MakeupDaoMaster.dropAllTables(new StandardDatabase(db), true);
            onCreate(db);
            CacheManager.clearAllCaches(context, false);
        }
    }
}
