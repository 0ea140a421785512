// Stand-in for AndroidX's process lifecycle owner: its counters, flags and registry.
package androidx.lifecycle;

public class F_2 {

    public int D;
    public int E;
    public boolean F;
    public boolean G;
    public final t_2 I = new t_2();
}
