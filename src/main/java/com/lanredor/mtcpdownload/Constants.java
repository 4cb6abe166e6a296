/*
 * Groups download-related constants into nested final classes: action name strings, a debug
 * switch, integer download states, extra status codes and HTTP connection settings. The DOWNLOAD
 * states run from 0 to 8 without gaps. Any stored or compared status depends on these exact
 * values.
 */
package com.lanredor.mtcpdownload;

public class Constants {
    public static final class ACTION{
        public static final String ACTION_DEFAULT = "action_default";
        public static final String ACTION_DOWNLOAD = "action_download";//下载
        public static final String ACTION_PAUSE = "action_pause";//暂停
        public static final String ACTION_CANCEL = "action_cancel";//取消
        public static final String ACTION_CANCEL_ALL = "action_cancel_all";//取消全部
        public static final String ACTION_PAUSE_ALL = "action_pause_all";//暂停全部
        public static final String ACTION_INSTALL = "action_install";//安装
        public static final String ACTION_DOWNLOAD_BROAD_CAST = "action_download_broad_cast";//广播接收download动作
    }

    public static final class CONFIG{
        /**
         * This is a compile-time constant false, so the Java compiler can drop branches guarded by
         * it.
         */
        public static final boolean DEBUG = false;
    }
    public static final class DOWNLOAD{//下载各状态
        public static final int STATUS_NOT_DOWNLOAD = 0;//资源未下载
        public static final int STATUS_CONNECTING = 1;//正在连接主机
        public static final int STATUS_CONNECT_ERROR = 2;//连接出错
        public static final int STATUS_DOWNLOADING = 3;//正在下载
        public static final int STATUS_PAUSED = 4;//下载暂停
        public static final int STATUS_DOWNLOAD_ERROR = 5;//下载出错
        public static final int STATUS_COMPLETE = 6;//下载完成
        public static final int STATUS_INSTALLED = 7;//已安装
        public static final int STATUS_UPDATE = 8;//已下载，可更新
    }

    /**
     * These codes are sparse and are a separate set from the DOWNLOAD states, so they cannot serve
     * as array indexes or be mixed with those states.
     */
    public static final class EXTRA_STATUS{
        public static final int STATUS_DEFUALT = 0;
        public static final int STATUS_EXTERNAL_STORAGE = 2;
        public static final int STATUS_4G_CONNECT = 3;
        public static final int STATUS_INSTALL_SHOW = 11;
        public static final int STATUS_CONNECT_SUCCEED = 21;
    }

    public static final class HTTP{//建立连接相关
        public static final int CONNECT_TIME_OUT = 5000;
        public static final int READ_TIME_OUT = 15000;
        public static final String GET = "GET";
    }
}
