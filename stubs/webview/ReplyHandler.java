// Stand-in for the web view plugin's reply handlers: kind 1 keeps that the reply came.
package webview;

public final class ReplyHandler implements Runnable {

    public final int kind;
    public boolean replied;

    public ReplyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 1:
                replied = true;
                return;
        }
    }
}
