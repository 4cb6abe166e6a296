/*
 * Base for a drawing layer bound to one BeautyMakeupBaseView. The constructor rejects a null view
 * with a NullPointerException, subclasses reach the view through getContainer, and they must
 * supply drawLayer and handleTouch.
 */
package com.lanredor.makeupeditor.widget.makeuplayer;

import android.graphics.Canvas;
import android.view.MotionEvent;

// 图层的基类，负责绘制并且接收触摸事件
public abstract class BeautyMakeupLayer<T extends BeautyMakeupBaseView> {

    private T container;

    public BeautyMakeupLayer(T container) {
        if (container == null) {
            String className = this.getClass().getSimpleName();
            NullPointerException exception = new NullPointerException(
                    "It's illegal to pass a null Container instance to " + className + ".");
            throw exception;
        }
        this.container = container;
    }

    protected T getContainer() {
        return container;
    }

    // 重载此方法来绘制图层
    public abstract void drawLayer(Canvas canvas);

    // 重载此方法来处理触摸事件
    public abstract void handleTouch(MotionEvent event);
}
