// Stand-in for the JavaScript engine (needs a Context).
package com.google.android.gms.internal.ads;

import adutil.VersionInfo;

import android.content.Context;

import java.util.HashMap;

public class pa {

    public final AdWebView D = new AdWebView();
    public final HashMap<String, Object> handlers = new HashMap<>();

    public pa(Context context, VersionInfo version) {
        context.getClass();
    }

    public void b(String path, Object handler) {
        handlers.put(path, handler);
    }

    public static void v(Runnable task) {
        task.run();
    }

    // The engine's view, its own client (Q).
    public static class AdWebView {

        public String loaded;
        public Runnable K;

        public void d(String data) {
            loaded = data;
        }

        public AdWebView Q() {
            return this;
        }
    }
}
