/*
 * Share panel content that embeds a report fragment and the current user's avatar and name.
 * Arguments written by newInstance choose between a skin report and a report head fragment at a
 * given position. onViewCreated reads them back and places the chosen fragment into the report
 * container through the child fragment manager. It then fills the user header if someone is signed
 * in.
 */
package com.lanredor.makeupassistant.share.content;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.makeupassistant.report.BaseReportFragment;
import com.lanredor.makeupassistant.report.result.ReportHeadFragment;
import com.lanredor.makeupassistant.report.skin.SkinReportFragment;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupcore.bean.AccountUser;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.glide.transform.ImageTransformation;
import com.bratavel.app.BlinkHub;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class ReportShareFragment extends ShareContentFragment {

    /**
     * Both values travel in the arguments bundle so they survive fragment recreation, and
     * onViewCreated reads them back with the same keys.
     */
    public static ReportShareFragment newInstance(int position, boolean isSkinReport) {
        ReportShareFragment fragment = new ReportShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("isSkinReport", isSkinReport);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return BlinkHub.layout.share_report_content_fragment;
    }

    @Override
    protected int getContentId() {
        return BlinkHub.id.share_report_content_ll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // These defaults apply only when there are no arguments at all; with arguments but a
        // missing key, Bundle returns 0 and false instead.
        int position = -1;
        boolean isSkinReport = true; //是否为皮肤测试报告
        if (args != null) {
            position = args.getInt("position");
            isSkinReport = args.getBoolean("isSkinReport");
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        BaseReportFragment fragmentTemplate = isSkinReport ? SkinReportFragment.newInstance(position) : ReportHeadFragment.newInstanceAtPosition(position);
        ft.replace(BlinkHub.id.assistant_report_fragment, fragmentTemplate, "e");
        // Allowing state loss lets the commit run even after the host's state was saved, at the
        // cost that the replacement may not be restored.
        ft.commitAllowingStateLoss();

        TextView bottomTv = view.findViewById(BlinkHub.id.share_content_bottom_tv);
        bottomTv.setTextColor(Color.BLACK);

        // 用户信息
        AccountUser user = AccountManager.getCurrentUser();
        // Without a signed-in user, the avatar and name views keep their layout defaults.
        if (user == null) return;
        ImageView headerIv = view.findViewById(BlinkHub.id.share_report_user_pic_iv);

        String headUrl = user.getAvatar();
        ImageRequestOptions options = PlaceholderOptions.placeholderSquare(BlinkHub.drawable.share_default_logo).transform(new ImageTransformation());
        ImageLoader.of(headerIv).load((Object) headUrl, options);

        String userName = user.getName();
        TextView nameTv = view.findViewById(BlinkHub.id.share_report_user_name_tv);
        nameTv.setText(userName + "的面部检测");

    }
}
