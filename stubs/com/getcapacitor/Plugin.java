// Stand-in for Capacitor's Android runtime: the base of a plugin, handed the activity that made it.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public class Plugin {
    BridgeActivity activity;
    private PluginCall savedCall;

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void saveCall(PluginCall call) {
        savedCall = call;
    }

    public PluginCall getSavedCall() {
        return savedCall;
    }

    protected void handleOnDestroy() {
    }
}
