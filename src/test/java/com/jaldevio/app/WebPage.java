package com.jaldevio.app;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity as Android does and plays the web page's part, sending the calls
 * given in -Dcalls (such as 'StoreChannel.get {}; MyketBilling.init {}') and printing their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPage {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : System.getProperty("calls", "StoreChannel.get {}").split(";")) {
            String[] parts = line.trim().split("\\s+", 2);
            String[] name = parts[0].split("\\.", 2);
            PluginCall call = new PluginCall(new JSObject(parts.length > 1 ? parts[1] : "{}"));
            activity.call(name[0], name[1], call);
            System.out.println(line.trim() + "  ->  "
                    + (call.getRejected() != null ? "rejected: " + call.getRejected() : "resolved " + call.getResolved()));
        }
    }
}
