/*
 * Runs one of fifteen branches chosen by kind against one captured target, casting target to the
 * type that branch expects, so kind and target type have to agree when the task is built. Only
 * kind 4 also reads operation, which only the first constructor supplies. Kinds 5 and 6 pair with
 * writers that mark a value as changed: they clear the mark under a lock and then persist outside
 * it. Most other branches forward a single call to the target.
 */
package app.tasks;

import actions.Action;

import android.net.ConnectivityManager;

import androidx.lifecycle.F_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.t_2;

import com.google.android.gms.internal.ads.o1_2;

import connectivity.ConnectivityReceiver;

import intrinsics.NullChecks;

import io.flutter.plugin.platform.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import jobs.Worker;

import messaging.Sink;

import ops.Operation;
import ops.OperationRunner;

import scheduling.ScheduledWork;

import session.UserMetadata;

import state.Toggle;

import storage.KeyValues;

import streams.StreamSink;

import support.EngineStarter;
import support.KeyWriter;

import ui.BaseActivity;
import ui.Panel;
import ui.PendingAction;

import util.Container;

import work.QueuedTask;

/** Runnable that performs one of several actions, chosen by {@code kind}, on a captured target. */
public final class ActionTask implements Runnable {

    /**
     * Selects the branch in run; any value outside 0 to 13, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Non-null only when built through the first constructor; only kind 4 reads it.
     */
    public final Operation operation;

    public ActionTask(
            OperationRunner runner,
            Operation operation) {

        // Fixed to 4 because kind 4 is the only branch that uses operation.
        this.kind = 4;
        this.target = runner;
        this.operation = operation;
    }

    public ActionTask(
            Object target,
            int kind) {

        this.kind = kind;
        this.target = target;
        // Leaves operation null; kind 4 checks it with checkNotNull before use.
        this.operation = null;
    }

    @Override
    public final void run() {

        switch(this.kind) {

            // Does nothing but call getClass, which throws NullPointerException when target is
            // null.
            case 0:

                ((o1_2)this.target).getClass();
                return;

            case 1:
                // Drains the queue from the head, one item per pass, stopping when it is empty or
                // when worker.current becomes non-null, which a running action can cause.
                while(true) {
                    Worker worker = (Worker)this.target;
                    ArrayList queue = worker.queue;
                    if(queue.isEmpty() || worker.current != null) {
                        return;
                    }

                    ((QueuedTask)queue.get(0)).action.run();
                    // The head is removed only after its action returns, so if the action throws,
                    // the same item stays first in the queue.
                    queue.remove(0);
                }

            case 2: {
                ConnectivityReceiver receiver = (ConnectivityReceiver)this.target;
                Sink events = receiver.events;
                ConnectivityManager manager = receiver.source.manager;
                events.success(Container.fromCapabilities(manager.getNetworkCapabilities(manager.getActiveNetwork())));
                return;
            }

            case 3:
                ((EngineStarter)this.target).engine.jni.prefetchDefaultFontManager();
                return;

            case 4: {
                OperationRunner runner = (OperationRunner)this.target;
                NullChecks.checkNotNull(runner, "this$0");
                Operation operation = this.operation;
                NullChecks.checkNotNull(operation, "$operation");
                runner.execute(operation);
                return;
            }

            case 5: {
                UserMetadata metadata = (UserMetadata)this.target;
                boolean changed;
                String userId;
                // The mark is set by DispatchTask.setUserId when the id changes; reading and
                // clearing it under the same lock means only one task persists a given change.
                synchronized(metadata.userId) {
                    boolean marked = metadata.userId.isMarked();
                    changed = false;
                    if(marked) {
                        userId = metadata.userId.getReference();
                        metadata.userId.set(userId, false);
                        changed = true;
                    } else {
                        userId = null;
                    }
                }
                if(changed) {
                    // Persisting happens outside the lock so the disk write does not block callers
                    // that set the id; if the mark was clear, nothing is written.
                    metadata.store.writeUserId(metadata.sessionId, userId);
                }
                return;
            }

            case 6: {

                KeyWriter writer = (KeyWriter)this.target;
                AtomicReference pendingWrite = writer.pendingWrite;
                Map map = null;
                // Cleared first, so a change arriving after this point must start a new pending
                // write instead of being assumed handled.
                pendingWrite.set(null);
                synchronized(writer) {
                    // An unmarked entry set means nothing changed since the last write, so map
                    // stays null and nothing is persisted.
                    if(writer.keys.isMarked()) {
                        KeyValues values = writer.keys.getReference();

                        synchronized(values) {
                            // Copying under the values lock gives a stable snapshot that the store
                            // can use after both locks are released.
                            map = Collections.unmodifiableMap(new HashMap<>(values.entries));
                        }
                        // Clears the mark but keeps the same reference, so later edits mark the
                        // same object again.
                        writer.keys.set(writer.keys.getReference(), false);
                    }

                }

                if(map != null) {
                    UserMetadata metadata = writer.metadata;
                    metadata.store.writeKeys(metadata.sessionId, map, writer.isInternal);
                }
                return;
            }

            case 7: {

                F_2 owner = (F_2)this.target;
                NullChecks.checkNotNull(owner, "this$0");
                int resumedCount = owner.E;
                t_2 registry = owner.I;
                // With E at zero, F is set and ON_PAUSE dispatched to I; the next check depends on
                // F, so ON_STOP can follow in the same run.
                if(resumedCount == 0) {
                    owner.F = true;
                    registry.e(k_2.ON_PAUSE);
                }

                // ON_STOP is dispatched only if D is zero and F has been set, either here or
                // earlier, and G is then set.
                if(owner.D == 0 && owner.F) {
                    registry.e(k_2.ON_STOP);
                    owner.G = true;
                }
                return;
            }

            case 8:
                ((StreamSink)this.target).delegate.endOfStream();
                return;

            case 9:
                ((BaseActivity)this.target).invalidateOptionsMenu();
                return;

            case 10: {
                PendingAction pending = (PendingAction)this.target;
                Runnable runnable = pending.action;
                // The action is cleared only after it returns, so it runs once; if it throws, it
                // remains set.
                if(runnable != null) {
                    runnable.run();
                    pending.action = null;
                }
                return;
            }

            case 11:
                Panel.update((Panel)this.target);
                return;

            case 12:
                ((n_2)this.target).h(false);
                return;

            case 13: {
                ScheduledWork work = (ScheduledWork)this.target;
                work.getClass();
                // Wraps the work in a new Action of kind 20 and hands it to the work's executor,
                // so the work runs there and not on this thread.
                Action action = new Action(work, 20);
                work.executor.execute(action);
                return;
            }

            // Any kind not matched above ends here and disables the toggle.
            default:
                ((Toggle)this.target).setEnabled(false);
                return;
        }
    }
}
