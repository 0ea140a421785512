/*
 * Tests TaskRunner, which like the other dispatchers takes a first object, an integer kind and a
 * second object and performs one kind-specific operation on run; two- and three-object
 * constructors take no kind. Tests are grouped by area: measurement, ads, tasks and work, and
 * connection resolution with billing. The measurement fields all hang off one MeasurementRuntime
 * whose Worker uses the main looper, so effects made through the frontend, client or engine appear
 * in the shared logger and preferences. The run, then and call helpers build and run a runner in
 * one step and hand back what it produced.
 */
package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adclient.AdContainer;
import adclient.ClientFlags;

import adcore.DebugRequest;
import adcore.DebugSignals;
import adcore.DebugTask;

import adevents.PlayerHolder;

import adservices.AdServices;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.FailedConnection;
import apiclient.HostFragment;
import apiclient.ResolutionHelper;

import availability.ConnectionStatus;

import billing.BillingConnection;
import billing.BillingResults;
import billing.ResultInfo;

import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.Hd;
import com.google.android.gms.internal.ads.Nx;
import com.google.android.gms.internal.ads.Ok;
import com.google.android.gms.internal.ads.Qc;
import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.UE;
import com.google.android.gms.internal.ads.bG;
import com.google.android.gms.internal.ads.kF;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.sa;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.uE;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.auth.k_2;
import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzjc;

import deferred.ResultCallback;

import dispatch.LimitedQueue;

import dynamic.WrappedObject;

import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import measurement.AppMetadata;
import measurement.DelayedRunnable;
import measurement.DmaConsent;
import measurement.MeasurementEngine;
import measurement.MeasurementFrontend;
import measurement.MeasurementRuntime;
import measurement.MeasurementScheduler;
import measurement.PropertyUpdate;
import measurement.RemoteService;
import measurement.ServiceClient;
import measurement.ServiceConnection;
import measurement.TriggerUri;
import measurement.Worker;
import measurement.WorkerComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import tasks.AsyncResultImpl;
import tasks.Continuation;
import tasks.ContinuationEntry;
import tasks.FailureEntry;
import tasks.WrappedException;

import webview.WebViewBridge;
import webview.WebViewHost;

import workresult.RetryResult;

import workutil.CompletionSignal;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MeasurementRuntime runtime = new MeasurementRuntime(context, new Worker(Looper.getMainLooper()));
    private final MeasurementFrontend frontend = new MeasurementFrontend(runtime);
    private final ServiceClient client = runtime.serviceClient();
    private final MeasurementEngine engine = new MeasurementEngine(runtime.worker);
    private final RemoteService service = new RemoteService();
    private final k_2 callback = new k_2();
    private final G_2 receiver = new G_2();
    private final List<Object> ran = new ArrayList<>();
    private final AsyncResultImpl antecedent = new AsyncResultImpl();
    /**
     * One shared instance, so assertSame can show the exact error is passed on rather than
     * wrapped.
     */
    private final Exception error = new Exception();

    static void run(Object first, int kind, Object second) {
        new TaskRunner(first, kind, second).run();
    }

    // Measurement

    @Test
    public void triggerRegisteredThenNextProcessed() {
        TriggerUri next = new TriggerUri("b", 1, 6);
        frontend.registering = true;
        frontend.triggerQueue().add(next);
        callback.D = new TriggerUri("a", 1, 5);
        callback.E = frontend;
        // A completed future registers the trigger and moves on to the queued one; the failed
        // future below must pass the same error object on.
        run(CompletableFuture.completedFuture(null), 0, callback);
        assertEquals(1, frontend.retryLevel);
        assertTrue(runtime.logger.lines.contains("V Successfully registered trigger URI: a"));
        assertEquals(Arrays.asList(next), frontend.registered);
        run(CompletableFuture.failedFuture(error), 0, callback);
        assertSame(error, callback.failure);
    }

    @Test
    public void delayedRunnableRunsOnceOnTheWorker() {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        DelayedRunnable task = new DelayedRunnable(() -> ran.add(Thread.currentThread()));
        task.scheduledTime = 1;
        TaskRunner runner = new TaskRunner(task, new WorkerComponent(new Worker(thread.getLooper())));
        // Two runs of the same runner give one execution, and it happens on the HandlerThread once
        // its looper is idled, not on the test thread.
        runner.run();
        runner.run();
        shadowOf(thread.getLooper()).idle();
        thread.quit();
        assertEquals(Arrays.asList(thread), ran);
    }

    @Test
    public void appInstanceQueryRunsOnTheService() {
        client.service = service;
        new TaskRunner(new AppMeasurementDynamiteService(runtime), receiver).run();
        // Index 1 carries metadata built for runtime.appId and index 2 the receiver that will get
        // the answer.
        List<Object> call = service.calls.get(0);
        assertEquals(runtime.appId, ((AppMetadata)call.get(1)).appId);
        assertSame(receiver, call.get(2));
    }

    void update(Object value, String appId) {
        new TaskRunner(new zzjc(engine), new PropertyUpdate(new AbstractMap.SimpleEntry<>("k", value), appId)).run();
    }

    @Test
    public void userPropertySetOrRemoved() {
        AppMetadata app = new AppMetadata("app");
        engine.reinitialize(app);
        // Updates apply only to loaded metadata with a matching appId, so other is ignored; a null
        // value removes the key.
        update("v", "app");
        update("w", "other");
        assertEquals(Collections.singletonMap("k", "v"), app.properties);
        update(null, "app");
        assertTrue(app.properties.isEmpty());
    }

    @Test
    public void appDataResetThenReinitialized() {
        AppMetadata old = new AppMetadata("app");
        AppMetadata fresh = new AppMetadata("app");
        old.properties.put("k", 1);
        engine.reinitialize(old);
        // Dispatching fresh clears the properties of the loaded old and makes fresh the metadata
        // found for app.
        new TaskRunner(new zzjc(engine), fresh).run();
        assertTrue(old.properties.isEmpty());
        assertSame(fresh, engine.findAppMetadata("app"));
    }

    void session(long id, long pause, boolean granted) {
        // Seeds the stored session id, last pause time and analytics consent that kind 6 reads
        // before answering the receiver.
        runtime.prefs.preferences().edit().putLong("session_id", id).putLong("last_pause_time", pause)
                .putBoolean("consent_ANALYTICS_STORAGE", granted).commit();
        run(receiver, 6, frontend);
    }

    @Test
    public void sessionIdOrNull() {
        long now = System.currentTimeMillis();
        // Only the first call, with id 7, a pause just now and consent granted, yields a Bundle
        // carrying 7 under r; id 0, pause time 0 or denied consent each give null.
        session(7, now, true);
        session(0, now, true);
        session(7, 0, true);
        session(7, now, false);
        assertEquals(7, ((Bundle)receiver.results.get(0)).getLong("r"));
        assertEquals(Arrays.asList(null, null, null), receiver.results.subList(1, 4));
    }

    @Test
    public void dmaConsentStoredWhenItOverrides() {
        client.service = service;
        client.remoteCapable = true;
        // 20 is stored and sent to the service; the later 30 is rejected with a lower-precedence
        // log line, so 20:x stays and the service sees one call.
        new TaskRunner(frontend, new DmaConsent(20, "x")).run();
        new TaskRunner(frontend, new DmaConsent(30, "y")).run();
        assertEquals("20:x", runtime.prefs.preferences().getString("dma_consent_settings", null));
        assertEquals(Arrays.asList(Arrays.asList("setDmaConsent", "20:x")), service.calls);
        assertTrue(runtime.logger.lines.get(1).startsWith("I Lower precedence"));
    }

    @Test
    public void newerTriggersQueuedThenProcessed() {
        // a at 100 is not newer than the stored 100 under trigger_1 and is dropped; b at 101 is
        // processed at once; c, under another id, waits in the queue.
        runtime.prefs.preferences().edit().putLong("trigger_1", 100).commit();
        TriggerUri fresh = new TriggerUri("b", 1, 101);
        TriggerUri other = new TriggerUri("c", 2, 1);
        run(frontend, 8, Arrays.asList(new TriggerUri("a", 1, 100), fresh, other));
        assertEquals(Arrays.asList(fresh), frontend.registered);
        assertEquals(Arrays.asList(other), new ArrayList<>(frontend.triggerQueue()));
    }

    @Test
    public void serviceConnectedRunsPendingTasks() {
        // Queued before any service exists; it runs once the first connection arrives.
        client.runOnService(() -> ran.add(1));
        ExecutorService executor = client.executor = Executors.newCachedThreadPool();
        new TaskRunner(new ServiceConnection(client), service).run();
        // A second connection keeps the first service, and the pending-task executor is shut down
        // and cleared.
        new TaskRunner(new ServiceConnection(client), new RemoteService()).run();
        assertSame(service, client.service);
        assertEquals(Arrays.asList(1), ran);
        assertTrue(executor.isShutdown());
        assertNull(client.executor);
    }

    @Test
    public void engineTaskRunsOnTheWorker() {
        new TaskRunner(new MeasurementScheduler(), engine, () -> ran.add(1)).run();
        assertEquals(Arrays.asList(1), ran);
    }

    @Test
    public void toStringNamesTheCallback() {
        assertEquals("TaskRunner{" + callback + "}", new TaskRunner(null, 0, callback).toString());
        // With kind 3 and no callback, the default Object form is used.
        assertTrue(new TaskRunner(null, 3, null).toString().contains("TaskRunner@"));
    }

    // Ads

    @Test
    public void adViewAddedToTheLayout() {
        AdContainer container = new AdContainer();
        container.layout = new FrameLayout(context);
        WrappedObject wrapped = new WrappedObject();
        wrapped.value = new FrameLayout(context);
        // The view inside the wrapper, not the wrapper itself, is what the layout receives.
        run(container, 1, wrapped);
        assertSame(wrapped.value, container.layout.getChildAt(0));
    }

    @Test
    public void debugSignalsShownOrTaskQueued() {
        DebugSignals signals = AdServices.instance.debugSignals;
        DebugRequest request = new DebugRequest();
        request.debugInfo = "info";
        Nx executor = new Nx();
        run(request, 11, executor);
        assertEquals("info", signals.shown);
        signals.shown = null;
        signals.accepts = true;
        // With accepts false the debug info is shown directly; once true, nothing is shown and a
        // DebugTask for the request is handed to the executor instead.
        run(request, 11, executor);
        assertNull(signals.shown);
        assertSame(request, ((DebugTask)executor.get(0)).request);
    }

    @Test
    public void signalsGetTheArray() {
        zzau generator = new zzau();
        Ok[] signals = {};
        run(generator, 15, signals);
        // Passed by reference: assertSame needs the same array object.
        assertSame(signals, generator.signals);
    }

    @Test
    public void playerEventGoesToTheCollector() {
        kF player = new kF();
        player.D.q = new bG();
        PlayerHolder holder = new PlayerHolder();
        holder.player = player;
        UE event = new UE();
        run(holder, 24, event);
        assertEquals(1020, player.D.q.eventId);
        assertSame(event, player.D.q.event.event);
    }

    @Test
    public void firstCancelledWithTheSecond() {
        vd first = new vd();
        vd second = new vd();
        run(first, 25, second);
        assertFalse(first.isCancelled());
        second.cancel(true);
        // The first run, while the second is live, leaves the first alone; after the second is
        // cancelled, the same run cancels the first.
        run(first, 25, second);
        assertTrue(first.isCancelled());
    }

    @Test
    public void engineViewGetsTheString() {
        pa engine = new pa(context, null);
        run(engine, 26, "script");
        assertEquals("script", engine.D.loaded);
    }

    @Test
    public void engineLoadsOrFailsByFlag() {
        HashMap<Object, Object> flags = ClientFlags.instance.flags;
        // Sets the delay flag to 500 ms, which each posted check below must match.
        flags.put(E7.c, 500);
        for(String path : Arrays.asList("a.js", "<html>", "wrapper")) {
            Aa factory = new Aa();
            factory.d = context;
            factory.a = path;
            za loader = new za();
            run(factory, 27, loader);
            // mMessages is the head of the main looper's message queue, so it is the check this
            // run posted, due 500 ms from now.
            Message check = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            assertEquals(500, check.getWhen() - SystemClock.uptimeMillis());
            pa engine = ((sa)check.getCallback()).engine;
            assertTrue(engine.handlers.get("/jsLoaded") instanceof ta);
            assertTrue(engine.handlers.get("/requestReload") instanceof ua);
            // ^ binds tighter than &&: the loaded text must contain the path and equal it exactly
            // unless the path ends in .js, so a.js is embedded in more text while <html> and
            // wrapper load verbatim.
            assertTrue(engine.D.loaded.equals(path) ^ path.endsWith(".js") && engine.D.loaded.contains(path));
            // Letting the 500 ms pass runs the check, which reports g to the loader.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(Arrays.asList("g"), loader.calls);
        }
        za loader = new za();
        AdServices.ErrorReporter reporter = AdServices.instance.errorReporter;
        // Each flag is switched off before the next run so only one differs per run; w7, y7 and
        // then neither leave one entry each in loader.calls.
        flags.put(E7.w7, true);
        run(new Aa(), 27, loader);
        flags.put(E7.w7, false);
        flags.put(E7.y7, true);
        run(new Aa(), 27, loader);
        flags.put(E7.y7, false);
        run(new Aa(), 27, loader);
        assertEquals("SdkJavascriptFactory.loadJavascriptEngine", reporter.critical);
        assertEquals(Arrays.asList(reporter.critical + ".createJavascriptEngine", "g", "g"), loader.calls);
        assertEquals(reporter.critical, reporter.plain);
    }

    @Test
    public void bitmapPngLandsInTheStore() {
        Qc store = new Qc();
        run(store, 28, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        byte[] png = ((uE)store.a.E).entries.get(0).image.bytes;
        // Bytes 1 to 3 of a PNG signature spell PNG, so this confirms the bitmap was encoded in
        // that format.
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    public void adapterErrorGoesToTheListenerIfSet() {
        Td adapter = new Td();
        // No listener is set yet, so this run must just return.
        run(adapter, 99, "e");
        String[] got = new String[1];
        adapter.J = (Hd)(event, key1, value1, key2, value2) -> got[0] = event + value2;
        run(adapter, 99, "e");
        // got joins event and value2, so exceptione means event exception with the dispatched e as
        // value2.
        assertEquals("exceptione", got[0]);
    }

    // Tasks, coroutines, work and web view

    AsyncResultImpl then(Continuation next) {
        ContinuationEntry entry = new ContinuationEntry(new AsyncResultImpl(), next);
        // Kind 12 applies the continuation to antecedent and completes entry.result with its
        // outcome.
        run(antecedent, 12, entry);
        return entry.result;
    }

    AsyncResultImpl call(java.util.concurrent.Callable<?> task) {
        AsyncResultImpl result = new AsyncResultImpl();
        // Kind 14 runs the callable and completes result with its value or error.
        run(result, 14, task);
        return result;
    }

    @Test
    public void continuationResultErrorOrCanceled() {
        assertEquals(3, then(result -> 3).result);
        // A WrappedException is unwrapped to its cause, while a plain thrown exception is stored
        // as is.
        assertSame(error, then(result -> { throw new WrappedException(error); }).getError());
        assertSame(error, then(result -> { throw error; }).getError());
        antecedent.setCanceled();
        // A cancelled antecedent cancels the result without calling the continuation, so null is
        // accepted here.
        assertTrue(then(null).canceled);
    }

    @Test
    public void failureListenerGetsTheError() {
        Exception[] got = new Exception[1];
        antecedent.setError(error);
        run(antecedent, 13, new FailureEntry(failure -> got[0] = failure));
        assertSame(error, got[0]);
    }

    @Test
    public void callableResultOrError() {
        assertEquals(1, call(() -> 1).result);
        assertSame(error, call(() -> { throw error; }).getError());
        // An Error is not stored itself: getError gives an exception with the Error as cause.
        assertTrue(call(() -> { throw new Error(); }).getError().getCause() instanceof Error);
    }

    @Test
    public void webViewEvaluatesTheScript() {
        WebView view = new WebView(context);
        run(new WebViewBridge(new WebViewHost(view)), 16, "f()");
        assertEquals("f()", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void queueDrainsAndHandsBackAfter16() {
        StringBuilder seen = new StringBuilder();
        LimitedQueue queue = new LimitedQueue((queueContext, next) -> {
            seen.append('|');
            next.run();
        });
        "bcdefghijklmnopqrst".chars().forEach(c -> queue.add(() -> seen.append((char)c)));
        // Catches the Error from a so it is recorded as ! and cannot end the test; reset to null
        // afterwards.
        Thread.currentThread().setUncaughtExceptionHandler((thread, thrown) -> seen.append(thrown.getMessage()));
        run((Runnable)() -> {
            seen.append('a');
            throw new Error("!");
        }, 17, queue);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // a plus b to p make 16 tasks run inline; then the queue hands back through its executor,
        // shown by |, which runs q to t. The Error from a does not stop the drain.
        assertEquals("a!bcdefghijklmnop|qrst", seen.toString());
    }

    @Test
    public void signalDoneWhenTheRunnableThrows() {
        CompletionSignal done = new CompletionSignal();
        assertThrows(Error.class, new TaskRunner(done, 18, (Runnable)() -> { throw new Error(); })::run);
        // The latch is released even though the Error still propagates out of run.
        assertEquals(0, done.latch.getCount());
    }

    @Test
    public void workerRetriesWhenConstraintsChangedElseFollowsTheFuture() throws Exception {
        ConstraintTrackingWorker changed = new ConstraintTrackingWorker();
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        changed.K = true;
        run(changed.L, 19, worker);
        run(null, 19, changed);
        // Waiting at most a second turns a result never set into a TimeoutException instead of a
        // hung test.
        assertTrue(worker.L.get(1, TimeUnit.SECONDS) instanceof RetryResult);
    }

    // Connection resolution and billing

    ResolutionHelper resolve(Activity activity, int code, boolean started) {
        ResolutionHelper helper = new ResolutionHelper(new HostFragment(activity));
        helper.started = started;
        // Code 2 gives the availability a resolution intent and code 4 gives the status a pending
        // intent; other codes get neither.
        helper.availability.resolution = code == 2 ? new Intent() : null;
        PendingIntent pending = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        FailedConnection failure = new FailedConnection(new ConnectionStatus(code, code == 4 ? pending : null), 5);
        helper.pendingFailure.set(failure);
        run(failure, 20, helper);
        // The helper is returned so each case can inspect the fragment, availability, manager and
        // pending failure it ended with.
        return helper;
    }

    @Test
    public void connectionFailureResolvedByEachPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 4 with a pending intent: no intent until the helper is started, then one that
        // launches GoogleApiActivity.
        assertNull(resolve(activity, 4, false).fragment.intent);
        Intent intent = resolve(activity, 4, true).fragment.intent;
        assertEquals(GoogleApiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, resolve(activity, 2, true).availability.shownCode);
        // Code 18 shows a dialog and leaves message 3 queued on the manager's handler.
        ResolutionHelper updating = resolve(activity, 18, true);
        assertNotNull(updating.availability.dialog);
        assertTrue(updating.manager.handler.hasMessages(3));
        // Code 7 is handed to the manager and pendingFailure is cleared.
        ResolutionHelper handed = resolve(activity, 7, true);
        assertEquals(7, handed.manager.failure.status.errorCode);
        assertNull(handed.pendingFailure.get());
    }

    @Test
    public void watchdogCancelsOnlyAnUnfinishedFuture() {
        CompletableFuture<Object> running = new CompletableFuture<>();
        Runnable timeout = () -> ran.add("timeout");
        run(running, 21, timeout);
        run(CompletableFuture.completedFuture(1), 21, timeout);
        // Only the unfinished future is cancelled and the timeout action runs once; the completed
        // one is left as is.
        assertTrue(running.isCancelled());
        assertEquals(Arrays.asList("timeout"), ran);
    }

    @Test
    public void billingUpdateGoesToTheListenerElseIsLogged() {
        BillingConnection connection = new BillingConnection();
        ResultInfo result = new ResultInfo();
        run(connection, 22, result);
        // Without a listener the update is only logged under BillingClient.
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").size());
        connection.broadcasts.listener = (update, items) -> ran.addAll(Arrays.asList(update, items));
        run(connection, 22, result);
        // With one, the listener gets the result and a null item list.
        assertEquals(Arrays.asList(result, null), ran);
    }

    @Test
    public void timeoutIsLoggedAndPassedToTheCallback() {
        BillingConnection connection = new BillingConnection();
        run(connection, 23, (ResultCallback)ran::add);
        assertEquals(Arrays.asList(Arrays.asList(24, 13, BillingResults.TIMEOUT)), connection.logged);
        // The same TIMEOUT result is logged with two codes and passed to the callback.
        assertEquals(Arrays.asList(BillingResults.TIMEOUT), ran);
    }
}
