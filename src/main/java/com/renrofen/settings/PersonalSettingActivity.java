/*
 * Runs a two-step profile form, picking a gender and then a skin tone, and stores both in
 * MakeupEditorPref. initView restores stored choices. onClick routes the navigation buttons and
 * passes every other registered click to onViewClicked. showNext and showLast swap which step's
 * views are visible. UNKNOW and skillSelected hold the current picks, while ENABLE_MEXT_BUTTON and
 * ENABLE_SKIN_BUTTON record whether each pick exists and gate the next and submit buttons. Only
 * submit writes the picks back; skip and the back key leave stored values as they were.
 */
package com.renrofen.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.bratavel.app.MakeupEditorPref;

public class PersonalSettingActivity extends MTBaseActivity implements View.OnClickListener {

    /**
     * True once a gender is known, either loaded in initView or picked in onViewClicked; it
     * controls whether the next button shows and is enabled.
     */
    private boolean ENABLE_MEXT_BUTTON = false;
    /**
     * True once a skin tone is known; together with ENABLE_MEXT_BUTTON it decides when
     * onViewClicked enables submit.
     */
    private boolean ENABLE_SKIN_BUTTON = false;
    /**
     * Gender codes as read from MakeupEditorPref.getPersonalSettingSex(): 1 man, 2 woman. UNKNOW holds the current
     * choice, with 0 meaning none picked, and is what submit saves.
     */
    private final int MAN_TYPE = 1;
    private final int WOMAN_TYPE = 2;
    private int UNKNOW = 0;

    private ViewGroup skinLayout;
    private LinearLayout RGsEX;
    private AppCompatButton btnSubmit;
    private AppCompatButton btnNext;
    private AppCompatImageView ivFairChecked;
    private AppCompatImageView ivCreamChecked;
    private AppCompatImageView ivGoldenChecked;
    private AppCompatImageView ivTanChecked;
    private AppCompatImageView ivBronzeChecked;
    private AppCompatImageView ivMahoganyChecked;
    private AppCompatTextView tvBgMale;
    private AppCompatTextView tvBgFemale;
    private AppCompatTextView btnSkip;
    private AppCompatTextView tvwLast;

    /**
     * Skin values as stored in prefs. Each maps to one check-mark view whose name differs from the
     * value: Fair to fair, Light to cream, Medium to golden, Olive to tan, Brown to bronze, Dark
     * to mahogany.
     */
    private final String Fair = "Fair";
    private final String skinLight = "Light";
    private final String skinMedium = "Medium";
    private final String skinOlive = "Olive";
    private final String skinBrown = "Brown";
    private final String skinDark = "Dark";

    /**
     * Current skin pick. An empty string means none, and initView replaces it with the stored
     * value.
     */
    private String skillSelected = "";

    /**
     * Looks up views and registers this activity on every clickable row. It then restores the
     * stored gender and skin, so the screen opens with them shown and the buttons enabled to
     * match.
     */
    private void initView() {
        tvBgMale = findViewById(R.id.tv_bg_male);
        tvBgFemale = findViewById(R.id.tv_bg_female);
        ivFairChecked = findViewById(R.id.iv_fair_checked);
        ivCreamChecked = findViewById(R.id.iv_cream_checked);
        ivGoldenChecked = findViewById(R.id.iv_golden_checked);
        ivTanChecked = findViewById(R.id.iv_tan_checked);
        ivBronzeChecked = findViewById(R.id.iv_bronze_checked);
        ivMahoganyChecked = findViewById(R.id.iv_mahogany_checked);

        // Holds the view id of the stored gender button, or 0 when none is stored.
        int genderType = 0;

        NotchScreenCompat.applyFullscreenFlags(getWindow());
        NotchScreenCompat.applyNotchTopMargin(findViewById(R.id.personal_setting_title_tv));

        btnSkip = findViewById(R.id.skip_tv);
        btnSkip.setOnClickListener(this);
        btnSubmit = findViewById(R.id.setting_personal_submit_btn);
        btnSubmit.setOnClickListener(this);
        btnNext = findViewById(R.id.setting_personal_next_btn);
        btnNext.setOnClickListener(this);
        tvwLast = findViewById(R.id.last_step_tv);
        tvwLast.setOnClickListener(this);
        skinLayout = findViewById(R.id.skin_ll);
        RGsEX = findViewById(R.id.layout_gender);
        findViewById(R.id.tv_bg_female).setOnClickListener(this);
        findViewById(R.id.tv_bg_male).setOnClickListener(this);
        findViewById(R.id.layout_fair).setOnClickListener(this);
        findViewById(R.id.layout_cream).setOnClickListener(this);
        findViewById(R.id.layout_golden).setOnClickListener(this);
        findViewById(R.id.layout_tan).setOnClickListener(this);
        findViewById(R.id.layout_bronze).setOnClickListener(this);
        findViewById(R.id.layout_mahogany).setOnClickListener(this);

        // Any stored value other than 1 or 2, including 0, falls to the else branch and leaves no
        // gender chosen. Example: a stored 2 gives genderType tv_bg_female, UNKNOW 2 and an
        // enabled next button.
        if (MakeupEditorPref.getPersonalSettingSex() == MAN_TYPE) {
            ENABLE_MEXT_BUTTON = true;
            genderType = R.id.tv_bg_male;
            UNKNOW = 1;
        } else if (MakeupEditorPref.getPersonalSettingSex() == WOMAN_TYPE) {
            ENABLE_MEXT_BUTTON = true;
            genderType = R.id.tv_bg_female;
            UNKNOW = 2;
        } else {
            ENABLE_MEXT_BUTTON = false;
            UNKNOW = 0;
        }

        // The chosen button always gets the gender_vector_bg_male drawable with white text, and
        // the other gets gender_vector_bg_female with black. So the drawables mark selected versus
        // unselected rather than the gender, and onViewClicked applies the same pairing.
        if (ENABLE_MEXT_BUTTON) {
            if (genderType == R.id.tv_bg_female) {
                tvBgFemale.setBackgroundResource(R.drawable.gender_vector_bg_male);
                tvBgMale.setBackgroundResource(R.drawable.gender_vector_bg_female);
                tvBgFemale.setTextColor(getResources().getColor(R.color.white));
                tvBgMale.setTextColor(getResources().getColor(R.color.black));
            } else {
                tvBgMale.setBackgroundResource(R.drawable.gender_vector_bg_male);
                tvBgFemale.setBackgroundResource(R.drawable.gender_vector_bg_female);
                tvBgMale.setTextColor(getResources().getColor(R.color.white));
                tvBgFemale.setTextColor(getResources().getColor(R.color.black));
            }
        }

        skillSelected = MakeupEditorPref.getPersonalSettingSkin();

        // An empty stored value leaves submit disabled. A non-empty value enables it even if it
        // matches none of the six names, in which case no check mark is changed.
        if (!TextUtils.isEmpty(skillSelected)) {
            ENABLE_SKIN_BUTTON = true;
            if (skillSelected.equals(Fair)) {
                ivFairChecked.setVisibility(View.VISIBLE);
                ivCreamChecked.setVisibility(View.GONE);
                ivGoldenChecked.setVisibility(View.GONE);
                ivTanChecked.setVisibility(View.GONE);
                ivBronzeChecked.setVisibility(View.GONE);
                ivMahoganyChecked.setVisibility(View.GONE);
            } else if (skillSelected.equals(skinLight)) {
                ivFairChecked.setVisibility(View.GONE);
                ivCreamChecked.setVisibility(View.VISIBLE);
                ivGoldenChecked.setVisibility(View.GONE);
                ivTanChecked.setVisibility(View.GONE);
                ivBronzeChecked.setVisibility(View.GONE);
                ivMahoganyChecked.setVisibility(View.GONE);
            } else if (skillSelected.equals(skinMedium)) {
                ivFairChecked.setVisibility(View.GONE);
                ivCreamChecked.setVisibility(View.GONE);
                ivGoldenChecked.setVisibility(View.VISIBLE);
                ivTanChecked.setVisibility(View.GONE);
                ivBronzeChecked.setVisibility(View.GONE);
                ivMahoganyChecked.setVisibility(View.GONE);
            } else if (skillSelected.equals(skinOlive)) {
                ivFairChecked.setVisibility(View.GONE);
                ivCreamChecked.setVisibility(View.GONE);
                ivGoldenChecked.setVisibility(View.GONE);
                ivTanChecked.setVisibility(View.VISIBLE);
                ivBronzeChecked.setVisibility(View.GONE);
                ivMahoganyChecked.setVisibility(View.GONE);
            } else if (skillSelected.equals(skinBrown)) {
                ivFairChecked.setVisibility(View.GONE);
                ivCreamChecked.setVisibility(View.GONE);
                ivGoldenChecked.setVisibility(View.GONE);
                ivTanChecked.setVisibility(View.GONE);
                ivBronzeChecked.setVisibility(View.VISIBLE);
                ivMahoganyChecked.setVisibility(View.GONE);
            } else if (skillSelected.equals(skinDark)) {
                ivFairChecked.setVisibility(View.GONE);
                ivCreamChecked.setVisibility(View.GONE);
                ivGoldenChecked.setVisibility(View.GONE);
                ivTanChecked.setVisibility(View.GONE);
                ivBronzeChecked.setVisibility(View.GONE);
                ivMahoganyChecked.setVisibility(View.VISIBLE);
            }
        }

        // At this point submit depends only on a stored skin, not on a gender; onViewClicked later
        // requires both before it enables submit.
        btnNext.setVisibility(ENABLE_MEXT_BUTTON ? View.VISIBLE : View.GONE);
        btnNext.setEnabled(ENABLE_MEXT_BUTTON);
        btnSubmit.setEnabled(ENABLE_SKIN_BUTTON);
    }

    /**
     * Returns to the gender step: the gender row, next and skip show, while the skin list, submit
     * and the last-step link hide.
     */
    private void showLast() {
        btnNext.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.GONE);
        tvwLast.setVisibility(View.GONE);
        skinLayout.setVisibility(View.GONE);
        RGsEX.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.VISIBLE);
    }

    /**
     * Moves to the skin step. Next becomes INVISIBLE rather than GONE, so it keeps its place in
     * the layout, and the gender row and skip are removed.
     */
    private void showNext() {
        btnNext.setVisibility(View.INVISIBLE);
        btnNext.setEnabled(ENABLE_MEXT_BUTTON);
        btnSubmit.setVisibility(View.VISIBLE);
        tvwLast.setVisibility(View.VISIBLE);
        skinLayout.setVisibility(View.VISIBLE);
        RGsEX.setVisibility(View.GONE);
        btnSkip.setVisibility(View.GONE);
    }

    /**
     * Saves UNKNOW and skillSelected as they stand and closes. UNKNOW is 0 and skillSelected is
     * empty when nothing was picked for that step.
     */
    private void submit() {
        MakeupEditorPref.personalSettingSex(UNKNOW);
        MakeupEditorPref.personalSettingSkill(skillSelected);
        finish();
    }

    /**
     * Skip, submit, next and last-step are handled here; the gender buttons and the six skin rows
     * fall through to onViewClicked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.skip_tv) {
            finish();
        } else if (id == R.id.setting_personal_submit_btn) {
            submit();
        } else if (id == R.id.setting_personal_next_btn) {
            showNext();
        } else if (id == R.id.last_step_tv) {
            showLast();
        } else {
            onViewClicked(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_personal_activity_new);
        initView();
    }

    /**
     * Back closes the screen with the slide-down transition and returns true, so the default back
     * handling does not also run; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ActivityTransitions.finishSlideDown(this);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A gender pick restyles both gender buttons, stores code 1 or 2 in UNKNOW and shows next. A
     * skin pick stores the tone name, shows only that row's check mark and hides next, which
     * belongs to the gender step.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_bg_female) {
            tvBgFemale.setBackgroundResource(R.drawable.gender_vector_bg_male);
            tvBgMale.setBackgroundResource(R.drawable.gender_vector_bg_female);
            tvBgFemale.setTextColor(getResources().getColor(R.color.white));
            tvBgMale.setTextColor(getResources().getColor(R.color.black));

            ENABLE_MEXT_BUTTON = true;
            UNKNOW = 2;
            btnNext.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_bg_male) {
            tvBgMale.setBackgroundResource(R.drawable.gender_vector_bg_male);
            tvBgFemale.setBackgroundResource(R.drawable.gender_vector_bg_female);
            tvBgMale.setTextColor(getResources().getColor(R.color.white));
            tvBgFemale.setTextColor(getResources().getColor(R.color.black));

            ENABLE_MEXT_BUTTON = true;
            UNKNOW = 1;
            btnNext.setVisibility(View.VISIBLE);
        } else if (id == R.id.layout_fair) {
            ENABLE_SKIN_BUTTON = true;
            skillSelected = Fair;
            ivFairChecked.setVisibility(View.VISIBLE);
            ivCreamChecked.setVisibility(View.GONE);
            ivGoldenChecked.setVisibility(View.GONE);
            ivTanChecked.setVisibility(View.GONE);
            ivBronzeChecked.setVisibility(View.GONE);
            ivMahoganyChecked.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        } else if (id == R.id.layout_cream) {
            ENABLE_SKIN_BUTTON = true;
            skillSelected = skinLight;
            ivFairChecked.setVisibility(View.GONE);
            ivCreamChecked.setVisibility(View.VISIBLE);
            ivGoldenChecked.setVisibility(View.GONE);
            ivTanChecked.setVisibility(View.GONE);
            ivBronzeChecked.setVisibility(View.GONE);
            ivMahoganyChecked.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        } else if (id == R.id.layout_golden) {
            ENABLE_SKIN_BUTTON = true;
            skillSelected = skinMedium;
            ivFairChecked.setVisibility(View.GONE);
            ivCreamChecked.setVisibility(View.GONE);
            ivGoldenChecked.setVisibility(View.VISIBLE);
            ivTanChecked.setVisibility(View.GONE);
            ivBronzeChecked.setVisibility(View.GONE);
            ivMahoganyChecked.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        } else if (id == R.id.layout_tan) {
            ENABLE_SKIN_BUTTON = true;
            skillSelected = skinOlive;
            ivFairChecked.setVisibility(View.GONE);
            ivCreamChecked.setVisibility(View.GONE);
            ivGoldenChecked.setVisibility(View.GONE);
            ivTanChecked.setVisibility(View.VISIBLE);
            ivBronzeChecked.setVisibility(View.GONE);
            ivMahoganyChecked.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        } else if (id == R.id.layout_bronze) {
            ENABLE_SKIN_BUTTON = true;
            skillSelected = skinBrown;
            ivFairChecked.setVisibility(View.GONE);
            ivCreamChecked.setVisibility(View.GONE);
            ivGoldenChecked.setVisibility(View.GONE);
            ivTanChecked.setVisibility(View.GONE);
            ivBronzeChecked.setVisibility(View.VISIBLE);
            ivMahoganyChecked.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        } else if (id == R.id.layout_mahogany) {
            ENABLE_SKIN_BUTTON = true;
            skillSelected = skinDark;
            ivFairChecked.setVisibility(View.GONE);
            ivCreamChecked.setVisibility(View.GONE);
            ivGoldenChecked.setVisibility(View.GONE);
            ivTanChecked.setVisibility(View.GONE);
            ivBronzeChecked.setVisibility(View.GONE);
            ivMahoganyChecked.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
        }

        // These checks only ever enable and never disable, so a button stays enabled for the rest
        // of the screen's life. Example: tapping female and then the cream row sets UNKNOW 2 and
        // skillSelected "Light"; both flags are true, so submit is enabled.
        if (ENABLE_MEXT_BUTTON) {
            btnNext.setEnabled(true);
        }
        if (ENABLE_MEXT_BUTTON && ENABLE_SKIN_BUTTON) {
            btnSubmit.setEnabled(true);
        }
    }
}
