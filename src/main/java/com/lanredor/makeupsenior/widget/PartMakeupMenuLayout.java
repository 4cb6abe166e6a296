/*
 * Shows one control for a makeup part, chosen by part type: a mouth-type button, a preview of the
 * selected material, or a color icon. Per-part "initial" flags live on the PartType enum
 * constants. Those constants are process-wide, so the flags are shared by every instance, and each
 * constructor resets them all to true. Callers store makeupBean and colorMaterial through the
 * setters and then call updatePartVisibility, which reads them to pick and fill the visible
 * container. Click listeners are attached to the mouth button and to the material and color
 * containers.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartIdChecks;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.processing.ColorDrawableFactory;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.util.AppUtils;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class PartMakeupMenuLayout extends RelativeLayout {
    private ImageView makeupCoverIcon;
    /**
     * Titles shown in the material container for blusher positions 3 and 601 instead of the
     * material's own title.
     */
    private String blusherTypeText, blusherColorText;

    public enum PartType {
        MOUTH,
        BLUSHER,
        COLOR_EYEBROW,
        COLOR_EYELINER,
        COLOR_EYELASH,
        OTHER;

        /**
         * Mutable state on an enum constant: a write through any instance is seen by all. true
         * means the part shows its initial control (mouth button or color icon) rather than the
         * material preview.
         */
        boolean mIsInitial = true;
    }


    private FrameLayout mouthContainer;
    private RelativeLayout makeupContainer;
    private ImageView makeupIcon;
    private TextView makeupTitle;
    private Button mouthButton;
    private View blusherDisableCover, colorDisableCover;
    private RelativeLayout colorContainer;
    private ImageView colorIcon;

    /**
     * Half-transparent white overlay used as the mouth container's foreground while mouth mode is
     * disabled.
     */
    private ColorDrawable maskDrawable;

    /**
     * Holds the type from the most recent updatePartVisibility call.
     */
    private int currentType;
    private ThemeMakeupMaterial makeupBean, colorMaterial;
    private ImageRequestOptions transparentShape, defaultShape;

    public PartMakeupMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView =
                inflate(
                        context,
                        BlinkHub.layout.v3_beauty_makeup_type_layout,
                        this);
        mouthButton =
                rootView.findViewById(BlinkHub.id.v3_beauty_type_mouth_btn);
        mouthContainer =
                rootView.findViewById(BlinkHub.id.v3_beauty_type_mouth_fl);
        makeupContainer =
                rootView.findViewById(
                        BlinkHub.id.v3_beauty_part_makeup_cover_rl);
        makeupIcon =
                rootView.findViewById(BlinkHub.id.v3_beauty_part_makeup_iv);
        makeupTitle =
                rootView.findViewById(BlinkHub.id.v3_beauty_part_makeup_tv);
        blusherDisableCover =
                rootView.findViewById(
                        BlinkHub.id.v3_beauty_part_disable_cover);
        makeupCoverIcon =
                rootView.findViewById(
                        BlinkHub.id.v3_beauty_part_makeup_cover_iv);
        colorContainer =
                rootView.findViewById(BlinkHub.id.beauty_type_color_rl);
        colorIcon =
                rootView.findViewById(BlinkHub.id.beauty_type_color_civ);
        colorDisableCover =
                rootView.findViewById(
                        BlinkHub.id.beauty_type_color_disable_cover);
        maskDrawable =
                new ColorDrawable(
                        ContextCompat.getColor(context, BlinkHub.color.white50));
        transparentShape =
                PlaceholderOptions.placeholderSquare(
                        BlinkHub.drawable.v3_beauty_senior_transparent_shape);
        defaultShape =
                PlaceholderOptions.placeholderSquare(BlinkHub.drawable.beauty_color_default_shape);

        blusherColorText = getResources().getString(BlinkHub.string.beauty_show_blusher_color);
        blusherTypeText = getResources().getString(BlinkHub.string.beauty_show_blusher_type);
        // Resetting here means creating any new PartMakeupMenuLayout returns every part, in all
        // instances, to initial mode.
        PartType.MOUTH.mIsInitial = true;
        PartType.BLUSHER.mIsInitial = true;
        PartType.OTHER.mIsInitial = true;
        PartType.COLOR_EYEBROW.mIsInitial = true;
        PartType.COLOR_EYELASH.mIsInitial = true;
        PartType.COLOR_EYELINER.mIsInitial = true;
    }


    public final void setOnMouthClickListener(OnClickListener listener) {
        if (null == mouthButton) {
            return;
        }
        mouthButton.setOnClickListener(listener);
    }

    public final void setOnMakeupBeanClickListener(OnClickListener listener) {
        if (null == makeupContainer) {
            return;
        }
        makeupContainer.setOnClickListener(listener);
    }

    public final void setOnColorClickListener(OnClickListener listener) {
        if (null == colorContainer) {
            return;
        }
        colorContainer.setOnClickListener(listener);
    }


    /**
     * true makes part type 2 show the mouth-type button instead of the material preview.
     */
    public boolean getIsMouthMode() {
        return PartType.MOUTH.mIsInitial;
    }

    public void toggleMouthMode() {
        PartType.MOUTH.mIsInitial = !PartType.MOUTH.mIsInitial;
    }

    public boolean getIsBlusherMode() {
        return PartType.BLUSHER.mIsInitial;
    }

    public void toggleBlusherMode() {
        PartType.BLUSHER.mIsInitial = !PartType.BLUSHER.mIsInitial;
    }

    /**
     * Codes 4, 11 and 10 map to the COLOR_EYEBROW, COLOR_EYELASH and COLOR_EYELINER flags; any
     * other code counts as initial, so for example type 2 returns true.
     */
    public boolean isColorPartInitial(int type) {
        switch (type) {
            case 4: //眉毛
                return PartType.COLOR_EYEBROW.mIsInitial;

            case 11: //睫毛
                return PartType.COLOR_EYELASH.mIsInitial;

            case 10: //眼线
                return PartType.COLOR_EYELINER.mIsInitial;

            default:
                break;
        }
        return true;
    }

    /**
     * Codes other than 4, 11 and 10 are ignored and change no flag.
     */
    public void toggleColorPart(int partType) {
        switch (partType) {
            case 4: //眉毛
                PartType.COLOR_EYEBROW.mIsInitial = !PartType.COLOR_EYEBROW.mIsInitial;
                break;

            case 11: //睫毛
                PartType.COLOR_EYELASH.mIsInitial = !PartType.COLOR_EYELASH.mIsInitial;
                break;

            case 10: //眼线
                PartType.COLOR_EYELINER.mIsInitial = !PartType.COLOR_EYELINER.mIsInitial;
                break;

            default:
                break;
        }
    }


    /**
     * Disabling shows a cover view over the blusher area, while the mouth variant below uses a
     * foreground mask instead.
     */
    public void setBlusherModeEnable(boolean enable) {
        blusherDisableCover.setVisibility(enable ? GONE : VISIBLE);
    }

    /**
     * Only stores the material; the icon changes on the next loadColorIcon call, which
     * updatePartVisibility makes for color parts in initial mode.
     */
    public void setColorMaterial(ThemeMakeupMaterial bean) {
        this.colorMaterial = bean;
    }

    public void setMouthModeEnable(boolean enable) {
        mouthContainer.setForeground(enable ? null : maskDrawable);
    }

    public void setColorModeEnable(boolean enable) {
        colorDisableCover.setVisibility(enable ? GONE : VISIBLE);
    }

    /**
     * Only stores the material; it is drawn by the next updatePartVisibility or updateMaterialView
     * call.
     */
    public void setMakeupBean(ThemeMakeupMaterial bean) {
        this.makeupBean = bean;
    }

    /**
     * The native mouth type is matched against four MouthType values and drawn as the button's top
     * compound drawable; any other value returns early and keeps the current drawable.
     */
    public void setMouthType(int mouthType) {
        Drawable drawable = null;
        if (mouthType == MouthType.WATER.getNativeType()) {
            drawable =
                    getResources()
                            .getDrawable(BlinkHub.drawable.v3_beauty_part_mouth_water_bg_sel);
        } else if (mouthType == MouthType.MOIST.getNativeType()) {
            drawable =
                    getResources()
                            .getDrawable(BlinkHub.drawable.v3_beauty_part_mouth_moist_bg_sel);
        } else if (mouthType == MouthType.MATT.getNativeType()) {
            drawable =
                    getResources()
                            .getDrawable(BlinkHub.drawable.v3_beauty_part_mouth_matt_bg_sel);
        } else if (mouthType == MouthType.BIT.getNativeType()) {
            drawable =
                    getResources()
                            .getDrawable(BlinkHub.drawable.v3_beauty_part_mouth_bitelips_bg_sel);
        } else {
            return;
        }
        mouthButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * @param type 部位类型
     */
    public void updatePartVisibility(int type, long makeUpStatus) {
        // Types 601 and 3 always show the material preview, type 2 switches between mouth button
        // and preview, types 4, 11 and 10 switch between color icon and preview, and any other
        // type hides the whole layout.
        switch (type) {
            case 601:
            case 3: {
                setVisibility(VISIBLE);
                mouthContainer.setVisibility(GONE);
                makeupContainer.setVisibility(VISIBLE);
                colorContainer.setVisibility(GONE);
                updateMaterialView(makeupBean, type);
                break;
            }
            case 2: { //嘴部
                setVisibility(VISIBLE);
                colorContainer.setVisibility(GONE);
                // A negative makeUpStatus forces the mouth button even when mouth mode is off. The
                // button's drawable comes from the MakeupSeniorState value under key 201,
                // defaulting to 0, cast to int.
                if (getIsMouthMode() || makeUpStatus < 0) {
                    makeupContainer.setVisibility(GONE);
                    setMouthType((int) MakeupSeniorState.getInstance().getValue(201, 0L));
                    mouthContainer.setVisibility(VISIBLE);
                } else {
                    updateMaterialView(makeupBean, type);
                    makeupContainer.setVisibility(VISIBLE);
                    mouthContainer.setVisibility(GONE);
                }
                break;
            }
            case 4: //眉毛
            case 11: //睫毛
            case 10: //眼线
                setVisibility(VISIBLE);
                mouthContainer.setVisibility(GONE);
                // As for the mouth, a negative makeUpStatus forces the color icon regardless of
                // the part's flag.
                if (isColorPartInitial(type) || makeUpStatus < 0) {
                    makeupContainer.setVisibility(GONE);
                    colorContainer.setVisibility(VISIBLE);
                    loadColorIcon();
                } else {
                    updateMaterialView(makeupBean, type);
                    makeupContainer.setVisibility(VISIBLE);
                    colorContainer.setVisibility(GONE);
                }
                break;
            default: {
                setVisibility(GONE);
                break;
            }
        }
        // currentType is assigned only after the switch.
        currentType = type;
    }

    /**
     * @param bbHolderBean 预览图material
     * @param partType 部位
     * 更新UI
     */
    public void updateMaterialView(ThemeMakeupMaterial bbHolderBean, int partType) {
        // A null bean, an id of -1 or any download state other than FINISH shows the placeholder:
        // a light-gray cover, the centered "none" icon and a blusher title. blusherTypeText is
        // shown only for part 3 in blusher mode; every other case, for example part 4 with an
        // undownloaded bean, shows blusherColorText.
        if (bbHolderBean == null
                || bbHolderBean.getMaterialId() == -1
                || DownloadState.FINISH != DownloadStateHelper.getDownloadState(bbHolderBean)) {
            //默认效果
            makeupCoverIcon.setImageDrawable(ColorDrawableFactory.fromHexColor("#F7F7F7"));
            makeupIcon.setScaleType(ImageView.ScaleType.CENTER);
            int colora3a3a3 = getResources().getColor(BlinkHub.color.colora3a3a3);
            makeupIcon.setImageResource(BlinkHub.drawable.v3_beauty_senior_none_ic);
            if (3 == partType && getIsBlusherMode()) {
                makeupTitle.setText(blusherTypeText);
            } else {
                makeupTitle.setText(blusherColorText);
            }
        } else {
            // Downloaded thumbnails are stretched to fill the icon, unlike the centered
            // placeholder icon.
            makeupIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            // Special parts get a white cover. Others use the material's color, except positions
            // 601 and 3 in blusher mode, which use the placeholder light gray.
            if (PartIdChecks.isSpecialPart(partType)) {
                makeupCoverIcon.setImageDrawable(ColorDrawableFactory.fromHexColor("#FFFFFF"));
                getResources();
                int color98969c = BlinkHub.color.color98969c;
            } else {
                String color = bbHolderBean.getColor();
                if (601 == partType || 3 == partType) {
                    if (getIsBlusherMode()) {
                        //白色
                        color = "#F7F7F7";
                    }
                }
                makeupCoverIcon.setImageDrawable(ColorDrawableFactory.fromHexColor(color));
                getResources();
                int white = BlinkHub.color.white;
            }
            String thumbnail = bbHolderBean.getThumbnail();
            // Anything that is not a valid URL, an empty thumbnail included, is loaded as a path
            // under senior_materials/; there is no swatch fallback here.
            if (!URLUtil.isValidUrl(thumbnail)) {
                thumbnail = "senior_materials/" + thumbnail;
            }
            AppUtils.loadPhotoUri(thumbnail, makeupIcon);
            String title = "";
            // The title follows the material's native position rather than partType: 3 gives
            // blusherTypeText, 601 gives blusherColorText, and any other position gives the
            // material title or an empty string.
            if (bbHolderBean.getNativePosition() == 3 || bbHolderBean.getNativePosition() == 601) {
                if (3 == bbHolderBean.getNativePosition()) {
                    int colora3a3a3 = getResources().getColor(BlinkHub.color.colora3a3a3);
                    title = blusherTypeText;
                } else {
                    title = blusherColorText;
                }
            } else {
                if (!TextUtils.isEmpty(bbHolderBean.getTitle())) {
                    title = bbHolderBean.getTitle();
                }
                if (!TextUtils.isEmpty(title)) {

                } else {
                    title = "";
                }
            }
            makeupTitle.setText(title);
        }
    }


    /**
     * A null colorMaterial or an empty thumbnail leaves colorIcon showing whatever it last
     * displayed; a valid URL loads directly, anything else loads under senior_materials/.
     */
    public void loadColorIcon() {
        if (null != colorMaterial) {
            String thumbnail = colorMaterial.getThumbnail();
            if (!TextUtils.isEmpty(thumbnail)) {
                if (URLUtil.isValidUrl(thumbnail)) {
                    AppUtils.loadPhotoUri(thumbnail, colorIcon);
                } else if (TextUtils.isEmpty(thumbnail)) {
                    colorIcon.setImageDrawable(
                            ColorDrawableFactory.fromHexColor(colorMaterial.getColor()));
                } else {
                    AppUtils.loadPhotoUri("senior_materials/" + thumbnail, colorIcon);
                }
            }
        }
    }
}
