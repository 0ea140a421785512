// Stand-in for the plugin's reply callbacks: kind 11 hands the reply to its handler.
package callbacks;

public final class Callback implements Runnable {

    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 11:
                ((Runnable)this.target).run();
                return;
        }
    }
}
