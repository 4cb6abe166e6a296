/*
 * Creates video editors: create delegates to createEditor, which rejects a null Context with
 * InvalidParameterException and otherwise logs a warning and returns a new VideoFilterEdit bound
 * to that context.
 */
package com.lanredor.media.tools.editor;

import android.content.Context;

import com.lanredor.media.tools.utils.debug.Logger;

import java.security.InvalidParameterException;

public class EditorFactory {

    /**
     * 创建视频编辑器
     *
     * @param ctx 上下文
     */
    public static MTMVVideoEditor create(Context ctx) {
        return createEditor(ctx);
    }

    private  static MTMVVideoEditor createEditor(Context ctx ) {
        MTMVVideoEditor editor = null;
        if(ctx == null) {
            throw new InvalidParameterException("Context must not be null");
        }
        Logger.warning("newEditorInstance.");
        editor = new VideoFilterEdit(ctx);
        return editor;
    }
}
