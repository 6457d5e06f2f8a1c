// Stand-in for Capacitor's Android runtime: one call of the page, with its data and, once given, its answer.
package com.getcapacitor;

import org.json.JSONArray;

/**
 * Capacitor's PluginCall sends its answer back to the web page. This stub only stores it for
 * getResolved and getRejected.
 */
public class PluginCall {
    private final JSObject data;
    private JSObject resolved;
    private String rejected;

    public PluginCall(JSObject data) {
        this.data = data;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = data.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public JSArray getArray(String key) {
        JSONArray array = data.optJSONArray(key);
        if (array == null) {
            return null;
        }
        JSArray copy = new JSArray();
        for (int i = 0; i < array.length(); i++) {
            copy.put(array.opt(i));
        }
        return copy;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject data) {
        resolved = data;
    }

    public void reject(String message) {
        rejected = message;
    }

    public JSObject getResolved() {
        return resolved;
    }

    public String getRejected() {
        return rejected;
    }
}
