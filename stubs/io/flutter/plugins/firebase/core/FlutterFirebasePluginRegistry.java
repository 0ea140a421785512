// Stand-in for the Flutter plugin registry: completes with the app's plugin constants.
package io.flutter.plugins.firebase.core;

import core.CoreApp;

import java.util.Collections;

import result.Completer;

public class FlutterFirebasePluginRegistry {

    public static void b(CoreApp app, Completer completer) {
        completer.complete(Collections.singletonMap("name", app.name));
    }
}
