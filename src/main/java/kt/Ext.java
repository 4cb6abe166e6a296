/*
 * Offers static helpers for views and dialogs: a JSON format check, a gradient shader sized to a
 * TextView's text, and a click listener wrapped in OnceClick. It also provides dialog creation and
 * display. createDialog makes a titleless dialog ready for content. The show methods display it
 * with a transparent background, laid out either full-screen or full-width.
 */
package kt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renrofen.helper.OnceClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Ext {
    private Ext() {
        // prevent newInstance
    }

    /**
     * 判斷字串是否有效的構成JSON格式
     *
     * @return true: 有效的json格式
     * false: 格式不合法
     */
    public static boolean isValidJson(String Json) {
        // An object parse is tried first and an array parse only if it fails, so text passing
        // either counts as valid; for example "[1,2]" fails as an object and passes as an array.
        try {
            new JSONObject(Json);
        } catch (JSONException ex) {
            try {
                new JSONArray(Json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static Shader getTextShader(boolean isSelected, TextView textView) {
        int[] colors;
        if (isSelected) {
            colors = new int[]{
                    Color.parseColor("#03FEA9"),
                    Color.parseColor("#35D8FF"),
            };
        } else {
            colors = new int[]{
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFFFFF"),
            };
        }
        // The gradient runs from the origin to the measured text width and the text size, a
        // diagonal across one line; unselected text gets two equal white stops, so it looks solid.
        return new LinearGradient(
                0,
                0,
                textView.getPaint().measureText(textView.getText().toString()),
                textView.getTextSize(),
                colors,
                new float[]{
                        0, 1
                },
                Shader.TileMode.CLAMP);
    }


    public static void setSafeClick(View view, Block block) {
        if (view == null) {
            return;
        }
        // A null block still installs the listener, which then does nothing on click.
        view.setOnClickListener(new OnceClick() {
            @Override
            public void onSingleClick(View v) {
                if(block != null){
                    block.invoke();
                }
            }
        });
    }

    public static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // create() builds the dialog's views before the caller sets content, without showing it.
        dialog.create();
        return dialog;
    }

    public static void showFullScreenDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Window settings are applied after show(); a null dialog or window returns without
        // showing anything.
        dialog.show();
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置属性
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    public static void showDialog(Dialog dialog) {
        showDialog(dialog, Gravity.CENTER);
    }

    public static void showDialog(Dialog dialog, int gravity) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        dialog.show();
        //设置背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置属性
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
    }

}
