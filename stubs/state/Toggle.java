// Stand-in for the app's on/off toggle.
package state;

public class Toggle {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
