/*
 * Builds the greenDAO session that owns one data-access object per entity table and wires them to
 * a single database handle. The constructor runs in three passes. First it copies each shared
 * DaoConfig from the caller's map and gives the copy an identity scope of the requested type. Then
 * it builds each DAO from its copy and this session. Finally it registers each DAO under its
 * entity class, so the generic session methods of AbstractDaoSession can route an entity to its
 * DAO. All configs and DAOs are final, fixed once the constructor returns, and read back through
 * the getters.
 */
package com.lanredor.makeupcore.bean.dao;

import com.lanredor.makeupcore.bean.AccountUser;
import com.lanredor.makeupcore.bean.Banner;
import com.lanredor.makeupcore.bean.Brand;
import com.lanredor.makeupcore.bean.BrandCategory;
import com.lanredor.makeupcore.bean.Chat;
import com.lanredor.makeupcore.bean.ChatFiled;
import com.lanredor.makeupcore.bean.Country;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.EyeBrow;
import com.lanredor.makeupcore.bean.FacialFeaturePart;
import com.lanredor.makeupcore.bean.FacialFeaturePartConfig;
import com.lanredor.makeupcore.bean.FacialPartScore;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.bean.MaterialCourseAd;
import com.lanredor.makeupcore.bean.MaterialError;
import com.lanredor.makeupcore.bean.NativeOnlineBean;
import com.lanredor.makeupcore.bean.PlatformInformation;
import com.lanredor.makeupcore.bean.Product;
import com.lanredor.makeupcore.bean.ProductColor;
import com.lanredor.makeupcore.bean.ProductShape;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ShadeBean;
import com.lanredor.makeupcore.bean.SharePlatformBean;
import com.lanredor.makeupcore.bean.Subject;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.ThemeMakeupWeight;
import com.lanredor.makeupcore.bean.ToolColorShape;
import com.lanredor.makeupcore.bean.ToolColorShapeEyebrow;
import com.lanredor.makeupcore.bean.TryColorMaterial;
import com.lanredor.makeupcore.bean.TryColorMaterialProduct;
import com.lanredor.makeupcore.bean.TryHomeCategoryBean;
import com.lanredor.makeupcore.bean.TryMakeupBanner;
import com.lanredor.makeupcore.bean.UploadPicBean;
import com.lanredor.makeupcore.bean.ProductTypeEntity;
import com.lanredor.makeupcore.bean.ProductTypeMix;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One instance binds one Database to a set of DAOs whose identity caches belong to this session
 * alone, so two sessions built from the same config map do not share cached entity objects.
 */
public class MakeupDaoSession extends AbstractDaoSession {

    /**
     * Each config field holds this session's own copy of the shared DaoConfig for one DAO,
     * including that copy's identity scope; the DAO built from it reads table and column metadata
     * and its cache from this object.
     */
    private final DaoConfig accountUserConfig;
    private final DaoConfig bannerConfig;
    private final DaoConfig brandConfig;
    private final DaoConfig brandCategoryConfig;
    private final DaoConfig chatConfig;
    private final DaoConfig chatFiledConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig customMakeupConcreteConfig;
    private final DaoConfig eyeBrowConfig;
    /**
     * Config for FacialFeaturePartDao; not to be confused with the next field, which belongs to
     * the separate FacialFeaturePartConfigDao and so carries a doubled "Config" suffix.
     */
    private final DaoConfig facialFeaturePartConfig;
    /**
     * Config for FacialFeaturePartConfigDao, named after the DAO with "Config" appended to an
     * entity name that already ends in Config.
     */
    private final DaoConfig facialFeaturePartConfigConfig;
    private final DaoConfig facialPartScoreConfig;
    private final DaoConfig makeupFilterConfig;
    private final DaoConfig materialCourseAdConfig;
    private final DaoConfig materialErrorConfig;
    private final DaoConfig nativeOnlineBeanConfig;
    private final DaoConfig platformInformationConfig;
    private final DaoConfig productConfig;
    private final DaoConfig productColorConfig;
    private final DaoConfig productShapeConfig;
    /**
     * Looked up by ProductTypeDao.class, while the DAO built from it is registered under the
     * entity class ProductTypeEntity rather than a class named ProductType.
     */
    private final DaoConfig productTypeConfig;
    private final DaoConfig productTypeMixConfig;
    private final DaoConfig recentMakeupConcreteConfig;
    private final DaoConfig shadeBeanConfig;
    private final DaoConfig sharePlatformBeanConfig;
    private final DaoConfig subjectConfig;
    private final DaoConfig themeMakeupCategoryConfig;
    /**
     * Config for ThemeMakeupConcreteDao; the field below it, ending in ConfigConfig, is for the
     * separate ThemeMakeupConcreteConfigDao.
     */
    private final DaoConfig themeMakeupConcreteConfig;
    /**
     * Config for ThemeMakeupConcreteConfigDao, the DAO of the ThemeMakeupConcreteConfig entity.
     */
    private final DaoConfig themeMakeupConcreteConfigConfig;
    private final DaoConfig themeMakeupMaterialConfig;
    private final DaoConfig themeMakeupWeightConfig;
    private final DaoConfig toolColorShapeConfig;
    private final DaoConfig toolColorShapeEyebrowConfig;
    private final DaoConfig tryColorMaterialConfig;
    private final DaoConfig tryColorMaterialProductConfig;
    private final DaoConfig tryHomeCategoryBeanConfig;
    private final DaoConfig tryMakeupBannerConfig;
    private final DaoConfig uploadPicBeanConfig;

    /**
     * Each DAO field is created once in the constructor from the matching config field above and
     * this session, and the same instance is returned by its getter for the life of the session.
     */
    private final AccountUserDao accountUserDao;
    private final BannerDao bannerDao;
    private final BrandDao brandDao;
    private final BrandCategoryDao brandCategoryDao;
    private final ChatDao chatDao;
    private final ChatFiledDao chatFiledDao;
    private final CountryDao countryDao;
    private final CustomMakeupConcreteDao customMakeupConcreteDao;
    private final EyeBrowDao eyeBrowDao;
    private final FacialFeaturePartDao facialFeaturePartDao;
    private final FacialFeaturePartConfigDao facialFeaturePartConfigDao;
    private final FacialPartScoreDao facialPartScoreDao;
    private final MakeupFilterDao makeupFilterDao;
    private final MaterialCourseAdDao materialCourseAdDao;
    private final MaterialErrorDao materialErrorDao;
    private final NativeOnlineBeanDao nativeOnlineBeanDao;
    private final PlatformInformationDao platformInformationDao;
    private final ProductDao productDao;
    private final ProductColorDao productColorDao;
    private final ProductShapeDao productShapeDao;
    private final ProductTypeDao productTypeDao;
    private final ProductTypeMixDao productTypeMixDao;
    private final RecentMakeupConcreteDao recentMakeupConcreteDao;
    private final ShadeBeanDao shadeBeanDao;
    private final SharePlatformBeanDao sharePlatformBeanDao;
    private final SubjectDao subjectDao;
    private final ThemeMakeupCategoryDao themeMakeupCategoryDao;
    private final ThemeMakeupConcreteDao themeMakeupConcreteDao;
    private final ThemeMakeupConcreteConfigDao themeMakeupConcreteConfigDao;
    private final ThemeMakeupMaterialDao themeMakeupMaterialDao;
    private final ThemeMakeupWeightDao themeMakeupWeightDao;
    private final ToolColorShapeDao toolColorShapeDao;
    private final ToolColorShapeEyebrowDao toolColorShapeEyebrowDao;
    private final TryColorMaterialDao tryColorMaterialDao;
    private final TryColorMaterialProductDao tryColorMaterialProductDao;
    private final TryHomeCategoryBeanDao tryHomeCategoryBeanDao;
    private final TryMakeupBannerDao tryMakeupBannerDao;
    private final UploadPicBeanDao uploadPicBeanDao;

    /**
     * The map is keyed by DAO class, not entity class, and must hold an entry for every DAO built
     * here: a missing key makes get return null and the following clone call throw a
     * NullPointerException, aborting construction. The IdentityScopeType applies to every DAO
     * alike; with greenDAO's Session type, loading the same key twice through one DAO returns the
     * same cached object, and with None nothing is cached.
     */
    public MakeupDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
        daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the session-level
        // operations and transactions of the base class; it must run first, as Java requires the
        // super call before any field assignment.
        super(db);

        // Cloning keeps the caller's map untouched, so the identity scope created on the next line
        // lives only in this session; initializing the shared config instead would let several
        // sessions share one cache.
        accountUserConfig = daoConfigMap.get(AccountUserDao.class).clone();
        // This has to happen before the DAO is constructed, because greenDAO's AbstractDao reads
        // the identity scope from its config in its constructor; a DAO built from an uninitialized
        // copy would keep no scope for this session.
        accountUserConfig.initIdentityScope(type);

        bannerConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerConfig.initIdentityScope(type);

        brandConfig = daoConfigMap.get(BrandDao.class).clone();
        brandConfig.initIdentityScope(type);

        brandCategoryConfig = daoConfigMap.get(BrandCategoryDao.class).clone();
        brandCategoryConfig.initIdentityScope(type);

        chatConfig = daoConfigMap.get(ChatDao.class).clone();
        chatConfig.initIdentityScope(type);

        chatFiledConfig = daoConfigMap.get(ChatFiledDao.class).clone();
        chatFiledConfig.initIdentityScope(type);

        countryConfig = daoConfigMap.get(CountryDao.class).clone();
        countryConfig.initIdentityScope(type);

        customMakeupConcreteConfig = daoConfigMap.get(CustomMakeupConcreteDao.class).clone();
        customMakeupConcreteConfig.initIdentityScope(type);

        eyeBrowConfig = daoConfigMap.get(EyeBrowDao.class).clone();
        eyeBrowConfig.initIdentityScope(type);

        facialFeaturePartConfig = daoConfigMap.get(FacialFeaturePartDao.class).clone();
        facialFeaturePartConfig.initIdentityScope(type);

        // Same clone-then-scope step, here for the FacialFeaturePartConfig entity's DAO.
        facialFeaturePartConfigConfig = daoConfigMap.get(FacialFeaturePartConfigDao.class).clone();
        facialFeaturePartConfigConfig.initIdentityScope(type);

        facialPartScoreConfig = daoConfigMap.get(FacialPartScoreDao.class).clone();
        facialPartScoreConfig.initIdentityScope(type);

      makeupFilterConfig = daoConfigMap.get(MakeupFilterDao.class).clone();
      makeupFilterConfig.initIdentityScope(type);

      materialCourseAdConfig = daoConfigMap.get(MaterialCourseAdDao.class).clone();
      materialCourseAdConfig.initIdentityScope(type);

      materialErrorConfig = daoConfigMap.get(MaterialErrorDao.class).clone();
      materialErrorConfig.initIdentityScope(type);

      nativeOnlineBeanConfig = daoConfigMap.get(NativeOnlineBeanDao.class).clone();
      nativeOnlineBeanConfig.initIdentityScope(type);

      platformInformationConfig = daoConfigMap.get(PlatformInformationDao.class).clone();
      platformInformationConfig.initIdentityScope(type);

      productConfig = daoConfigMap.get(ProductDao.class).clone();
      productConfig.initIdentityScope(type);

      productColorConfig = daoConfigMap.get(ProductColorDao.class).clone();
      productColorConfig.initIdentityScope(type);

      productShapeConfig = daoConfigMap.get(ProductShapeDao.class).clone();
      productShapeConfig.initIdentityScope(type);

      // The map key is the DAO class, so this entry is found under ProductTypeDao even though the
      // entity it stores is ProductTypeEntity.
      productTypeConfig = daoConfigMap.get(ProductTypeDao.class).clone();
      productTypeConfig.initIdentityScope(type);

      productTypeMixConfig = daoConfigMap.get(ProductTypeMixDao.class).clone();
      productTypeMixConfig.initIdentityScope(type);

      recentMakeupConcreteConfig = daoConfigMap.get(RecentMakeupConcreteDao.class).clone();
      recentMakeupConcreteConfig.initIdentityScope(type);

      shadeBeanConfig = daoConfigMap.get(ShadeBeanDao.class).clone();
      shadeBeanConfig.initIdentityScope(type);

      sharePlatformBeanConfig = daoConfigMap.get(SharePlatformBeanDao.class).clone();
      sharePlatformBeanConfig.initIdentityScope(type);

      subjectConfig = daoConfigMap.get(SubjectDao.class).clone();
      subjectConfig.initIdentityScope(type);

      themeMakeupCategoryConfig = daoConfigMap.get(ThemeMakeupCategoryDao.class).clone();
      themeMakeupCategoryConfig.initIdentityScope(type);

      themeMakeupConcreteConfig = daoConfigMap.get(ThemeMakeupConcreteDao.class).clone();
      themeMakeupConcreteConfig.initIdentityScope(type);

      // Clones the config of ThemeMakeupConcreteConfigDao into the ConfigConfig field, kept apart
      // from the ThemeMakeupConcreteDao config cloned just above.
      themeMakeupConcreteConfigConfig = daoConfigMap.get(ThemeMakeupConcreteConfigDao.class).clone();
      themeMakeupConcreteConfigConfig.initIdentityScope(type);

      themeMakeupMaterialConfig = daoConfigMap.get(ThemeMakeupMaterialDao.class).clone();
      themeMakeupMaterialConfig.initIdentityScope(type);

      themeMakeupWeightConfig = daoConfigMap.get(ThemeMakeupWeightDao.class).clone();
      themeMakeupWeightConfig.initIdentityScope(type);

      toolColorShapeConfig = daoConfigMap.get(ToolColorShapeDao.class).clone();
      toolColorShapeConfig.initIdentityScope(type);

      toolColorShapeEyebrowConfig = daoConfigMap.get(ToolColorShapeEyebrowDao.class).clone();
      toolColorShapeEyebrowConfig.initIdentityScope(type);

      tryColorMaterialConfig = daoConfigMap.get(TryColorMaterialDao.class).clone();
      tryColorMaterialConfig.initIdentityScope(type);

      tryColorMaterialProductConfig = daoConfigMap.get(TryColorMaterialProductDao.class).clone();
      tryColorMaterialProductConfig.initIdentityScope(type);

      tryHomeCategoryBeanConfig = daoConfigMap.get(TryHomeCategoryBeanDao.class).clone();
      tryHomeCategoryBeanConfig.initIdentityScope(type);

      tryMakeupBannerConfig = daoConfigMap.get(TryMakeupBannerDao.class).clone();
      tryMakeupBannerConfig.initIdentityScope(type);

      uploadPicBeanConfig = daoConfigMap.get(UploadPicBeanDao.class).clone();
      uploadPicBeanConfig.initIdentityScope(type);

      // DAO construction starts only after every config copy has its identity scope, and each DAO
      // receives this session so it can reach the session, and through it the other DAOs, after
      // construction.
      accountUserDao = new AccountUserDao(accountUserConfig, this);
      bannerDao = new BannerDao(bannerConfig, this);
      brandDao = new BrandDao(brandConfig, this);
      brandCategoryDao = new BrandCategoryDao(brandCategoryConfig, this);
      chatDao = new ChatDao(chatConfig, this);
      chatFiledDao = new ChatFiledDao(chatFiledConfig, this);
      countryDao = new CountryDao(countryConfig, this);
      customMakeupConcreteDao = new CustomMakeupConcreteDao(customMakeupConcreteConfig, this);
      eyeBrowDao = new EyeBrowDao(eyeBrowConfig, this);
      facialFeaturePartDao = new FacialFeaturePartDao(facialFeaturePartConfig, this);
      // Pairs FacialFeaturePartConfigDao with the ConfigConfig field; swapping it with
      // facialFeaturePartConfig would give each DAO the other table's metadata.
      facialFeaturePartConfigDao = new FacialFeaturePartConfigDao(facialFeaturePartConfigConfig, this);
    facialPartScoreDao = new FacialPartScoreDao(facialPartScoreConfig, this);
    makeupFilterDao = new MakeupFilterDao(makeupFilterConfig, this);
    materialCourseAdDao = new MaterialCourseAdDao(materialCourseAdConfig, this);
    materialErrorDao = new MaterialErrorDao(materialErrorConfig, this);
    nativeOnlineBeanDao = new NativeOnlineBeanDao(nativeOnlineBeanConfig, this);
    platformInformationDao = new PlatformInformationDao(platformInformationConfig, this);
    productDao = new ProductDao(productConfig, this);
    productColorDao = new ProductColorDao(productColorConfig, this);
    productShapeDao = new ProductShapeDao(productShapeConfig, this);
    productTypeDao = new ProductTypeDao(productTypeConfig, this);
    productTypeMixDao = new ProductTypeMixDao(productTypeMixConfig, this);
    recentMakeupConcreteDao = new RecentMakeupConcreteDao(recentMakeupConcreteConfig, this);
    shadeBeanDao = new ShadeBeanDao(shadeBeanConfig, this);
    sharePlatformBeanDao = new SharePlatformBeanDao(sharePlatformBeanConfig, this);
    subjectDao = new SubjectDao(subjectConfig, this);
    themeMakeupCategoryDao = new ThemeMakeupCategoryDao(themeMakeupCategoryConfig, this);
    themeMakeupConcreteDao = new ThemeMakeupConcreteDao(themeMakeupConcreteConfig, this);
    // Likewise pairs ThemeMakeupConcreteConfigDao with its ConfigConfig field, not with
    // themeMakeupConcreteConfig.
    themeMakeupConcreteConfigDao = new ThemeMakeupConcreteConfigDao(themeMakeupConcreteConfigConfig, this);
    themeMakeupMaterialDao = new ThemeMakeupMaterialDao(themeMakeupMaterialConfig, this);
    themeMakeupWeightDao = new ThemeMakeupWeightDao(themeMakeupWeightConfig, this);
    toolColorShapeDao = new ToolColorShapeDao(toolColorShapeConfig, this);
    toolColorShapeEyebrowDao = new ToolColorShapeEyebrowDao(toolColorShapeEyebrowConfig, this);
    tryColorMaterialDao = new TryColorMaterialDao(tryColorMaterialConfig, this);
    tryColorMaterialProductDao = new TryColorMaterialProductDao(tryColorMaterialProductConfig, this);
    tryHomeCategoryBeanDao = new TryHomeCategoryBeanDao(tryHomeCategoryBeanConfig, this);
    tryMakeupBannerDao = new TryMakeupBannerDao(tryMakeupBannerConfig, this);
    uploadPicBeanDao = new UploadPicBeanDao(uploadPicBeanConfig, this);

    // Registration maps an entity class to its DAO inside AbstractDaoSession, so generic calls
    // such as insert or load that take an entity or its class find the right table; it runs last
    // because it needs the constructed DAO instances.
    registerDao(AccountUser.class, accountUserDao);
    registerDao(Banner.class, bannerDao);
    registerDao(Brand.class, brandDao);
    registerDao(BrandCategory.class, brandCategoryDao);
    registerDao(Chat.class, chatDao);
    registerDao(ChatFiled.class, chatFiledDao);
    registerDao(Country.class, countryDao);
    registerDao(CustomMakeupConcrete.class, customMakeupConcreteDao);
    registerDao(EyeBrow.class, eyeBrowDao);
    registerDao(FacialFeaturePart.class, facialFeaturePartDao);
    registerDao(FacialFeaturePartConfig.class, facialFeaturePartConfigDao);
    registerDao(FacialPartScore.class, facialPartScoreDao);
    registerDao(MakeupFilter.class, makeupFilterDao);
    registerDao(MaterialCourseAd.class, materialCourseAdDao);
    registerDao(MaterialError.class, materialErrorDao);
    registerDao(NativeOnlineBean.class, nativeOnlineBeanDao);
    registerDao(PlatformInformation.class, platformInformationDao);
    registerDao(Product.class, productDao);
    registerDao(ProductColor.class, productColorDao);
    registerDao(ProductShape.class, productShapeDao);
    // Product types are registered under ProductTypeEntity.class, so session-level calls must pass
    // ProductTypeEntity instances or that class to reach ProductTypeDao.
    registerDao(ProductTypeEntity.class, productTypeDao);
    registerDao(ProductTypeMix.class, productTypeMixDao);
    registerDao(RecentMakeupConcrete.class, recentMakeupConcreteDao);
    registerDao(ShadeBean.class, shadeBeanDao);
    registerDao(SharePlatformBean.class, sharePlatformBeanDao);
    registerDao(Subject.class, subjectDao);
    registerDao(ThemeMakeupCategory.class, themeMakeupCategoryDao);
    registerDao(ThemeMakeupConcrete.class, themeMakeupConcreteDao);
    // The ThemeMakeupConcreteConfig entity routes to its own DAO, distinct from the
    // ThemeMakeupConcrete mapping one line above.
    registerDao(ThemeMakeupConcreteConfig.class, themeMakeupConcreteConfigDao);
    registerDao(ThemeMakeupMaterial.class, themeMakeupMaterialDao);
    registerDao(ThemeMakeupWeight.class, themeMakeupWeightDao);
    registerDao(ToolColorShape.class, toolColorShapeDao);
    registerDao(ToolColorShapeEyebrow.class, toolColorShapeEyebrowDao);
    registerDao(TryColorMaterial.class, tryColorMaterialDao);
    registerDao(TryColorMaterialProduct.class, tryColorMaterialProductDao);
    registerDao(TryHomeCategoryBean.class, tryHomeCategoryBeanDao);
    registerDao(TryMakeupBanner.class, tryMakeupBannerDao);
    // Once this last registration returns, construction is complete and every DAO field assigned
    // above is also reachable through the session's entity-class lookup.
    registerDao(UploadPicBean.class, uploadPicBeanDao);
  }

  /**
   * Returns the DAO for ThemeMakeupConcreteConfig rows, built from
   * themeMakeupConcreteConfigConfig; the DAO for ThemeMakeupConcrete itself comes from
   * getThemeMakeupConcreteDao.
   */
  public ThemeMakeupConcreteConfigDao getThemeMakeupConcreteConfigDao() {
    return themeMakeupConcreteConfigDao;
  }

  /**
   * Returns the same instance on every call, and its cache is the identity scope set up for this
   * session in the constructor.
   */
  public ThemeMakeupMaterialDao getThemeMakeupMaterialDao() {
    return themeMakeupMaterialDao;
  }

  public ThemeMakeupWeightDao getThemeMakeupWeightDao() {
    return themeMakeupWeightDao;
  }

  public ToolColorShapeDao getToolColorShapeDao() {
    return toolColorShapeDao;
  }

  /**
   * Returns the DAO for ToolColorShapeEyebrow, separate from the ToolColorShape DAO of the
   * previous getter, with its own table config and identity scope.
   */
  public ToolColorShapeEyebrowDao getToolColorShapeEyebrowDao() {
    return toolColorShapeEyebrowDao;
  }

  public TryColorMaterialDao getTryColorMaterialDao() {
    return tryColorMaterialDao;
  }

  /**
   * Returns the DAO for TryColorMaterialProduct rows, separate from the TryColorMaterial DAO
   * returned by the getter above.
   */
  public TryColorMaterialProductDao getTryColorMaterialProductDao() {
    return tryColorMaterialProductDao;
  }

  public TryHomeCategoryBeanDao getTryHomeCategoryBeanDao() {
    return tryHomeCategoryBeanDao;
  }

  public TryMakeupBannerDao getTryMakeupBannerDao() {
    return tryMakeupBannerDao;
  }

  /**
   * Returns the DAO created from this session's copy of the AccountUserDao config, so objects it
   * loads are cached per session, not per process.
   */
  public AccountUserDao getAccountUserDao() {
    return accountUserDao;
  }

  public BannerDao getBannerDao() {
    return bannerDao;
  }

  public BrandDao getBrandDao() {
    return brandDao;
  }

  public BrandCategoryDao getBrandCategoryDao() {
    return brandCategoryDao;
  }

  public ChatDao getChatDao() {
    return chatDao;
  }

  public ChatFiledDao getChatFiledDao() {
    return chatFiledDao;
  }

  public CountryDao getCountryDao() {
    return countryDao;
  }

  public CustomMakeupConcreteDao getCustomMakeupConcreteDao() {
    return customMakeupConcreteDao;
  }

  public EyeBrowDao getEyeBrowDao() {
    return eyeBrowDao;
  }

  public FacialFeaturePartDao getFacialFeaturePartDao() {
    return facialFeaturePartDao;
  }

  /**
   * Returns the DAO for the FacialFeaturePartConfig entity, built from
   * facialFeaturePartConfigConfig, not the FacialFeaturePart DAO of the previous getter.
   */
  public FacialFeaturePartConfigDao getFacialFeaturePartConfigDao() {
    return facialFeaturePartConfigDao;
  }

  public MakeupFilterDao getMakeupFilterDao() {
    return makeupFilterDao;
  }

  public MaterialCourseAdDao getMaterialCourseAdDao() {
    return materialCourseAdDao;
  }

  public MaterialErrorDao getMaterialErrorDao() {
    return materialErrorDao;
  }

  public NativeOnlineBeanDao getNativeOnlineBeanDao() {
    return nativeOnlineBeanDao;
  }

  public PlatformInformationDao getPlatformInformationDao() {
    return platformInformationDao;
  }

  /**
   * Returns the DAO for Product; colours and shapes have their own DAOs from the two getters that
   * follow.
   */
  public ProductDao getProductDao() {
    return productDao;
  }

  public ProductColorDao getProductColorDao() {
    return productColorDao;
  }

  public ProductShapeDao getProductShapeDao() {
    return productShapeDao;
  }

  /**
   * Returns the DAO registered for ProductTypeEntity, so entities fetched through it are
   * ProductTypeEntity instances.
   */
  public ProductTypeDao getProductTypeDao() {
    return productTypeDao;
  }

  /**
   * Returns the DAO for ProductTypeMix, kept separate from ProductTypeDao with its own table
   * config.
   */
  public ProductTypeMixDao getProductTypeMixDao() {
    return productTypeMixDao;
  }

  /**
   * Returns the DAO for RecentMakeupConcrete rows, which has its own config and cache, apart from
   * the custom and theme concrete DAOs.
   */
  public RecentMakeupConcreteDao getRecentMakeupConcreteDao() {
    return recentMakeupConcreteDao;
  }

  public SharePlatformBeanDao getSharePlatformBeanDao() {
    return sharePlatformBeanDao;
  }

  public SubjectDao getSubjectDao() {
    return subjectDao;
  }

  public ThemeMakeupCategoryDao getThemeMakeupCategoryDao() {
    return themeMakeupCategoryDao;
  }

  /**
   * Returns the DAO for ThemeMakeupConcrete itself, built from themeMakeupConcreteConfig; its
   * config-entity counterpart is returned by getThemeMakeupConcreteConfigDao.
   */
  public ThemeMakeupConcreteDao getThemeMakeupConcreteDao() {
    return themeMakeupConcreteDao;
  }
}
