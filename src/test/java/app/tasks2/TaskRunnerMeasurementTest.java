package app.tasks2;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.*;

import com.google.android.gms.internal.auth.k_2;
import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.measurement.internal.*;

import java.util.*;
import java.util.concurrent.*;

import measurement.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerMeasurementTest {

    MeasurementRuntime runtime = new MeasurementRuntime(RuntimeEnvironment.getApplication(), new Worker(Looper.getMainLooper()));
    MeasurementFrontend frontend = new MeasurementFrontend(runtime);
    ServiceClient client = runtime.serviceClient();
    MeasurementEngine engine = new MeasurementEngine(runtime.worker);
    RemoteService service = new RemoteService();
    k_2 callback = new k_2();
    G_2 receiver = new G_2();
    List<Object> ran = new ArrayList<>();

    @Test
    public void triggerRegisteredThenNextProcessed() {
        var next = new TriggerUri("b", 1, 6);
        frontend.registering = true;
        frontend.triggerQueue().add(next);
        callback.D = new TriggerUri("a", 1, 5);
        callback.E = frontend;
        new TaskRunner(CompletableFuture.completedFuture(null), 0, callback).run();
        assertEquals(1, frontend.retryLevel);
        assertTrue(runtime.logger.lines.contains("V Successfully registered trigger URI: a"));
        assertEquals(asList(next), frontend.registered);
        var cause = new Exception();
        new TaskRunner(CompletableFuture.failedFuture(cause), 0, callback).run();
        assertSame(cause, callback.failure);
    }

    @Test
    public void delayedRunnableRunsOnceOnWorker() {
        var thread = new HandlerThread("w");
        thread.start();
        var task = new DelayedRunnable(() -> ran.add(Thread.currentThread()));
        task.scheduledTime = 1;
        var runner = new TaskRunner(task, new WorkerComponent(new Worker(thread.getLooper())));
        runner.run();
        runner.run();
        Shadows.shadowOf(thread.getLooper()).idle();
        assertEquals(asList(thread), ran);
    }

    @Test
    public void appInstanceQueryOnService() {
        client.service = service;
        new TaskRunner(new AppMeasurementDynamiteService(runtime), receiver).run();
        var call = service.calls.get(0);
        assertEquals(runtime.appId, ((AppMetadata) call.get(1)).appId);
        assertSame(receiver, call.get(2));
    }

    void update(Object value, String appId) {
        new TaskRunner(new zzjc(engine), new PropertyUpdate(new AbstractMap.SimpleEntry<>("k", value), appId)).run();
    }

    @Test
    public void userPropertySetOrRemoved() {
        var app = new AppMetadata("app");
        engine.reinitialize(app);
        update("v", "app");
        update("w", "other");
        assertEquals(Map.of("k", "v"), app.properties);
        update(null, "app");
        assertTrue(app.properties.isEmpty());
    }

    @Test
    public void appDataResetThenReinitialized() {
        AppMetadata old = new AppMetadata("app"), fresh = new AppMetadata("app");
        old.properties.put("k", 1);
        engine.reinitialize(old);
        new TaskRunner(new zzjc(engine), fresh).run();
        assertTrue(old.properties.isEmpty());
        assertSame(fresh, engine.findAppMetadata("app"));
    }

    void session(long id, long pause, boolean granted) {
        runtime.prefs.preferences().edit().putLong("session_id", id).putLong("last_pause_time", pause).putBoolean("consent_ANALYTICS_STORAGE", granted).commit();
        new TaskRunner(receiver, 6, frontend).run();
    }

    @Test
    public void sessionIdOrNull() {
        var now = System.currentTimeMillis();
        session(7, now, true);
        session(0, now, true);
        session(7, 0, true);
        session(7, now, false);
        assertEquals(7, ((Bundle) receiver.results.get(0)).getLong("r"));
        assertEquals(asList(null, null, null), receiver.results.subList(1, 4));
    }

    @Test
    public void dmaConsentStoredWhenItOverrides() {
        client.service = service;
        client.remoteCapable = true;
        new TaskRunner(frontend, new DmaConsent(20, "x")).run();
        new TaskRunner(frontend, new DmaConsent(30, "y")).run();
        assertEquals("20:x", runtime.prefs.preferences().getString("dma_consent_settings", null));
        assertEquals(asList(asList("setDmaConsent", "20:x")), service.calls);
        assertTrue(runtime.logger.lines.get(1).startsWith("I Lower precedence"));
    }

    @Test
    public void newerTriggersQueuedThenProcessed() {
        runtime.prefs.preferences().edit().putLong("trigger_1", 100).commit();
        TriggerUri fresh = new TriggerUri("b", 1, 101), other = new TriggerUri("c", 2, 1);
        new TaskRunner(frontend, 8, asList(new TriggerUri("a", 1, 100), fresh, other)).run();
        assertEquals(asList(fresh), frontend.registered);
        assertEquals(asList(other), List.copyOf(frontend.triggerQueue()));
    }

    @Test
    public void serviceConnectedRunsPending() {
        client.runOnService(() -> ran.add(1));
        var executor = client.executor = Executors.newCachedThreadPool();
        new TaskRunner(new ServiceConnection(client), service).run();
        new TaskRunner(new ServiceConnection(client), new RemoteService()).run();
        assertSame(service, client.service);
        assertEquals(asList(1), ran);
        assertTrue(executor.isShutdown());
        assertNull(client.executor);
    }

    @Test
    public void engineTaskRunsOnWorker() {
        new TaskRunner(new MeasurementScheduler(), engine, () -> ran.add(1)).run();
        assertEquals(asList(1), ran);
    }

    @Test
    public void toStringNamesCallback() {
        assertEquals("TaskRunner{" + callback + "}", new TaskRunner(null, 0, callback).toString());
        assertTrue(new TaskRunner(null, 3, null).toString().contains("TaskRunner@"));
    }
}
