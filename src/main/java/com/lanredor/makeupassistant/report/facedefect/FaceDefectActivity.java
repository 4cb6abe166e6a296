/*
 * Shows the analysis photo with a switchable overlay for one kind of skin defect, chosen from a
 * tab strip at the bottom. onCreate builds one overlay layer per defect kind on the
 * BeautyMakeupView, sets up the tabs and asks FaceDefectPresenter to load the data. The presenter
 * answers through onDataLoaded, which fills the tab list, passes coordinates to the layers and
 * shows the first tab. FaceDefectNavigatorAdapter reads the positions list for its tab count and
 * titles, and calls showDefectPart when a tab is clicked.
 */
package com.lanredor.makeupassistant.report.facedefect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupassistant.report.ReportStatistics;
import com.lanredor.makeupassistant.report.facedefect.overlay.PathDefectLayer;
import com.lanredor.makeupassistant.report.facedefect.overlay.RectDefectLayer;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.widget.indicator.CategoryNavigator;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class FaceDefectActivity extends MTBaseActivity implements FaceDefectContract.View {

    /**
     * 分析数据中的关键数据
     */
    private BeautyMakeupView makeupView;
    /**
     * The back picture delivered by the presenter. It is shown under every overlay, and its width
     * and height are passed to each layer with the coordinates.
     */
    private Bitmap originalBitmap;
    /**
     * Acne and fleck marks are rectangles, so they use RectDefectLayer; the other three kinds are
     * point paths and use PathDefectLayer.
     */
    private RectDefectLayer acneLayer;
    private RectDefectLayer fleckLayer;
    private PathDefectLayer blackHeadLayer;
    private PathDefectLayer blackEyeLayer;
    private PathDefectLayer wrinkleLayer;

    /**
     * 标签页滑动组件和持有他的helper
     */
    private MagicIndicator indicator;
    private FragmentContainerHelper indicatorHelper;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Holds the tab order and is replaced as a whole in onDataLoaded. FaceDefectNavigatorAdapter
     * reads this same list object.
     */
    private List<DefectPartPosition> positions = new ArrayList<>(6);

    private FaceDefectPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.assistant_report_face_defect_fragment);

        presenter = new FaceDefectPresenter(this);
        makeupView = findViewById(BlinkHub.id.face_defect_bmv);

        /*------------初始化瑕疵层对象------------------*/
        acneLayer = new RectDefectLayer(makeupView);
        fleckLayer = new RectDefectLayer(makeupView);
        blackEyeLayer = new PathDefectLayer(makeupView);
        blackHeadLayer = new PathDefectLayer(makeupView);
        wrinkleLayer = new PathDefectLayer(makeupView);

        // All layers exist before loading starts, so onDataLoaded can fill them. The tabs start
        // over an empty list and are refreshed when the data arrives.
        showBottomMenu();
        loadDefectData();

        findViewById(BlinkHub.id.face_defect_back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Applies the full-screen flags, then moves the back button below any display notch.
        NotchScreenCompat.applyFullscreenFlags(getWindow());
        NotchScreenCompat.applyNotchTopMargin(findViewById(BlinkHub.id.face_defect_back_ibtn));
    }

    private void showBottomMenu() {
        indicator = (MagicIndicator) findViewById(BlinkHub.id.face_defect_part_indicator);
        // Tab text is 15dp and side padding is 20dp, both converted to pixels because the title
        // view sets its text size in COMPLEX_UNIT_PX.
        int textSize = DensityUtil.dp2px(15);
        int padding = DensityUtil.dp2px(20);

        indicatorHelper = new FragmentContainerHelper(indicator);
        indicatorHelper.setDuration(300);
        CategoryNavigator commonNavigator = new CategoryNavigator(this);
        commonNavigator.setPreviewAdjacentTitle(true);
        commonNavigator.setFollowTouch(false);

        // The adapter is kept in navigatorAdapter so onDataLoaded can notify it once positions
        // change.
        commonNavigator.setAdapter(navigatorAdapter = new FaceDefectNavigatorAdapter(this,padding,textSize));
        indicator.setNavigator(commonNavigator);
    }

    /**
     * 启动瑕疵展示页
     *
     * @param activity 当前的上下文
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FaceDefectActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Package-private accessor so the navigator adapter can read the tab list.
     */
    List<DefectPartPosition> getPositions() {
        return positions;
    }

    FragmentContainerHelper getIndicatorHelper() {
        return indicatorHelper;
    }

    /**
     * <p>切换部位时展示对应的瑕疵纠正图片 </p>
     *
     * @param part 指定瑕疵的位置
     */
    void showDefectPart(DefectPartPosition part) {
        // Refreshes the bounds, adds the chosen layer under a fixed tag string and sets the photo
        // again; SKIN_ORIGINAL adds no layer. The tag strings are the same ones onDataLoaded uses.
        // The tab switch is then logged with the part's Chinese name.
        makeupView.updateBounds();
        switch (part) {
            case ACE:
                makeupView.addLayer("LAYER_TAG_ACE",acneLayer);
                makeupView.setBitmap(originalBitmap,true);
                break;
            case FLECK:
                makeupView.addLayer("LAYER_TAG_FLECK",fleckLayer);
                makeupView.setBitmap(originalBitmap,true);
                break;
            case BLACK_HEAD:
                makeupView.addLayer("LAYER_TAG_BLACK_HEAD",blackHeadLayer);
                makeupView.setBitmap(originalBitmap,true);
                break;
            case WRINKLE:
                makeupView.addLayer("LAYER_TAG_WRINKE", wrinkleLayer);
                makeupView.setBitmap(originalBitmap,true);
                break;
            case BLACK_EYE:
                makeupView.addLayer("LAYER_TAG_BLACK_EYE",blackEyeLayer);
                makeupView.setBitmap(originalBitmap,true);
                break;
            case SKIN_ORIGINAL:
                makeupView.setBitmap(originalBitmap, true);
                break;
        }

        //切换统计
        ReportStatistics.FacePartLogger.logFacePart(part.getName());
    }


    private void loadDefectData() {
        presenter.loadDefectImages();
    }

    @Override
    public void onDataLoaded(Bitmap frontBitmap, Bitmap originalBitmap,
                             List<DefectPartPosition> positions,
                             List<RectF> acneRects,
                             List<RectF> fleckRects,
                             ArrayList<ArrayList<PointF>> blackHeadPoints,
                             ArrayList<ArrayList<PointF>> blackEyePoints,
                             ArrayList<ArrayList<PointF>> wrinklePoints) {
        // The positions are copied into the activity's own list, which the adapter reads, before
        // it is notified, so the new tab count and titles take effect.
        this.positions.clear();
        this.positions.addAll(positions);
        if (navigatorAdapter != null) { //加载标签页
            navigatorAdapter.notifyDataSetChanged();
        }
        this.originalBitmap = originalBitmap;

        // SKIN_ORIGINAL is always last in the list from DefectDataCollector, so more than one
        // entry means at least one detected part.
        if (positions.size() > 1){
            // The layers receive coordinates only for a valid photo, together with its width and
            // height. Otherwise they keep no new data.
            if (BitmapUtil.isValid(originalBitmap)) {
                acneLayer.setRects(acneRects,originalBitmap.getWidth(), originalBitmap.getHeight());
                fleckLayer.setRects(fleckRects,originalBitmap.getWidth(),originalBitmap.getHeight());
                blackHeadLayer.setPoints(blackHeadPoints,originalBitmap.getWidth(),originalBitmap.getHeight());
                wrinkleLayer.setPoints(wrinklePoints,originalBitmap.getWidth(),originalBitmap.getHeight());
                blackEyeLayer.setPoints(blackEyePoints,originalBitmap.getWidth(),originalBitmap.getHeight());
            }
            // Only the first tab's layer is added here. For example, [BLACK_EYE, ACE,
            // SKIN_ORIGINAL] first shows the dark circle layer.
            DefectPartPosition part = positions.get(0);
            switch (part) {
                case ACE:
                    makeupView.addLayer("LAYER_TAG_ACE",acneLayer);
                    break;
                case FLECK:
                    makeupView.addLayer("LAYER_TAG_FLECK",fleckLayer);
                    break;
                case BLACK_HEAD:
                    makeupView.addLayer("LAYER_TAG_BLACK_HEAD",blackHeadLayer);
                    break;
                case WRINKLE:
                    makeupView.addLayer("LAYER_TAG_WRINKE", wrinkleLayer);
                    break;
                case BLACK_EYE:
                    makeupView.addLayer("LAYER_TAG_BLACK_EYE",blackEyeLayer);
                    break;
                case SKIN_ORIGINAL:
                    break;
            }
        }
        // This runs even when SKIN_ORIGINAL is the only tab, so the plain photo still appears.
        makeupView.setBitmap(originalBitmap, true);
    }
}
