// Replacement for the toString helper: name{values of the chained holders}.
package objects;

import com.google.android.gms.internal.auth.k_2;

public class ToStringBuilder {

    public final String name;
    public final k_2 head = new k_2();
    public Object tail = head;

    public ToStringBuilder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for(k_2 holder = (k_2)head.E; holder != null; holder = (k_2)holder.E) {
            text.append(holder == head.E ? "" : ", ").append(holder.D);
        }
        return text.append('}').toString();
    }
}
