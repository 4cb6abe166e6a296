/*
 * A no-op analytics facade: every setter, page hook and logEvent overload does nothing. The
 * getters return fixed values: an empty gid, gid status -1, version name "1.0.0" and version code
 * 100. Callers can use it without setup, because no state is kept between calls.
 */
package com.lanredor.library.analytics;

import java.util.Map;

/**
 * Analytics Agent - Mocked implementation
 */
public class AnalyticsAgent {

    public static void setLocation(double longitude, double latitude){
    }

    public static void setUserId(String uid){
    }

    public static String getGid(){
        return "";
    }

    public static int getGidStatus(){
        return -1;
    }

    public static void startPage(String page){
    }

    public static void stopPage(String page){
    }

    /**
     * The overloads without a type or parameter map carry no more or less effect than this one,
     * since every body is empty.
     */
    public static void logEvent(String event, EventType eventType, Map<String, String> logParams){
    }

    public static void logEvent(String event, EventType eventType){
    }

    public static void logEvent(String event, Map<String, String> logParams){
    }

    public static void logEvent(String event){
    }

    public static String getVersionName(){
        return "1.0.0";
    }

    public static int getVersionCode(){
        return 100;
    }

    public static void onKillProcess() {
    }

}
