// Stand-in for AndroidX's lifecycle registry: keeps the events it handled.
package androidx.lifecycle;

import java.util.ArrayList;

public class t_2 {

    public final ArrayList<k_2> events = new ArrayList<>();

    public void e(k_2 event) {
        events.add(event);
    }
}
