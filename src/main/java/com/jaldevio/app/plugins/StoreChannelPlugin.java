/*
 * Tells the web layer which store channel this build targets, reading the STORE_CHANNEL string
 * resource and resolving it as {channel}.
 */
package com.jaldevio.app.plugins;

import android.content.Context;

import com.jaldevio.app.R;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "StoreChannel")
public class StoreChannelPlugin extends Plugin {

    @PluginMethod
    public void get(PluginCall call) {
        JSObject ret = new JSObject();
        // This is the fallback kept when there is no context or the resource lookup throws, so the
        // call always resolves and never rejects.
        String channel = "direct";

        try {
            Context context = getContext();
            if (context != null) {
                channel = context.getString(R.string.STORE_CHANNEL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ret.put("channel", channel);
        call.resolve(ret);
    }
}
