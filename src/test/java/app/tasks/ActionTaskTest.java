/*
 * Tests ActionTask, which runs one action on its target object selected by an integer kind, plus
 * an overload that runs a Runnable through an OperationRunner. Each test builds the target, runs
 * the task once or more and asserts the side effect: queue draining, files under session-1,
 * emitted stream values, lifecycle events, menu or layout invalidation, or a flag. File-writing
 * kinds are checked with read, which DispatchTaskTest reuses for the same directory layout. Kind
 * 99 is a kind no other test uses, and it disables a Toggle.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Menu;

import androidx.lifecycle.F_2;
import androidx.lifecycle.k_2;

import com.google.android.gms.internal.ads.o1_2;

import connectivity.ConnectivityReceiver;
import connectivity.NetworkSource;

import executors.SerialExecutor;

import io.flutter.plugin.platform.n_2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jobs.Worker;

import ops.OperationRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import scheduling.ScheduledWork;

import session.UserMetadata;

import state.Toggle;

import storage.MetadataStore;

import streams.StreamSink;

import support.EngineStarter;
import support.KeyWriter;

import ui.BaseActivity;
import ui.Panel;
import ui.PendingAction;

import util.Container;

import work.QueuedTask;

@RunWith(RobolectricTestRunner.class)
public class ActionTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File dir = context.getFilesDir();

    /**
     * Returns null for a missing file so a test can assert nothing was written; files live at
     * dir/sessionId/name.
     */
    static String read(File dir, String sessionId, String name) throws Exception {
        File file = new File(dir, sessionId + "/" + name);
        return file.exists() ? Files.readString(file.toPath()) : null;
    }

    UserMetadata metadata() {
        // Passes no Workers; these tests read files straight after each run, with no executor to
        // wait on.
        return new UserMetadata("session-1", new MetadataStore(dir), null);
    }

    @Test
    public void adsObjectIsOnlyNullChecked() {
        new ActionTask(new o1_2(), 0).run();
        // A null target fails on run, not at construction.
        assertThrows(NullPointerException.class, new ActionTask(null, 0)::run);
    }

    @Test
    public void workerQueueDrainsInOrderAndKeepsAThrowingHead() {
        Worker worker = new Worker();
        List<String> ran = new ArrayList<>();
        worker.queue.add(new QueuedTask(() -> ran.add("a")));
        worker.queue.add(new QueuedTask(() -> ran.add("b")));
        // A non-null current blocks draining: neither queued task runs until it is cleared.
        worker.current = new QueuedTask(() -> {});
        new ActionTask(worker, 1).run();
        assertTrue(ran.isEmpty());
        worker.current = null;
        new ActionTask(worker, 1).run();
        assertEquals(Arrays.asList("a", "b"), ran);
        assertTrue(worker.queue.isEmpty());
        QueuedTask failing = new QueuedTask(() -> { throw new IllegalStateException(); });
        worker.queue.add(failing);
        // The throwing head propagates and stays at index 0 instead of being removed.
        assertThrows(IllegalStateException.class, new ActionTask(worker, 1)::run);
        assertEquals(failing, worker.queue.get(0));
    }

    @Test
    public void connectivityEmitsTheActiveNetworksTransports() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The shadow reports WIFI-only capabilities for the active network; kind 2 emits them as a
        // Container of transport names.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        StreamSink events = new StreamSink(null);
        new ActionTask(new ConnectivityReceiver(events, new NetworkSource(manager)), 2).run();
        assertEquals(Arrays.asList("wifi"), ((Container)events.values.get(0)).value);
        // Null capabilities map to the single name none.
        assertEquals(Arrays.asList("none"), Container.fromCapabilities(null).value);
    }

    @Test
    public void engineIsAskedToPrefetchFonts() {
        EngineStarter starter = new EngineStarter();
        new ActionTask(starter, 3).run();
        assertTrue(starter.engine.jni.fontManagerPrefetched);
    }

    @Test
    public void operationRunsAndNullsThrowNamingThem() {
        int[] ran = {0};
        new ActionTask(new OperationRunner(), () -> ran[0]++).run();
        assertEquals(1, ran[0]);
        Runnable noRunner = new ActionTask((OperationRunner)null, () -> {});
        // Each missing reference gives a NullPointerException whose message names it.
        assertTrue(assertThrows(NullPointerException.class, noRunner::run).getMessage().contains("this$0"));
        Runnable noOperation = new ActionTask(new OperationRunner(), null);
        assertTrue(assertThrows(NullPointerException.class, noOperation::run).getMessage().contains("$operation"));
    }

    @Test
    public void dirtyUserIdIsWrittenOnce() throws Exception {
        UserMetadata metadata = metadata();
        new ActionTask(metadata, 5).run();
        assertNull(read(dir, "session-1", "user-data"));
        // Marking the id dirty is what triggers the write; the unmarked first run wrote nothing.
        metadata.userId.set("user-1", true);
        new ActionTask(metadata, 5).run();
        assertTrue(read(dir, "session-1", "user-data").contains("user-1"));
        assertFalse(metadata.userId.isMarked());
    }

    @Test
    public void dirtyKeysAreFlushedToTheirFile() throws Exception {
        for(boolean internal : new boolean[] {false, true}) {
            KeyWriter writer = new KeyWriter(metadata(), internal);
            String file = internal ? "internal-keys" : "keys";
            new ActionTask(writer, 6).run();
            assertNull(read(dir, "session-1", file));
            writer.keys.getReference().entries.put("color", "blue");
            // Re-set with mark true to flag the keys dirty; pendingWrite is made non-null so the
            // last assertion shows the run clears it.
            writer.keys.set(writer.keys.getReference(), true);
            writer.pendingWrite.set(() -> {});
            new ActionTask(writer, 6).run();
            // Entries are stored as JSON, so the pair appears as "color":"blue".
            assertTrue(read(dir, "session-1", file).contains("\"color\":\"blue\""));
            assertFalse(writer.keys.isMarked());
            assertNull(writer.pendingWrite.get());
        }
    }

    @Test
    public void processLifecyclePausesAndStopsOnlyWhenNothingIsResumed() {
        F_2 owner = new F_2();
        new ActionTask(owner, 7).run();
        // A list comparison checks order too: pause must come before stop.
        assertEquals(Arrays.asList(k_2.ON_PAUSE, k_2.ON_STOP), owner.I.events);
        assertTrue(owner.F && owner.G);
        F_2 resumed = new F_2();
        resumed.E = 1;
        new ActionTask(resumed, 7).run();
        assertTrue(resumed.I.events.isEmpty());
        assertFalse(resumed.F || resumed.G);
    }

    @Test
    public void streamSinkEndsItsDelegate() {
        StreamSink delegate = new StreamSink(null);
        new ActionTask(new StreamSink(delegate), 8).run();
        assertTrue(delegate.ended);
    }

    @Test
    public void optionsMenuIsBuiltAgain() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Menu menu = shadowOf(activity).getOptionsMenu();
        menu.add("stale");
        new ActionTask(activity, 9).run();
        // The rebuilt menu only shows after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(activity).getOptionsMenu().size());
    }

    @Test
    public void pendingActionRunsOnceAndStaysWhenItThrows() {
        int[] calls = {0};
        PendingAction pending = new PendingAction(() -> calls[0]++);
        new ActionTask(pending, 10).run();
        new ActionTask(pending, 10).run();
        // The action is cleared after it succeeds, so the second run calls nothing; if it throws,
        // action keeps it.
        assertEquals(1, calls[0]);
        Runnable failing = () -> { throw new IllegalStateException(); };
        PendingAction failed = new PendingAction(failing);
        assertThrows(IllegalStateException.class, new ActionTask(failed, 10)::run);
        assertEquals(failing, failed.action);
    }

    @Test
    public void panelUpdateRequestsLayout() {
        Panel panel = new Panel(context);
        panel.measure(0, 0);
        panel.layout(0, 0, 10, 10);
        // Measuring and laying out first clears any pending request, so true afterwards can only
        // come from kind 11.
        assertFalse(panel.isLayoutRequested());
        new ActionTask(panel, 11).run();
        assertTrue(panel.isLayoutRequested());
    }

    @Test
    public void platformFlagIsCleared() {
        n_2 platform = new n_2();
        new ActionTask(platform, 12).run();
        assertEquals(Boolean.FALSE, platform.flag);
    }

    @Test
    public void scheduledWorkRunsOnceThroughItsSerialExecutor() {
        int[] handed = {0};
        int[] ran = {0};
        // Runs each handed task inline and counts hand-offs, so one hand-off and one run mean no
        // extra scheduling.
        SerialExecutor executor = new SerialExecutor(task -> {
            handed[0]++;
            task.run();
        });
        new ActionTask(new ScheduledWork(executor, () -> ran[0]++), 13).run();
        assertEquals(1, handed[0]);
        assertEquals(1, ran[0]);
    }

    @Test
    public void serialExecutorHandsOnOneTaskAtATimeInOrder() {
        List<Runnable> handed = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        SerialExecutor executor = new SerialExecutor(handed::add);
        executor.execute(() -> ran.add("first"));
        executor.execute(() -> ran.add("second"));
        // handed::add keeps tasks without running them, so the second stays inside SerialExecutor
        // until the first finishes.
        assertEquals(1, handed.size());
        handed.get(0).run();
        // Running the first hands on the second, so index 1 exists only now.
        handed.get(1).run();
        assertEquals(Arrays.asList("first", "second"), ran);
    }

    @Test
    public void otherKindsDisableTheToggle() {
        Toggle toggle = new Toggle();
        new ActionTask(toggle, 99).run();
        assertFalse(toggle.enabled);
    }
}
