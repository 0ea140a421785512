// Stand-in for the Flutter platform plugin: keeps the flag it is given.
package io.flutter.plugin.platform;

public class n_2 {

    public Boolean flag;

    public void h(boolean flag) {
        this.flag = flag;
    }
}
