// Stand-in for the scheduler's kind-switched action: kind 20 runs the scheduled work.
package actions;

import scheduling.ScheduledWork;

public final class Action implements Runnable {

    public final Object target;
    public final int kind;

    public Action(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 20:
                ((ScheduledWork)this.target).task.run();
                return;
        }
    }
}
