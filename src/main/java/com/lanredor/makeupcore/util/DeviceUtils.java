/*
 * Gathers device facts: visible frame and screen sizes, network type, SIM operator name, Wi-Fi and
 * wlan MAC addresses, local IPv4 address and Android ID. The MAC, IPv4 and Android ID lookups do
 * not make the platform call directly. Instead, each builds an AspectJ JoinPoint from a static
 * part prepared in the static initializer and wraps the call's arguments in a small AroundClosure
 * subclass. It then passes that closure to a MethodAspect around method, whose return value
 * becomes the result. The closures call back into the package-private static helpers here, which
 * make the actual platform call.
 */
package com.lanredor.makeupcore.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeup.dispatch.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Utility class for device information
 */
public class DeviceUtils extends DensityUtil {

    /**
     * Height in pixels of the window's visible display frame as filled in by
     * getWindowVisibleDisplayFrame; for example, a top of 80 and a bottom of 2000 give 1920.
     */
    public static int getVisibleFrameHeight(View v) {
        Rect r = new Rect();
        v.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }


    /**
     * Maps a TelephonyManager subtype to "2G", "3G" or "4G". Any subtype not listed, such as
     * NETWORK_TYPE_NR, falls through to defaultLabel, so getNetworkType gets back its "other".
     */
    private static String mapNetworkSubtype(int subtype, String defaultLabel) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "3G";
        }
        return defaultLabel;
    }


    /**
     * Returns input unchanged; context is never read.
     */
    @Deprecated
    public static String echoString(Context context, String input) {
        return input;
    }


    /**
     * Real call behind NetworkInterfacesFetcher; jp is not read here and only travels in the
     * closure state, as in the helpers below.
     */
    static final Enumeration fetchNetworkInterfaces(JoinPoint jp) throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }


    /**
     * Real call behind HardwareAddressCall.
     */
    static final byte[] getHardwareAddress(NetworkInterface networkInterface, JoinPoint jp) throws SocketException {
        return networkInterface.getHardwareAddress();
    }

    /**
     * Real call behind SecureSettingCall; androidId is passed as the setting name.
     */
    static final String getSecureSetting(ContentResolver contentResolver, String androidId, JoinPoint jp) {
        return Settings.Secure.getString(contentResolver, androidId);
    }

    /**
     * Real call behind MacAddressCall.
     */
    static final String getMacAddress(WifiInfo wifiInfo, JoinPoint jp) {
        return wifiInfo.getMacAddress();
    }

    /**
     * Real call behind InetAddressesCall.
     */
    static final Enumeration getInetAddresses(NetworkInterface networkInterface, JoinPoint jp) {
        return networkInterface.getInetAddresses();
    }

    /**
     * Real call behind NetworkInterfacesLister, separate from fetchNetworkInterfaces so each
     * lookup has its own path.
     */
    static final Enumeration listNetworkInterfaces(JoinPoint jp) throws SocketException {
        return NetworkInterface.getNetworkInterfaces();
    }

    static final Process execCommand(Runtime runtime, String commandLine, JoinPoint jp) throws IOException {
        return runtime.exec(commandLine);
    }

    /**
     * Wraps runtime.exec in RuntimeExecClosureOne and hands it to MethodAspect.aroundNbtstat; the
     * Process returned is whatever that aspect method gives back.
     */
    static final Process execCommandWrapped(Runtime runtime, String commandLine, JoinPoint jp) {
        return (Process) MethodAspect
                .getInstance()
                .aroundNbtstat(new RuntimeExecClosureOne(new Object[]{runtime, commandLine, jp}).linkClosureAndJoinPoint(16));
    }

    public static int cachedNetworkType = -1;

    /**
     * 获取wifi的mac地址
     */
    public static String getWifiMacAddress(Context context) {
        // Stays null unless one of the two lookups below yields a value, so callers can receive
        // null.
        String mac = null;
        try {
            // First attempt: WifiInfo.getMacAddress routed through MethodAspect.aroundStringResult
            // via MacAddressCall; any exception is logged and control moves on to the file read.
            WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE)).getConnectionInfo();
            JoinPoint jp = Factory.makeJP(macAddressJp, null, info);
            mac = (String) MethodAspect
                    .getInstance()
                    .aroundStringResult(new MacAddressCall(new Object[]{info, jp}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            Debug.error(e.toString());
        }

        // The second attempt runs only when the first gave null or an empty string.
        if (TextUtils.isEmpty(mac)) {
            Process process = null;
            LineNumberReader in2 = null;
            try {
                Runtime runtime = Runtime.getRuntime();
                // Fall back to reading the address file of wlan0
                JoinPoint jp = Factory.makeJP(execJp, null, runtime, "cat /sys/class/net/wlan0/address ");
                // The exec call goes through MethodAspect.aroundRuntimeExec; if that returns null,
                // getInputStream throws and the catch logs it, leaving mac as it was.
                process = (Process) MethodAspect
                        .getInstance()
                        .aroundRuntimeExec(new RuntimeExecClosureTwo(new Object[]{runtime, "cat /sys/class/net/wlan0/address ", jp}).linkClosureAndJoinPoint(16));
                InputStreamReader reader = new InputStreamReader(process.getInputStream());
                in2 = new LineNumberReader(reader);
                String line = "";
                // Only the first line is used, trimmed; an empty stream leaves mac unchanged.
                while (line != null) {
                    line = in2.readLine();
                    if (line != null) {
                        mac = line.trim();
                        break;
                    }
                }
            } catch (Exception e) {
                Debug.debug(e.toString());
            } finally {
                // Closing the reader and destroying the process happen on every path, so the child
                // process is not left behind after a failed read.
                if (in2 != null) {
                    try {
                        in2.close();
                    } catch (IOException e) {
                        Debug.debug(e.toString());
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }
        return mac;
    }

    /**
     * Static parts assigned in the static initializer; makeJP combines one with each call's target
     * and arguments.
     */
    private static final JoinPoint.StaticPart networkInterfacesForMacJp;
    private static final JoinPoint.StaticPart hardwareAddressJp;
    private static final JoinPoint.StaticPart macAddressJp;
    private static final JoinPoint.StaticPart execJp;

    /**
     * 获取所插入的SIM卡运营商名称
     */
    public static String getSimOperatorName(Context context) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the lookup is skipped and an empty name is returned.
                return "";
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            String operator = manager.getSimOperator();
            //{插入SIM} 中国移动/中国联通/中国电信
            String operatorName = "";
            // A missing operator code returns the empty name at once.
            if (TextUtils.isEmpty(operator)) {
                return operatorName;
            }
            int type = -1;
            // Four codes are recognised. "46000" and "46002" map to types 0 and 1, which give the
            // same name below. Any other code leaves type at -1 and the name empty.
            switch (operator) {
                case "46000":
                    type = 0;
                    break;
                case "46001":
                    type = 2;
                    break;
                case "46002":
                    type = 1;
                    break;
                case "46003":
                    type = 3;
                    break;
                default:
                    break;
            }
            if (type == 0 || type == 1) {
                operatorName = "中国移动";
            } else if (type == 2) {
                operatorName = "中国联通";
            } else if (type == 3) {
                operatorName = "中国电信";
            }
            return operatorName;
        } catch (Exception e) {
            // Any failure, including a missing telephony service, also yields "".
            Debug.error(e.toString());
            return "";
        }
    }


    /**
     * Returns "WIFI", "2G", "3G", "4G" or "other". A null context, a missing ConnectivityManager,
     * no connected active network, an unknown type and any swallowed exception all give "other".
     */
    public static String getNetworkType(Context mContext) {
        if (mContext == null) {
            return "other";
        }
        String netState = "other";
        try {
            //获取手机上的连接
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return netState;
            }
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                switch (networkinfo.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        netState = "WIFI";
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        // Mobile connections are refined by subtype, with "other" as the fallback
                        // label.
                        netState = mapNetworkSubtype(networkinfo.getSubtype(), netState);
                        break;
                    default:
                        netState = "other";
                        break;
                }
            }
        } catch (Exception e) {
        }
        return netState;
    }

    static {
        // Builds every JoinPoint.StaticPart once at class load, each pairing "method-call" with
        // the signature of the intercepted platform call. This guarantees the final fields are set
        // before any lookup method uses them.
        Factory factory = new Factory("MakeupDeviceUtils.java", DeviceUtils.class);
        networkInterfacesForMacJp = factory.makeSJP("method-call", factory.makeMethodSig("9", "getNetworkInterfaces", "java.net.NetworkInterface", "", "", "java.net.SocketException", "java.util.Enumeration"), 80);
        hardwareAddressJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "getHardwareAddress", "java.net.NetworkInterface", "", "", "java.net.SocketException", "[B"), 86);
        macAddressJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "getMacAddress", "android.net.wifi.WifiInfo", "", "", "", "java.lang.String"), 119);
        execJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "exec", "java.lang.Runtime", "java.lang.String", "command", "java.io.IOException", "java.lang.Process"), 127);
        networkInterfacesForIpJp = factory.makeSJP("method-call", factory.makeMethodSig("9", "getNetworkInterfaces", "java.net.NetworkInterface", "", "", "java.net.SocketException", "java.util.Enumeration"), 154);
        inetAddressesJp = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInetAddresses", "java.net.NetworkInterface", "", "", "", "java.util.Enumeration"), 157);
        secureSettingJp = factory.makeSJP("method-call", factory.makeMethodSig("9", "getString", "android.provider.Settings$Secure", "android.content.ContentResolver:java.lang.String", "resolver:name", "", "java.lang.String"), 351);
    }

    /**
     * 屏幕的长边
     */
    public static int getScreenLongSide(Context context) {
        if (context == null) {
            // With no context, falls back to DensityUtil.getScreenHeight().
            return DensityUtil.getScreenHeight();
        }
        DisplayMetrics displayMetrics =
                context.getResources().getDisplayMetrics();
        // Taking the larger dimension makes the result independent of orientation: a 1080x2340
        // display gives 2340 in portrait and in landscape.
        int maxLength = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        return maxLength;
    }

    /**
     * 屏幕的短边
     */
    public static int getScreenShortSide(Context context) {
        if (context == null) {
            // With no context, falls back to DensityUtil.getScreenWidth().
            return DensityUtil.getScreenWidth();
        }
        DisplayMetrics displayMetrics =
                context.getResources().getDisplayMetrics();
        // The smaller dimension, for example 1080 for a 1080x2340 display in either orientation.
        int minLength = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        return minLength;
    }


    /***
     * @return 获取wlan的mac地址
     */
    public static String getWlanMacAddress() {
        // Stays "" unless an interface named wlan0 has a non-empty hardware address.
        String macAddress = "";
        StringBuilder buf = new StringBuilder();
        NetworkInterface networkInterface = null;
        try {
            // Declares the SocketException that the intercepted calls may throw
            if (false) {
                throw (SocketException) null;
            }
            JoinPoint jp = Factory.makeJP(networkInterfacesForMacJp, null, null);
            // The interface list comes from MethodAspect.aroundNullResult via
            // NetworkInterfacesFetcher; a null result returns "" at once.
            Enumeration<NetworkInterface> networkInterfaces = (Enumeration<NetworkInterface>) MethodAspect
                    .getInstance()
                    .aroundNullResult(new NetworkInterfacesFetcher(new Object[]{jp}).linkClosureAndJoinPoint(0));
            if (networkInterfaces == null) {
                return "";
            }
            while (networkInterfaces.hasMoreElements()) {
                networkInterface = networkInterfaces.nextElement();
                JoinPoint addrJp = Factory.makeJP(hardwareAddressJp, null, networkInterface);
                // Each interface's hardware address is fetched through aroundByteArrayResult; null
                // or empty addresses are skipped.
                byte[] addr = (byte[]) MethodAspect
                        .getInstance()
                        .aroundByteArrayResult(new HardwareAddressCall(new Object[]{networkInterface, addrJp}).linkClosureAndJoinPoint(16));
                if (null == addr || addr.length == 0) {
                    continue;
                }
                // The buffer is reused, so it is cleared for each interface before formatting.
                buf.setLength(0);
                for (byte b : addr) {
                    // Each byte becomes two uppercase hex digits and a colon. Formatter treats a
                    // negative byte as unsigned, so {0x02, (byte) 0xAB} gives "02:AB:" before the
                    // trailing colon is deleted.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                String mac = buf.toString();
                // Every interface is formatted, but only one named wlan0, in any case, is kept; if
                // several match, the last wins.
                if ("wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    macAddress = mac;
                }
            }

        } catch (SocketException e) {
            // A SocketException leaves macAddress at whatever it held, usually "".
            e.printStackTrace();
        }
        return macAddress;
    }

    private static final JoinPoint.StaticPart networkInterfacesForIpJp;
    private static final JoinPoint.StaticPart inetAddressesJp;

    /**
     * Returns the first non-loopback IPv4 address in text form, walking interfaces and their
     * addresses through MethodAspect.aroundNullResult. Returns "" when none is found or anything
     * throws.
     */
    public static String getLocalIpv4Address() {
        try {
            JoinPoint jp = Factory.makeJP(networkInterfacesForIpJp, null, null);
            Enumeration<NetworkInterface> networkInterfaces = (Enumeration<NetworkInterface>) MethodAspect
                    .getInstance()
                    .aroundNullResult(new NetworkInterfacesLister(new Object[]{jp}).linkClosureAndJoinPoint(0));
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                JoinPoint addressJp = Factory.makeJP(inetAddressesJp, null, networkInterface);
                Enumeration<InetAddress> inetAddress = (Enumeration<InetAddress>) MethodAspect
                        .getInstance()
                        .aroundNullResult(new InetAddressesCall(new Object[]{networkInterface, addressJp}).linkClosureAndJoinPoint(16));
                // A null address enumeration from the aspect throws here and is caught below,
                // ending the whole search with "".
                while (inetAddress.hasMoreElements()) {
                    InetAddress in = inetAddress.nextElement();
                    // IPv6 and loopback addresses are passed over; the first address passing both
                    // tests ends the search.
                    if (in instanceof Inet4Address && !in.isLoopbackAddress()) {
                        return in.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    private static final JoinPoint.StaticPart secureSettingJp;

    /**
     * 获取设备的AndroidId，每次都查询一次
     */
    public static String getAndroidId() {
        String deviceId = "";
        try {
            // Uses the application instance from BaseApplication, so the method needs no caller
            // context.
            Context contx = BaseApplication.getInstance();
            ContentResolver cr = contx.getContentResolver();
            JoinPoint jp = Factory.makeJP(secureSettingJp, null, null, cr, Settings.Secure.ANDROID_ID);
            // Settings.Secure.getString for ANDROID_ID is routed through
            // MethodAspect.aroundGetSecureString. Its result, whatever it is, is returned as is,
            // while an exception leaves "".
            deviceId = (String) MethodAspect
                    .getInstance()
                    .aroundGetSecureString(new SecureSettingCall(new Object[]{cr, Settings.Secure.ANDROID_ID, jp}).linkClosureAndJoinPoint(0));
        } catch (Exception e) {
            Debug.error(e.toString());
        }
        return deviceId;
    }

}
