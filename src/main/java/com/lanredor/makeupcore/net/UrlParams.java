/*
 * Stores request parameters as two parallel lists, so insertion order is kept and the same key may
 * appear more than once. Every add method appends a key and its value at the same index, which
 * lookups by position rely on. The pairs can be read back by index or key, copied into a map, or
 * written as a URL-encoded query string.
 */
package com.lanredor.makeupcore.net;

import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class UrlParams {

    private ArrayList<String> keys = new ArrayList();
    private ArrayList<String> values = new ArrayList();

    /**
     * Finds the first occurrence, so getValue returns the earliest value added for a repeated key.
     */
    private int indexOfKey(String key){
        if(this.keys.contains(key)){
            return this.keys.indexOf(key);
        }
        return -1;
    }

    public String getKeyAt(int index) {
        if (index < 0 || index >= this.keys.size()) {
            return "";
        }
        return (String) this.keys.get(index);
    }

    public String getValue(String key){
        int index = indexOfKey(key);
        if (index < 0 || index >= this.keys.size()) {
            return null;
        }
        return (String) this.values.get(index);
    }

    public HashMap<String, String> toMap() {
        HashMap<String, String> result = new HashMap(this.keys.size());
        // Later duplicates overwrite earlier ones, so keys [a, a] with values [1, 2] become a map
        // holding a=2.
        for (int i = 0; i < this.keys.size() && i < this.values.size(); i++) {
            result.put(this.keys.get(i), this.values.get(i));
        }
        return result;
    }

    public void addDoubleParam(String key, double value) {
        this.keys.add(key);
        this.values.add(String.valueOf(value));
    }

    public void addIntParam(String key, int value) {
        this.keys.add(key);
        this.values.add(String.valueOf(value));
    }

    public void addLongParam(String key, long value) {
        this.keys.add(key);
        this.values.add(String.valueOf(value));
    }

    public void addStringParam(String key, String value) {
        // An empty or null key is dropped together with its value, which keeps both lists the same
        // length; a null value is still stored.
        if (!TextUtils.isEmpty(key)) {
            this.keys.add(key);
            this.values.add(value);
        }
    }

    public String toQueryString() {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < size(); i++) {
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }
            String key = getKeyAt(i);
            // A null value is only logged; its key and value are not written.
            if(getValueAt(i) == null){
                Log.e("encodeUrl", "key:" + key + " 's value is null");
            }else{
                builder.append(URLEncoder.encode(getKeyAt(i)) + "=" + URLEncoder.encode(getValueAt(i)));
            }

        }
        return builder.toString();
    }

    public String getValueAt(int index) {
        if (index < 0 || index >= this.keys.size()) {
            return null;
        }
        return (String) this.values.get(index);
    }

    public int size() {
        return this.keys.size();
    }
}
