/*
 * Single shared monitor that serializes the GL calls made by the fbo and texture classes.
 */
package com.lanredor.library.renderarch.gles.fbo;

// 锁对象，用于GL调用在线程间的同步
public class GlLock {
    public static final Object lock = new Object();
}
