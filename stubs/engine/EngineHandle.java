// Stand-in for the Flutter engine handle: its JNI bridge.
package engine;

import io.flutter.embedding.engine.FlutterJNI;

public class EngineHandle {

    public final FlutterJNI jni = new FlutterJNI();
}
