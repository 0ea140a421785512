// Stand-in for the Flutter engine's JNI bridge: keeps that it was asked to prefetch fonts.
package io.flutter.embedding.engine;

public class FlutterJNI {

    public boolean fontManagerPrefetched;

    public void prefetchDefaultFontManager() {
        // Only sets a flag here, while FlutterJNI's method calls into the native engine.
        fontManagerPrefetched = true;
    }
}
