// Replacement for a window layout callback: the consumer it reports to.
package window;

import java.util.function.Consumer;

import layout.LayoutInfo;

public class LayoutCallback {

    public final Consumer<LayoutInfo> consumer;

    public LayoutCallback(Consumer<LayoutInfo> consumer) {
        this.consumer = consumer;
    }
}
