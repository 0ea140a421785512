// Replacement for a one-shot pending action.
package ui;

public class PendingAction {

    public Runnable action;

    public PendingAction(Runnable action) {
        this.action = action;
    }
}
