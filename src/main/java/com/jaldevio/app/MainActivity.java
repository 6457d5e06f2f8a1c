/*
 * Starts the web app inside a Capacitor bridge activity, registering the two native plugins first
 * and then making the window fullscreen with the status and navigation bars hidden.
 */
package com.jaldevio.app;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jaldevio.app.plugins.MyketBillingPlugin;
import com.jaldevio.app.plugins.StoreChannelPlugin;
import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ثبت پلاگین‌ها قبل از super
        this.registerPlugin(MyketBillingPlugin.class);
        this.registerPlugin(StoreChannelPlugin.class);

        // This runs after both registrations because the bridge is built here from the plugins
        // registered so far.
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onStart() {
        // Only delegates to the bridge activity; it adds no behaviour of its own.
        super.onStart();
    }
}
