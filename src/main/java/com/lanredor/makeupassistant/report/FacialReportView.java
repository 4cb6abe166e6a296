/*
 * Fills a facial report card found inside a given parent view. The constructor looks up the child
 * views, wires the explain button and shows the current account's avatar and name. bind later
 * pushes a FacialReportBean's id, face-part tags, skin colour level, skin type and dimension data
 * into those views, and it can be called again with a new report. Explain clicks are forwarded to
 * whichever ExplainClickListener is set, so the listener may be set before or after construction.
 */
package com.lanredor.makeupassistant.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupassistant.bean.result.FacialReportBean;
import com.lanredor.makeupassistant.report.widget.SkinColorBubble;
import com.lanredor.makeupassistant.share.widget.MultidimensionalView;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.bean.AccountUser;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.glide.transform.ImageTransformation;
import com.lanredor.makeupcore.widget.CircleImageView;
import com.lanredor.makeupcore.widget.IconFontView;
import com.bratavel.app.BlinkHub;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import com.lanredor.makeupcore.glide.ImageRequestOptions;

public class FacialReportView {

    /**
     * Placeholder and transformation used for the avatar load.
     */
    private ImageRequestOptions avatarRequest;
    private CircleImageView avatarView;
    private TextView reportIdView;
    private TextView nameView;
    private TagFlowLayout partLayout;
    private SkinColorBubble skinColorBubble;
    private ImageView skinTypeIcon;
    private TextView skinTypeText;
    private MultidimensionalView dimensionView;
    private Context context;
    /**
     * Read at click time, so setExplainListener can be called after construction; while it is
     * null, clicks do nothing.
     */
    private ExplainClickListener explainListener;

    public interface ExplainClickListener {

        void onExplain();
    }

    public FacialReportView(final Context context, View parentView) {
        this.context = context;
        final FacialReportView thiz = this;
        avatarRequest = PlaceholderOptions.placeholderSquare(BlinkHub.drawable.btn_header_default)
                .transform(new ImageTransformation());
        avatarView = parentView.findViewById(BlinkHub.id.assistant_facial_report_user_thumbnail_civ);
        nameView = parentView.findViewById(BlinkHub.id.assistant_facial_report_user_name_tv);
        reportIdView = parentView.findViewById(BlinkHub.id.assistant_facial_report_user_report_tv);
        partLayout = parentView.findViewById(BlinkHub.id.assistant_facial_report_part_tfl);
        skinColorBubble = parentView.findViewById(BlinkHub.id.assistant_facial_report_skin_color_skb);
        skinTypeIcon = parentView.findViewById(BlinkHub.id.assistant_facial_report_skin_type_iv);
        skinTypeText = parentView.findViewById(BlinkHub.id.assistant_facial_report_skin_type_tv);
        dimensionView = parentView.findViewById(BlinkHub.id.assistant_facial_report_analysis_dimension_view);
        parentView.findViewById(BlinkHub.id.assistant_facial_report_analysis_explain_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that MTBaseActivity.isFastClick flags, with 300L as its argument, are
                // dropped, so quick repeated taps don't each fire onExplain.
                if (MTBaseActivity.isFastClick(300L)) {
                    return;
                }
                if (null != thiz.explainListener) {
                    thiz.explainListener.onExplain();
                }
            }
        });
        // The avatar and name come from the account that is current at construction. With no user,
        // the views keep their layout defaults and are not refreshed later.
        AccountUser user = AccountManager.getCurrentUser();
        if (null != user) {
            ImageLoader.of(avatarView).load((Object) user.getAvatar(), avatarRequest);
            nameView.setText(user.getName());
        }
    }

    /**
     * A null report is ignored and leaves the card as it was.
     */
    public void bind(FacialReportBean report) {
        if (null == report) {
            return;
        }
        reportIdView.setText(report.getReportId());
        List<String> parts = report.getFacialPart();
        // Without part texts, five empty strings still produce five tags, so the five icons appear
        // with blank labels.
        if (null == parts) {
            parts = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                parts.add("");
            }
        }
        final FacialReportView thiz = this;
        partLayout.setAdapter(new TagAdapter<String>(parts) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(thiz.context).
                        inflate(BlinkHub.layout.assistant_facial_report_facial_item, thiz.partLayout, false);
                TextView partTextView = layout.findViewById(BlinkHub.id.assistant_facial_report_face_tv);
                IconFontView iconFontView = layout.findViewById(BlinkHub.id.assistant_facial_report_face_ifv);
                partTextView.setText(s);
                int resId;
                // The icon follows the tag's index, not its text. Indexes 0 to 4 get the face,
                // eye, eyebrow, nose and lips icons, so the bean's list must keep that order. Any
                // later index gets a tag with no icon.
                switch (position) {
                    case 0:
                        resId = (BlinkHub.string.icon_assistant_facial_report_face);
                        break;
                    case 1:
                        resId = (BlinkHub.string.icon_assistant_facial_report_eye);
                        break;
                    case 2:
                        resId = (BlinkHub.string.icon_assistant_facial_report_eyebrow);
                        break;
                    case 3:
                        resId =(BlinkHub.string.icon_assistant_facial_report_nose);
                        break;
                    case 4:
                        resId = (BlinkHub.string.icon_assistant_facial_report_lips);
                        break;
                    default:
                        return layout;
                }
                iconFontView.setText(ResourceUtils.getString(resId));
                return layout;
            }
        });

        // The bubble receives the report level minus one, so a report level of 1 becomes 0.
        skinColorBubble.setSkinColorLevel(report.getSkinLevel() - 1);
        String skinType = report.getSkinType();
        // Only the four listed type strings change the text and icon, each showing the same string
        // with its own drawable. An empty or unlisted value leaves both as they were.
        if (!TextUtils.isEmpty(skinType)) {
            switch (skinType) {
                case "油性":
                    skinTypeText.setText("油性");
                    skinTypeIcon.setImageResource(BlinkHub.drawable.assisatant_facial_report_skin_oily_icon);
                    break;
                case "混合性":
                    skinTypeText.setText("混合性");
                    skinTypeIcon.setImageResource(BlinkHub.drawable.assisatant_facial_report_skin_mix_icon);
                    break;
                case "干性":
                    skinTypeText.setText("干性");
                    skinTypeIcon.setImageResource(BlinkHub.drawable.assisatant_facial_report_skin_dry_icon);
                    break;
                case "中性":
                    skinTypeText.setText("中性");
                    skinTypeIcon.setImageResource(BlinkHub.drawable.assisatant_facial_report_skin_neutral_icon);
                    break;
                default:
                    break;
            }
        }
        // Dimension data is passed on whether or not the skin type matched.
        dimensionView.setData(report.getDimensionData());
    }

    public void setExplainListener(ExplainClickListener listener) {
        explainListener = listener;
    }
}
