// Stand-in for AndroidX's lifecycle events.
package androidx.lifecycle;

public enum k_2 {
    ON_PAUSE,
    ON_STOP
}
