/*
 * Tests DispatchTask, which takes a target, an integer kind and a payload and on run applies one
 * kind-specific operation to them. Crash kinds 10 to 12 go through a CrashController whose
 * UserMetadata queues disk writes on the single-thread diskWrite executor, so stored drains that
 * queue before reading a file. Other tests check call order, one-shot behaviour, null handling,
 * timing under the main looper and values recorded by Robolectric shadows. Recorder appends both
 * completions and failures to one list so the sequence of outcomes can be asserted by position.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.ErrorNotifier;

import analytics.AnalyticsApi;
import analytics.AnalyticsConnector;
import analytics.Subscription;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.StrictMode;

import androidx.profileinstaller.ProfileInstallerInitializer;

import async.TaskWrapper;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.Yb;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.measurement.k0_2;

import components.DeferredProvider;
import components.LazySet;

import connectivity.ConnectivityReceiver;

import core.CollectionSetting;
import core.CoreApp;

import crash.CrashController;
import crash.CrashReporter;

import delivery.DeliveryContext;
import delivery.DeliveryRuntime;
import delivery.TransportHandle;

import events.Event;

import exec.Workers;

import inject.Provider;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jobs.Job;
import jobs.JobRegistry;
import jobs.JobState;
import jobs.Worker;

import layout.LayoutInfo;

import messaging.Messenger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pigeon.ApiRegistrar;

import priority.Priority;

import result.Completer;

import session.UserMetadata;

import storage.MetadataStore;

import streams.StreamSink;

import threads.Completion;
import threads.ThreadConfig;

import transport.Sender;

import util.Container;

import webview.ScriptChannel;
import webview.ScriptChannelApi;

import work.QueuedTask;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File dir = context.getFilesDir();
    /**
     * One thread keeps writes in submission order, which stored relies on.
     */
    private final ExecutorService diskWrite = Executors.newSingleThreadExecutor();
    /**
     * Also handed to every CrashController, so flag writes can be read back here.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("crash", 0);

    CrashReporter reporter(boolean withSettings) {
        UserMetadata metadata = new UserMetadata("session-1", new MetadataStore(dir), new Workers(diskWrite));
        // withSettings false gives null settings, under which an exception produces no report
        // file.
        return new CrashReporter(new CrashController(metadata, preferences, withSettings ? new settings.SettingsProvider() {} : null));
    }

    String stored(String name) throws Exception {
        // Blocks until this empty task runs, which is after every write queued before it.
        diskWrite.submit(() -> {}).get();
        return ActionTaskTest.read(dir, "session-1", name);
    }

    /**
     * Successes and failures share one list, so a test reads each outcome by position and tells
     * them apart by type.
     */
    static class Recorder implements Completer {
        final List<Object> results = new ArrayList<>();

        public void complete(Object result) {
            results.add(result);
        }

        public void fail(Exception error) {
            results.add(error);
        }
    }

    @Test
    public void adsObjectGetsTheTypeface() {
        o1_2 ads = new o1_2();
        new DispatchTask(ads, 0, Typeface.MONOSPACE).run();
        // Stored as given: assertSame requires the same Typeface object, not an equal one.
        assertSame(Typeface.MONOSPACE, ads.typeface);
    }

    @Test
    public void jobStateIsSetUpBeforeItIsPublished() {
        List<String> order = new ArrayList<>();
        Job[] job = new Job[1];
        // Both callbacks record whether job.state is set yet; setup:false then update:true shows
        // the state is set up before the job holds it and the job updated after.
        job[0] = new Job(() -> order.add("update:" + (job[0].state != null)));
        JobState state = new JobState(() -> order.add("setup:" + (job[0].state != null)), null, null);
        new DispatchTask(job[0], 1, state).run();
        assertEquals(Arrays.asList("setup:false", "update:true"), order);
        assertSame(state, job[0].state);
    }

    @Test
    public void jobBecomesActiveAndLosesItsKeyUnlessAnActiveWorkerOwnsIt() {
        JobRegistry registry = new JobRegistry();
        int[] updates = new int[3];
        Job before = new Job(() -> updates[0]++);
        Job free = new Job(() -> updates[1]++);
        Job owned = new Job(() -> updates[2]++);
        Worker worker = new Worker();
        // A non-null current makes this worker busy, which is what lets the owned job keep its
        // key.
        worker.current = new QueuedTask(() -> {});
        free.state = new JobState(() -> {}, null, "free");
        owned.state = new JobState(() -> {}, new Container(worker), "owned");
        registry.active.add(before);
        registry.pending.addAll(Arrays.asList(free, owned));
        registry.byKey.put("free", free);
        registry.byKey.put("owned", owned);
        // Each run updates every active job: after the first, before and free have 1 update each;
        // after the second, before and free have 2 and owned 1, as asserted below.
        new DispatchTask(registry, 2, free).run();
        new DispatchTask(registry, 2, owned).run();
        assertEquals(new HashSet<>(Arrays.asList(before, free, owned)), registry.active);
        assertTrue(registry.pending.isEmpty());
        // free's key is removed once active; owned keeps its key because its state's worker is
        // busy.
        assertEquals(Collections.singleton("owned"), registry.byKey.keySet());
        assertEquals(2, updates[0]);
        assertEquals(2, updates[1]);
        assertEquals(1, updates[2]);
    }

    @Test
    public void layoutCallbackPassesTheLayoutOn() {
        List<LayoutInfo> seen = new ArrayList<>();
        LayoutInfo info = new LayoutInfo();
        new DispatchTask(new window.LayoutCallback(seen::add), 3, info).run();
        assertEquals(Arrays.asList(info), seen);
        Runnable noCallback = new DispatchTask(null, 3, info);
        // A null target only fails when run, naming this$0 in the message.
        assertTrue(assertThrows(NullPointerException.class, noCallback::run).getMessage().contains("this$0"));
    }

    @Test
    public void connectivityListReachesTheEventsSink() {
        StreamSink events = new StreamSink(null);
        new DispatchTask(new ConnectivityReceiver(events, null), 4, Arrays.asList("wifi")).run();
        // The payload is emitted as one value, so the events hold a list inside a list.
        assertEquals(Arrays.asList(Arrays.asList("wifi")), events.values);
    }

    @Test
    public void deferredProviderIsProvidedOnce() {
        List<Provider> handled = new ArrayList<>();
        DeferredProvider deferred = new DeferredProvider(handled::add);
        Provider provider = () -> "value";
        new DispatchTask(deferred, 5, provider).run();
        assertEquals(Arrays.asList(provider), handled);
        assertSame(provider, deferred.delegate);
        // A second provide on the same deferred throws rather than replacing the delegate.
        assertThrows(IllegalStateException.class, new DispatchTask(deferred, 5, provider)::run);
    }

    @Test
    public void lazySetQueuesUntilItHasValues() {
        LazySet set = new LazySet();
        Provider provider = () -> "value";
        new DispatchTask(set, 6, provider).run();
        // With values still null the provider is only queued, not called.
        assertEquals(Arrays.asList(provider), set.providers);
        set.values = new HashSet<>();
        new DispatchTask(set, 6, provider).run();
        // Once values exists the provider is called and its result added.
        assertEquals(Collections.singleton("value"), set.values);
    }

    @Test
    public void collectionFlagReachesTheMeasurementClient() {
        k0_2 client = new k0_2();
        // The dispatched entry holds only a Subscription and null, so the client is reached
        // through this static instance.
        AnalyticsConnector.instance = new AnalyticsConnector(new AnalyticsApi(client));
        // Both flag values are tried so a value left from the first pass cannot satisfy the
        // second.
        for(boolean enabled : new boolean[] {true, false}) {
            Event event = new Event(new CollectionSetting(enabled));
            new DispatchTask(new AbstractMap.SimpleEntry<>(new Subscription(), null), 7, event).run();
            assertEquals(enabled, client.collectionEnabled);
        }
    }

    @Test
    public void threadIsConfiguredBeforeTheRunnable() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        int[] priority = {0};
        String[] seen = {null};
        // The runnable reads the priority and StrictMode policy from inside, so both must be
        // applied before it runs, on this same thread.
        new DispatchTask(new ThreadConfig(10, policy), 8, (Runnable)() -> {
            priority[0] = android.os.Process.getThreadPriority(android.os.Process.myTid());
            seen[0] = StrictMode.getThreadPolicy().toString();
        }).run();
        assertEquals(10, priority[0]);
        assertEquals(policy.toString(), seen[0]);
    }

    @Test
    public void completionGetsTheResultOrTheException() {
        TaskWrapper wrapper = new TaskWrapper(new Completion());
        // The cast gives each lambda a target type; a thrown exception becomes the completion's
        // error instead of escaping run.
        new DispatchTask((java.util.concurrent.Callable)() -> "done", 9, wrapper).run();
        assertEquals("done", wrapper.completion.result);
        TaskWrapper failing = new TaskWrapper(new Completion());
        Exception error = new Exception("failed");
        new DispatchTask((java.util.concurrent.Callable)() -> { throw error; }, 9, failing).run();
        assertSame(error, failing.completion.getError());
    }

    @Test
    public void flagIsWrittenFalse() {
        new DispatchTask(reporter(true).controller, 10, "collection_enabled").run();
        // Defaulting to true in the read means only an explicit false write passes.
        assertFalse(preferences.getBoolean("collection_enabled", true));
    }

    @Test
    public void exceptionIsReportedWithTheCountersInInternalKeys() throws Exception {
        CrashReporter reporter = reporter(true);
        reporter.counters.recorded.set(2);
        // Distinct values 2 and 1 ensure each counter lands under its own key.
        reporter.counters.dropped.set(1);
        new DispatchTask(reporter, 11, new IllegalStateException("boom")).run();
        String keys = stored("internal-keys");
        assertTrue(keys.contains("recorded-exceptions\":\"2\"") && keys.contains("dropped-exceptions\":\"1\""));
        JSONObject report = new JSONObject(stored("report"));
        // The report names the thread the dispatch ran on, here the test thread since run is
        // called directly.
        assertEquals(Thread.currentThread().getName(), report.getString("thread"));
        assertTrue(report.getString("exception").contains("boom"));
        // Deleted first so the missing file after the null-settings run proves that run wrote
        // none.
        new File(dir, "session-1/report").delete();
        new DispatchTask(reporter(false), 11, new IllegalStateException("boom")).run();
        assertNull(stored("report"));
    }

    @Test
    public void userIdIsTruncatedAndWrittenOncePerChange() throws Exception {
        CrashReporter reporter = reporter(true);
        // 1100 copies of x, so truncation to 1024 characters is visible.
        String id = new String(new char[1100]).replace('\0', 'x');
        new DispatchTask(reporter, 12, id).run();
        assertEquals(id.substring(0, 1024), new JSONObject(stored("user-data")).getString("userId"));
        new File(dir, "session-1/user-data").delete();
        // Same id after deleting the file: no rewrite, so a write happens only when the id
        // changes.
        new DispatchTask(reporter, 12, id).run();
        assertNull(stored("user-data"));
    }

    @Test
    public void streamSinkDelegateGetsTheValue() {
        StreamSink delegate = new StreamSink(null);
        new DispatchTask(new StreamSink(delegate), 13, "value").run();
        assertEquals(Arrays.asList("value"), delegate.values);
    }

    @Test
    public void errorIsPostedToTheAdsWebView() throws Exception {
        Yb view = new Yb();
        JSONObject error = new JSONObject().put("code", 3);
        new DispatchTask(new ErrorNotifier(view), 14, error).run();
        assertEquals(Arrays.asList(Arrays.asList("notifyError", error.toString(), null)), view.calls);
        // A null view must be tolerated: the test only needs this run to return.
        new DispatchTask(new ErrorNotifier(null), 14, error).run();
    }

    @Test
    public void appIsDeletedByName() {
        new CoreApp("first");
        Recorder recorder = new Recorder();
        new DispatchTask("first", 15, recorder).run();
        new DispatchTask("first", 15, recorder).run();
        // Overriding delete to throw gives the third dispatch a deletion that fails.
        new CoreApp("broken") {
            @Override
            public void delete() {
                throw new IllegalStateException();
            }
        };
        new DispatchTask("broken", 15, recorder).run();
        assertNull(recorder.results.get(0));
        assertTrue(recorder.results.get(1) instanceof IllegalStateException);
        assertNull(recorder.results.get(2));
    }

    @Test
    public void pluginConstantsCompleteTheCompleter() {
        Recorder recorder = new Recorder();
        new DispatchTask(new CoreApp("named"), 16, recorder).run();
        // Kind 16 completes with a map holding the app's name.
        assertEquals(Collections.singletonMap("name", "named"), recorder.results.get(0));
    }

    @Test
    public void uploadIsScheduledAtHighestPriorityAndTheLatchReleased() {
        // Count 2, one per dispatch: the null-handle sender must still count down for the count to
        // reach 0.
        CountDownLatch latch = new CountDownLatch(2);
        new DispatchTask(new Sender(new TransportHandle(new DeliveryContext("backend", null))), 17, latch).run();
        // The uploader is reached through the DeliveryRuntime singleton, where the scheduled
        // context's backend and priority are read back.
        DeliveryContext scheduled = DeliveryRuntime.getInstance().uploader.context;
        assertEquals("backend", scheduled.backend);
        assertEquals(Priority.HIGHEST, scheduled.priority);
        assertEquals(1, DeliveryRuntime.getInstance().uploader.attempt);
        new DispatchTask(new Sender(null), 17, latch).run();
        assertEquals(0, latch.getCount());
    }

    @Test
    public void profileIsWrittenFiveToSixSecondsLater() {
        new DispatchTask(new ProfileInstallerInitializer(), 18, context).run();
        File written = new File(dir, "profile-installed");
        // 4999 ms leaves the file absent and 1001 more, 6000 in total, creates it, so the write is
        // due after 5 and by 6 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(written.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertTrue(written.exists());
    }

    @Test
    public void scriptMessageGoesOutOnItsChannel() {
        List<Object> encoded = new ArrayList<>();
        Messenger messenger = new Messenger();
        // The encoder records each message and returns fixed bytes, so the test can check both
        // what was encoded and what the messenger received on which channel.
        ScriptChannel channel = new ScriptChannel(new ScriptChannelApi(new ApiRegistrar(messenger, message -> {
            encoded.add(message);
            return ByteBuffer.wrap("encoded".getBytes(StandardCharsets.UTF_8));
        })));
        new DispatchTask(channel, 19, "hello").run();
        assertEquals(Arrays.asList(Arrays.asList(channel, "hello")), encoded);
        assertEquals("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", messenger.channel);
        assertEquals("encoded", StandardCharsets.UTF_8.decode(messenger.message).toString());
        Runnable noMessage = new DispatchTask(channel, 19, null);
        // A null message fails with a message naming messageArg.
        assertTrue(assertThrows(NullPointerException.class, noMessage::run).getMessage().contains("messageArg"));
    }

    @Test
    public void otherKindsFinishTheJobWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        new DispatchTask(service, 99, null).run();
        // The service shadow records jobFinished calls; kind 99 finishes without asking for a
        // reschedule.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
