/*
 * Shows the tool bar of the photo save screen, with cancel, save, voice, share and, in China, a
 * face-analysis assistant button, and forwards taps and hardware keys to a SaveToolListener. On
 * view creation it picks a white or black theme from the shape of the captured photo in
 * ShareSession and styles the buttons and the save icon level from it. Setters called by the host
 * store voice state before the view exists and update the widgets after it does.
 */
package com.lanredor.makeupselfie.save;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.dialog.AnchoredPopup;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.modular.router.AssistantModuleRouter;
import com.lanredor.makeupcore.widget.text.MagicTextView;
import com.lanredor.makeupselfie.save.stats.SaveEvents;
import com.bratavel.app.BlinkHub;

public class SaveToolFragment extends BaseDialogFragment implements View.OnClickListener {
  private SaveToolListener listener;
  /**
   * Voice state and visibility are kept in fields so values set before onViewCreated are applied
   * when the widgets are first set up.
   */
  private boolean voiceOn = true;
  private boolean voiceVisible = true;
  /**
   * True selects white icons and white stroked text. Set in onViewCreated and read by every
   * drawable and icon-level choice, so anything before that sees the default true.
   */
  private boolean whiteTheme = true;
  private MagicTextView voiceText;
  private ImageView levelImage;
  private MagicTextView assistantText;

  public static SaveToolFragment newInstance() {
    return new SaveToolFragment();
  }

  /**
   * Shows a popup above the assistant button when that button is visible and
   * AssistantModuleRouter.isExperienceAIAssistant() is false. Returns false only without an
   * activity; otherwise true whether or not a popup was shown.
   */
  private boolean showAssistantPopupIfNeeded() {
    if (getActivity() == null) return false;
    if (assistantText.getVisibility() == View.VISIBLE && !AssistantModuleRouter.isExperienceAIAssistant()) {
      new AnchoredPopup.Builder(getActivity())
          .setLayoutRes(BlinkHub.layout.selfie_camera_facial_analysis_guide_popup)
          .setDirection(1)
          .setRepeatCount(3)
          .build()
          .showAbove(assistantText);
    }
    return true;
  }

  private void updateThemeFromBitmap() {
    Bitmap photoBitmap = ShareSession.getInstance().getPhotoBitmap();
    if (BitmapUtil.isAvailable(photoBitmap)) {
      // Height over width of the photo. A 1080x1920 photo gives 1.78, above 4/3, so white theme;
      // 1080x1440 gives exactly 1.33, not above, so black theme.
      float wh= photoBitmap.getHeight() * (1.0f) / photoBitmap.getWidth();
      whiteTheme = wh > 4f / 3;
    } else {
      // With no usable photo the white theme is the fallback.
      whiteTheme = true;
    }
  }

  private void applyAssistantDrawable() {
    int assistantDrawable = whiteTheme ? BlinkHub.drawable.selfie_camera_save_facial_analysis_white_sel
        : BlinkHub.drawable.selfie_camera_save_facial_analysis_black_sel;
    assistantText.setCompoundDrawablesWithIntrinsicBounds(0, assistantDrawable, 0, 0);
  }

  /**
   * Picks one of four icons: open or closed by the argument, white or plain by whiteTheme.
   */
  private void applyVoiceDrawable(boolean voiceOn) {
    int voiceDrawable;
    if (voiceOn) {
      voiceDrawable = whiteTheme ? BlinkHub.drawable.selfie_camera_save_voi_open_white_sel : BlinkHub.drawable.selfie_camera_save_voi_open_sel;
    } else {
      voiceDrawable = whiteTheme ? BlinkHub.drawable.selfie_camera_save_voi_close_white_sel : BlinkHub.drawable.selfie_camera_save_voi_close_sel;
    }
    voiceText.setCompoundDrawablesWithIntrinsicBounds(0, voiceDrawable, 0, 0);
  }

  public void setListener(SaveToolListener listener) {
    this.listener = listener;
  }

  public void setVoiceVisible(boolean voiceVisible) {
    this.voiceVisible = voiceVisible;
    final MagicTextView voiceView = voiceText;
    if (voiceView == null) return;
    voiceView.setVisibility(this.voiceVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * Camera, enter, headset hook, D-pad center and both volume keys count as a save press. Down and
   * up are both consumed so the system does not act on them, but save fires only on ACTION_UP and
   * not when MTBaseActivity.isFastClick(500L) returns true. Other keys return false for the caller
   * to handle.
   */
  public boolean handleKeyEvent(KeyEvent keyEvent) {
    int keyCode = keyEvent.getKeyCode();
    switch (keyCode) {
      case KeyEvent.KEYCODE_CAMERA:
      case KeyEvent.KEYCODE_ENTER:
      case KeyEvent.KEYCODE_HEADSETHOOK:
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
          if (MTBaseActivity.isFastClick(500L)) return true;
          if (listener != null) listener.onSaveClick();
        }
        return true;
      default:
        return false;
    }
  }

  public void setVoiceOn(boolean voiceOn) {
    this.voiceOn = voiceOn;
    final MagicTextView voiceView = this.voiceText;
    if (voiceView == null) return;
    applyVoiceDrawable(this.voiceOn);
  }

  /**
   * Not stored: before the view exists this does nothing, and onViewCreated sets the initial
   * visibility from the region check.
   */
  public void setAssistantVisible(boolean assistantVisible) {
    final MagicTextView assistantView = assistantText;
    if (assistantView == null) return;
    assistantView.setVisibility(assistantVisible ? View.VISIBLE : View.GONE);
  }

  public void setSaveIconState(boolean isSave) {
    final ImageView levelView = levelImage;
    if (levelView == null) return;
    // Levels: 0 white unsaved, 1 black unsaved, 2 white saved, 3 black saved; onViewCreated starts
    // at 0 or 1 to match.
    levelView.setImageLevel(isSave ? (whiteTheme ? 2 : 3) : (whiteTheme ? 0 : 1));
  }

  @Override public void onClick(View v) {
    // Taps within the isRapidRepeat(500) window are dropped before dispatch.
    if (isRapidRepeat(500)) return;
    int id = v.getId();
    if (id == BlinkHub.id.selfie_camera_share_cancel_iv) {
      if (listener != null) listener.onCancelClick();
    } else if (id == BlinkHub.id.selfie_camera_share_save_iv) {
      if (listener != null) listener.onSaveClick();
    } else if (id == BlinkHub.id.selfie_camera_share_voice_iv) {
      if (listener != null) listener.onVoiceClick();
    } else if (id == BlinkHub.id.selfie_camera_share_share_iv) {
      if (listener != null) listener.onShareClick();
    } else if(id == BlinkHub.id.selfie_camera_assistant_tv){
      if(listener != null) {
        // Opens the assistant home through the router, not the listener; the face-analysis event
        // is logged even when no listener is set.
        AssistantModuleRouter.startAssistantHome(getActivity(), "美妆自拍", -1);
      }
      SaveEvents.FaceAnalysisEvents.logFaceAnalysisShow();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(BlinkHub.layout.selfie_camera_save_tool_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Must run first: the drawables and styling below all read whiteTheme.
    updateThemeFromBitmap();

    levelImage = view.findViewById(BlinkHub.id.selfie_camera_share_save_iv);
    levelImage.setOnClickListener(this);

    voiceText = view.findViewById(BlinkHub.id.selfie_camera_share_voice_iv);
    voiceText.setOnClickListener(this);
    // Reapplies a visibility set before the view existed, now that voiceText is assigned.
    setVoiceVisible(this.voiceVisible);
    applyVoiceDrawable(voiceOn);


    MagicTextView cancelTextView = view.findViewById(BlinkHub.id.selfie_camera_share_cancel_iv);
    cancelTextView.setOnClickListener(this);
    MagicTextView shareTextView = view.findViewById(BlinkHub.id.selfie_camera_share_share_iv);
    shareTextView.setOnClickListener(this);

    assistantText = view.findViewById(BlinkHub.id.selfie_camera_assistant_tv);
    // Only when LocationUtils.isChina() is true is the button shown and clickable; otherwise it
    // stays gone and no popup appears.
    if (LocationUtils.isChina())  {
      assistantText.setVisibility(View.VISIBLE);
      applyAssistantDrawable();
      assistantText.setOnClickListener(this);
    } else  {
      assistantText.setVisibility(View.GONE);
    }

    if (whiteTheme) {
      cancelTextView.setCompoundDrawablesWithIntrinsicBounds(0, BlinkHub.drawable.selfie_camera_save_back_white_sel, 0, 0);
      cancelTextView.setShowStroke(true);
      cancelTextView.setTextColor(getResources().getColor(BlinkHub.color.white));
      assistantText.setShowStroke(true);
      assistantText.setTextColor(getResources().getColor(BlinkHub.color.white));
      shareTextView.setCompoundDrawablesWithIntrinsicBounds(0, BlinkHub.drawable.selfie_camera_save_share_white_sel, 0, 0);
      shareTextView.setShowStroke(true);
      shareTextView.setTextColor(getResources().getColor(BlinkHub.color.white));
      voiceText.setShowStroke(true);
      voiceText.setTextColor(getResources().getColor(BlinkHub.color.white));
      levelImage.setImageLevel(0);
    } else {
      cancelTextView.setCompoundDrawablesWithIntrinsicBounds(0, BlinkHub.drawable.selfie_camera_save_back_sel, 0, 0);
      cancelTextView.setShowStroke(false);
      cancelTextView.setTextColor(getResources().getColor(BlinkHub.color.black));
      assistantText.setShowStroke(false);
      assistantText.setTextColor(getResources().getColor(BlinkHub.color.black));
      shareTextView.setShowStroke(false);
      shareTextView.setCompoundDrawablesWithIntrinsicBounds(0, BlinkHub.drawable.selfie_camera_save_share_sel, 0, 0);
      shareTextView.setTextColor(getResources().getColor(BlinkHub.color.black));
      voiceText.setShowStroke(false);
      voiceText.setTextColor(getResources().getColor(BlinkHub.color.black));
      levelImage.setImageLevel(1);
    }
    // Runs last, once the assistant button's visibility is final, since the popup depends on it.
    showAssistantPopupIfNeeded();
  }

  public interface SaveToolListener {

    void onCancelClick();


    void onSaveClick();


    void onVoiceClick();

    void onShareClick();
  }
}
