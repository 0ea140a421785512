/*
 * Runs one of many small jobs selected by the integer kind, with two untyped slots, first and
 * second, that hold that job's inputs. The typed constructors fix kind and the slot order for one
 * job each, and the general constructors let the caller pick any kind. run() switches on kind,
 * casts both slots to the types that case expects, and does the job. The jobs cover measurement
 * trigger and session work, service binding, ad views and JavaScript engine loading, task
 * continuations, draining a coroutine task queue, work constraints, connection error resolution
 * and billing timeouts. Kind 17 is the only case that writes back to a slot, replacing first as it
 * walks its queue. toString has a custom form only for kind 0.
 */
package app.tasks2;

import adclient.AdContainer;
import adclient.ClientFlags;

import adcore.AdHandlers;
import adcore.AdLog;
import adcore.DebugRequest;
import adcore.DebugSignals;
import adcore.DebugTask;

import adevents.PlayerHolder;

import adref.Reference;

import adservices.AdServices;

import adutil.AdErrors;
import adutil.VersionInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import apiclient.FailedConnection;
import apiclient.HostFragment;
import apiclient.PackageAddedReceiver;
import apiclient.ResolutionHelper;

import availability.AvailabilityService;
import availability.ConnectionStatus;
import availability.PackageState;

import billing.BillingConnection;
import billing.BillingResults;
import billing.ResultInfo;

import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.DC;
import com.google.android.gms.internal.ads.Dd;
import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.EC;
import com.google.android.gms.internal.ads.Hd;
import com.google.android.gms.internal.ads.Hx;
import com.google.android.gms.internal.ads.LE;
import com.google.android.gms.internal.ads.Lu;
import com.google.android.gms.internal.ads.Nx;
import com.google.android.gms.internal.ads.Ok;
import com.google.android.gms.internal.ads.Qc;
import com.google.android.gms.internal.ads.RC;
import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.UE;
import com.google.android.gms.internal.ads.WF;
import com.google.android.gms.internal.ads.bG;
import com.google.android.gms.internal.ads.kF;
import com.google.android.gms.internal.ads.lE;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.pa;
import com.google.android.gms.internal.ads.sa;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.ads.uE;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.zH;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.auth.k_2;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzjc;

import common.Checks;
import common.ErrorMessages;

import coroutinecontext.EmptyContext;

import coroutines.Dispatcher;
import coroutines.ExceptionHandlers;

import deferred.ResultCallback;

import dispatch.LimitedQueue;

import dynamic.WrappedObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import measurement.AppMetadata;
import measurement.ConsentRules;
import measurement.ConsentType;
import measurement.DelayedRunnable;
import measurement.DmaConsent;
import measurement.EngineLoadedCallback;
import measurement.Logger;
import measurement.LongPreference;
import measurement.MeasurementEngine;
import measurement.MeasurementFrontend;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementScheduler;
import measurement.MeasurementUtils;
import measurement.MetadataAction;
import measurement.PropertyUpdate;
import measurement.RemoteService;
import measurement.ServiceAction;
import measurement.ServiceCall;
import measurement.ServiceClient;
import measurement.ServiceConnection;
import measurement.SessionHelper;
import measurement.TriggerUri;
import measurement.WorkerComponent;

import objects.ToStringBuilder;

import tasks.AsyncResult;
import tasks.AsyncResultImpl;
import tasks.ContinuationEntry;
import tasks.FailureCallback;
import tasks.FailureEntry;
import tasks.WrappedException;

import threads.Threads;

import webview.WebViewBridge;

import workresult.RetryResult;

import workutil.CompletionSignal;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28 each have a case, and any other value falls into
     * the default branch, which treats first as a Td.
     */
    public final int kind;
    /**
     * Kind 17 reassigns this field, setting it to each next task pulled from its queue so a
     * re-dispatched runner resumes at that task. Every other kind leaves it as the constructor set
     * it.
     */
    public Object first;
    /**
     * Its real type depends on kind and is only checked when run() casts it. A wrong pairing of
     * kind and object therefore fails with ClassCastException when the task runs, not when it is
     * built.
     */
    public final Object second;

    /**
     * General constructor. The caller supplies kind and must pass objects of the types the
     * matching case in run() casts to, because nothing is validated here.
     */
    public TaskRunner(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Puts secondValue into second and firstValue into first, the reverse of the parameter order.
     * The boolean is not read, so its only role is to make this overload distinct from the
     * three-argument one.
     */
    public TaskRunner(Object secondValue, Object firstValue, int kind, boolean marker) {
        this.kind = kind;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Fixes kind 2. A null task throws NullPointerException during construction, so run() never
     * sees a null task.
     */
    public TaskRunner(DelayedRunnable task, WorkerComponent component) {
        this.kind = 2;
        this.first = component;
        Objects.requireNonNull(task);
        this.second = task;
    }

    /**
     * Fixes kind 7, with the proposed consent in first and the frontend in second. A null frontend
     * fails here instead of inside run().
     */
    public TaskRunner(MeasurementFrontend frontend, DmaConsent consent) {
        this.kind = 7;
        this.first = consent;
        Objects.requireNonNull(frontend);
        this.second = frontend;
    }

    /**
     * Fixes kind 9, with the newly bound service in first and the connection, whose lock run()
     * takes, in second.
     */
    public TaskRunner(ServiceConnection connection, RemoteService service) {
        this.kind = 9;
        this.first = service;
        Objects.requireNonNull(connection);
        this.second = connection;
    }

    /**
     * Fixes kind 10. The scheduler is only null-checked and is not stored, so the runner keeps
     * just the engine and the runnable to queue on it.
     */
    public TaskRunner(MeasurementScheduler scheduler, MeasurementEngine engine, Runnable runnable) {
        this.kind = 10;
        this.first = engine;
        this.second = runnable;
        Objects.requireNonNull(scheduler);
    }

    /**
     * Fixes kind 3, with the G_2 receiver in first and the service, from whose D the service
     * client is taken, in second.
     */
    public TaskRunner(AppMeasurementDynamiteService service, G_2 receiver) {
        this.kind = 3;
        this.first = receiver;
        Objects.requireNonNull(service);
        this.second = service;
    }

    /**
     * Fixes kind 4. Overload resolution on the second argument's type, PropertyUpdate here and
     * AppMetadata below, chooses between kinds 4 and 5 for the same zzjc service.
     */
    public TaskRunner(zzjc service, PropertyUpdate update) {
        this.kind = 4;
        this.first = update;
        Objects.requireNonNull(service);
        this.second = service;
    }

    /**
     * Fixes kind 5, which resets and reinitializes the stored data for the given app metadata.
     */
    public TaskRunner(zzjc service, AppMetadata metadata) {
        this.kind = 5;
        this.first = metadata;
        Objects.requireNonNull(service);
        this.second = service;
    }

    /**
     * Kind 24. Entering and leaving an empty synchronized block on the event waits until no other
     * thread holds its monitor, and under the Java memory model writes made before that monitor
     * was released become visible here. Only then does it read the player from the holder, build
     * an event time from the collector, and pass that time, code 1020 and an LE wrapping the event
     * to the collector's i.
     */
    private final void postEvent() {
        PlayerHolder holder = (PlayerHolder) this.first;
        UE event = (UE) this.second;
        synchronized (event) {
        }
        bG collector = ((kF) holder.player).D.q;
        WF eventTime = collector.j((zH) collector.d.H);
        collector.i(eventTime, 1020, new LE(eventTime, event));
    }

    /**
     * Kind 28. The bitmap is compressed as PNG into a DC output stream before store.h is locked,
     * so only the builder calls on store.a and on the new entry run under the lock. The quality
     * argument 0 does not affect the output, because PNG is lossless and Bitmap.compress ignores
     * quality for it.
     */
    private final void writeBitmapPng() {
        Qc store = (Qc) this.first;
        Bitmap bitmap = (Bitmap) this.second;
        DC output = new DC();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
        synchronized (store.h) {
            RC stateBuilder = store.a;
            RC entryBuilder = lE.y();
            EC png = output.a();
            entryBuilder.d();
            lE.z((lE) entryBuilder.E, png);
            entryBuilder.d();
            lE.A((lE) entryBuilder.E);
            entryBuilder.d();
            lE.B((lE) entryBuilder.E);
            lE entry = (lE) entryBuilder.b();
            stateBuilder.d();
            uE.K((uE) stateBuilder.E, entry);
        }
    }

    /**
     * Each case returns no value and leaves both slots as they were, except kind 17. Exceptions
     * not caught inside a case propagate to whatever thread or executor runs this runner.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0. B1_2.v is applied to the future. An ExecutionException hands its cause to
            // callback.x, and any other RuntimeException or Error is handed over itself, so only a
            // normal return reaches the success steps below.
            case 0: {
                k_2 callback = (k_2) this.second;
                Future future = (Future) this.first;
                try {
                    B1_2.v(future);
                } catch (ExecutionException e) {
                    callback.x(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.x(e);
                    return;
                }
                // On success the frontend clears registering and sets retryLevel back to 1 before
                // it logs and moves on. A later registration therefore starts from level 1 again.
                MeasurementFrontend frontend = (MeasurementFrontend) callback.E;
                frontend.checkThread();
                callback.z();
                frontend.registering = false;
                frontend.retryLevel = 1;
                Logger logger = ((MeasurementRuntime) frontend.runtime).logger;
                MeasurementRuntime.requireReady(logger);
                logger.verbose.log(((TriggerUri) callback.D).uri, "Successfully registered trigger URI");
                // Moves on to the next queued trigger URI now that this one is registered, so the
                // queue advances one URI per successful registration.
                frontend.processTriggerQueue();
                return;
            }
            // Kind 1. Unwraps the view from the ObjectWrapper in second and adds it to the
            // container's layout. Android requires this to run on the thread that owns that view
            // hierarchy.
            case 1: {
                View view = (View) ObjectWrapper.unwrap((WrappedObject) this.second);
                ((AdContainer) this.first).layout.addView(view);
                return;
            }
            // Kind 2. When called on the main thread it posts itself to the component's worker and
            // returns, so the delayed task always executes off the main thread.
            case 2: {
                WorkerComponent component = (WorkerComponent) this.first;
                component.checkReady();
                if (Threads.isMainThread()) {
                    component.worker().post(this);
                    return;
                }
                DelayedRunnable task = (DelayedRunnable) this.second;
                // Clearing scheduledTime before execute makes a repeat run of the same runner do
                // nothing. For example, a first run sees 1500, sets it to 0 and executes, and a
                // second run sees 0 and returns.
                boolean scheduled = task.scheduledTime != 0;
                task.scheduledTime = 0L;
                if (scheduled) {
                    task.execute();
                    return;
                }
                return;
            }
            // Kind 3. On the service client's thread, fetches app metadata with argument false and
            // queues a ServiceCall with code 6 that carries the receiver from first to the
            // service.
            case 3: {
                ServiceClient client = ((AppMeasurementDynamiteService) this.second).D.serviceClient();
                client.checkThread();
                client.checkInitialized();
                AppMetadata metadata = client.getAppMetadata(false);
                client.runOnService(new ServiceCall(client, metadata, (G_2) this.first, 6));
                return;
            }
            // Kind 4. A null property value leads to removal, and any other value leads to
            // setProperty. In both branches nothing happens when no metadata exists for the
            // update's appId.
            case 4: {
                zzjc service = (zzjc) this.second;
                service.D.ensureInitialized();
                PropertyUpdate update = (PropertyUpdate) this.first;
                Object value = update.property.getValue();
                MeasurementEngine engine = service.D;
                if (value == null) {
                    // getClass() is called only so that a null engine throws NullPointerException
                    // before the appId lookup.
                    engine.getClass();
                    String appId = update.appId;
                    Checks.checkNotNull(appId);
                    AppMetadata metadata = engine.findAppMetadata(appId);
                    if (metadata != null) {
                        engine.removeProperty(update, metadata);
                        return;
                    }
                    return;
                }
                engine.getClass();
                String appId = update.appId;
                Checks.checkNotNull(appId);
                AppMetadata metadata = engine.findAppMetadata(appId);
                if (metadata != null) {
                    engine.setProperty(update, metadata);
                    return;
                }
                return;
            }
            // Kind 5 runs on the engine's worker thread. It prepares the engine, checks that the
            // appId is not empty, then resets the app's data before reinitializing from the same
            // metadata. Reversing the last two calls would let the reset discard the fresh state.
            case 5: {
                zzjc service = (zzjc) this.second;
                service.D.ensureInitialized();
                MeasurementEngine engine = service.D;
                engine.worker().checkThread();
                engine.prepare();
                AppMetadata metadata = (AppMetadata) this.first;
                Checks.checkNotEmpty(metadata.appId);
                engine.resetData(metadata);
                engine.reinitialize(metadata);
                return;
            }
            // Kind 6 answers a session id request. An id is looked up only with analytics storage
            // consent and an unexpired session, and every other path sends null to the receiver.
            case 6: {
                MeasurementFrontend frontend = (MeasurementFrontend) this.second;
                SessionHelper sessionHelper = ((MeasurementRuntime) frontend.runtime).sessionHelper;
                MeasurementRuntime.requireActive(sessionHelper);
                MeasurementRuntime runtime = (MeasurementRuntime) sessionHelper.runtime;
                MeasurementPrefs prefs = runtime.prefs;
                MeasurementRuntime.requireInitialized(prefs);
                Long sessionId;
                if (!prefs.consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    Logger logger = runtime.logger;
                    MeasurementRuntime.requireReady(logger);
                    logger.warn.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    MeasurementPrefs sessionPrefs = runtime.prefs;
                    MeasurementRuntime.requireInitialized(sessionPrefs);
                    // getClass() only null-checks the clock. The timeout test then uses
                    // System.currentTimeMillis directly, so wall-clock changes affect it.
                    runtime.clock.getClass();
                    if (!sessionPrefs.isSessionTimedOut(System.currentTimeMillis())) {
                        LongPreference storedId = sessionPrefs.sessionId;
                        // A stored id of 0 counts as no session. For example, with consent granted
                        // and no timeout but a stored 0, sessionId stays null and the receiver
                        // gets null.
                        if (storedId.get() != 0) {
                            sessionId = storedId.get();
                        } else {
                            sessionId = null;
                        }
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementRuntime frontendRuntime = (MeasurementRuntime) frontend.runtime;
                G_2 receiver = (G_2) this.first;
                // A found id goes out through utils.sendLong. The null reply goes straight to b0,
                // and a RemoteException from that call is only logged, so the runner returns
                // normally.
                if (sessionId != null) {
                    MeasurementUtils utils = frontendRuntime.utils;
                    MeasurementRuntime.requireInitialized(utils);
                    utils.sendLong(receiver, sessionId);
                    return;
                }
                try {
                    receiver.b0(null);
                    return;
                } catch (RemoteException e) {
                    Logger logger = frontendRuntime.logger;
                    MeasurementRuntime.requireReady(logger);
                    logger.error.log(e, "getSessionId failed with exception");
                    return;
                }
            }
            // Kind 7 stores the proposed DMA consent only if ConsentRules.canOverride allows its
            // source over the stored one's source. Otherwise the stored value stays and the
            // ignored source is logged.
            case 7: {
                MeasurementFrontend frontend = (MeasurementFrontend) this.second;
                MeasurementRuntime runtime = (MeasurementRuntime) frontend.runtime;
                MeasurementPrefs prefs = runtime.prefs;
                MeasurementRuntime.requireInitialized(prefs);
                prefs.checkThread();
                // Reads the current setting, passing null to DmaConsent.parse when the key was
                // never written.
                DmaConsent stored = DmaConsent.parse(prefs.preferences().getString("dma_consent_settings", null));
                DmaConsent proposed = (DmaConsent) this.first;
                boolean overrides = ConsentRules.canOverride(proposed.source, stored.source);
                Logger logger = runtime.logger;
                if (overrides) {
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously, so later reads in this process see the new consent even
                    // before the write finishes.
                    SharedPreferences.Editor editor = prefs.preferences().edit();
                    editor.putString("dma_consent_settings", proposed.serialized);
                    editor.apply();
                    MeasurementRuntime.requireReady(logger);
                    logger.debug.log(proposed, "Setting DMA consent(FE)");
                    MeasurementRuntime frontendRuntime = (MeasurementRuntime) frontend.runtime;
                    // The new consent is pushed on: a remote-capable client gets a ServiceAction
                    // with code 1, otherwise an available remote service gets a MetadataAction
                    // with fresh metadata, and with neither nothing is sent.
                    if (frontendRuntime.serviceClient().isRemoteCapable()) {
                        ServiceClient client = frontendRuntime.serviceClient();
                        client.checkThread();
                        client.checkInitialized();
                        client.runOnService(new ServiceAction(client, 1));
                        return;
                    }
                    ServiceClient client = frontendRuntime.serviceClient();
                    client.checkThread();
                    client.checkInitialized();
                    if (client.isRemoteAvailable()) {
                        AppMetadata metadata = client.getAppMetadata(false);
                        client.runOnService(new MetadataAction(client, metadata, 1));
                        return;
                    }
                    return;
                }
                MeasurementRuntime.requireReady(logger);
                Integer source = proposed.source;
                logger.info.log(source, "Lower precedence consent source ignored, proposed source");
                return;
            }
            // Kind 8 requeues trigger URIs only on API level 30 (R) and higher. Lower levels
            // return before reading any preferences or touching the queue.
            case 8: {
                MeasurementFrontend frontend = (MeasurementFrontend) this.first;
                frontend.checkThread();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    return;
                }
                MeasurementPrefs prefs = ((MeasurementRuntime) frontend.runtime).prefs;
                MeasurementRuntime.requireInitialized(prefs);
                // Maps each source id to its stored timestamp. With 500 stored for source 2, URIs
                // from source 2 with timestamps 400 or 500 are dropped and 501 is queued, and a
                // source with no entry is always queued.
                SparseArray<Long> timestamps = prefs.triggerTimestamps();
                for (TriggerUri triggerUri : (List<TriggerUri>) this.second) {
                    int source = triggerUri.source;
                    // Skip trigger URIs that are not newer than the one stored for their source
                    if (timestamps.contains(source) && timestamps.get(source) >= triggerUri.timestamp) {
                        continue;
                    }
                    frontend.triggerQueue().add(triggerUri);
                }
                // Runs once after the loop, even when every URI was skipped, so the queue is
                // processed with whatever it already held.
                frontend.processTriggerQueue();
                return;
            }
            // Kind 9 finishes a service bind. Under the connection's lock it clears connecting
            // and, only if the client is not yet connected, installs the service, schedules the
            // timeout and runs the tasks that were waiting.
            case 9: {
                ServiceConnection connection = (ServiceConnection) this.second;
                synchronized (connection) {
                    connection.connecting = false;
                    ServiceClient client = connection.client;
                    if (!client.isConnected()) {
                        Logger logger = ((MeasurementRuntime) client.runtime).logger;
                        MeasurementRuntime.requireReady(logger);
                        logger.verbose.log("Connected to remote service");
                        RemoteService service = (RemoteService) this.first;
                        client.checkThread();
                        Checks.checkNotNull(service);
                        client.service = service;
                        client.scheduleTimeout();
                        client.runPendingTasks();
                    }
                }
                // Outside the lock, shutdownNow tries to stop the client's executor by
                // interrupting its running work and drops its queued tasks. The field is then set
                // to null, so a later run skips this step.
                ServiceClient boundClient = ((ServiceConnection) this.second).client;
                ExecutorService executorService = boundClient.executor;
                if (executorService != null) {
                    executorService.shutdownNow();
                    boundClient.executor = null;
                    return;
                }
                return;
            }
            // Kind 10, on the engine's worker thread, creates the pending list on first use,
            // appends the runnable, and processes the pending tasks after each add.
            case 10: {
                MeasurementEngine engine = (MeasurementEngine) this.first;
                engine.ensureInitialized();
                engine.worker().checkThread();
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add((Runnable) this.second);
                engine.processPendingTasks();
                return;
            }
            // Kind 11. When tryHandle returns false the debug info is shown directly. When it
            // returns true a DebugTask with code 4 is built from the request and passed to execute
            // on second.
            case 11: {
                AdServices services = AdServices.instance;
                DebugSignals signals = services.debugSignals;
                DebugRequest request = (DebugRequest) this.first;
                if (!signals.tryHandle(request.context, request.adUnitId, request.debugInfo)) {
                    String adUnitId = request.adUnitId;
                    String debugInfo = request.debugInfo;
                    Context context = request.context;
                    services.debugSignals.show(context, adUnitId, debugInfo);
                } else {
                    DebugTask task = new DebugTask(request, 4);
                    ((Nx) this.second).execute(task);
                }
                return;
            }
            // Kind 12 completes the entry's result from the source AsyncResult: a cancelled source
            // gives a cancelled result, a normal return gives the continuation's value, and a
            // thrown exception becomes the error.
            case 12: {
                if (((AsyncResultImpl) this.first).canceled) {
                    ((ContinuationEntry) this.second).result.setCanceled();
                    return;
                }
                Object value;
                try {
                    value = ((ContinuationEntry) this.second).continuation.apply((AsyncResult) this.first);
                } catch (WrappedException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationEntry) this.second).result.setError((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationEntry) this.second).result.setError(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationEntry) this.second).result.setError(e);
                    return;
                }
                ((ContinuationEntry) this.second).result.setResult(value);
                return;
            }
            // Kind 13 reads the listener and calls it while holding the entry's lock, so both
            // happen under one lock. A null listener means nothing is called and the error is
            // never read.
            case 13:
                synchronized (((FailureEntry) this.second).lock) {
                    FailureCallback callback = ((FailureEntry) this.second).listener;
                    if (callback != null) {
                        Exception error = ((AsyncResult) this.first).getError();
                        // The source is expected to have failed, so its error is checked for null
                        // before handle receives it.
                        Checks.checkNotNull(error);
                        callback.handle(error);
                    }
                }
                return;
            // Kind 14 stores the Callable's value. An Exception becomes the error unchanged, and
            // any other Throwable, such as an Error, is wrapped in a RuntimeException so that
            // setError still receives an Exception.
            case 14: {
                AsyncResultImpl result = (AsyncResultImpl) this.first;
                try {
                    result.setResult(((Callable) this.second).call());
                    return;
                } catch (Exception e) {
                    result.setError(e);
                    return;
                } catch (Throwable th) {
                    result.setError(new RuntimeException(th));
                    return;
                }
            }
            // Kind 15 passes the zzau in first and the Ok array in second to zzau.zzH and does
            // nothing else.
            case 15:
                zzau.zzH((zzau) this.first, (Ok[]) this.second);
                return;
            // Kind 16 evaluates the script in second in the bridge's WebView and passes no result
            // callback. Android requires evaluateJavascript to be called on the WebView's UI
            // thread.
            case 16:
                ((WebViewBridge) this.first).host.webView.evaluateJavascript((String) this.second, null);
                return;
            // Kind 17 drains a LimitedQueue on one thread. It runs the task in first, pulls the
            // next task into first, and repeats until nextTask returns null.
            case 17: {
                int count = 0;
                while (true) {
                    try {
                        ((Runnable) this.first).run();
                    } catch (Throwable th) {
                        // A throwing task is reported to the exception handlers with the empty
                        // context and does not stop the loop, so later tasks still run.
                        ExceptionHandlers.handle(th, EmptyContext.INSTANCE);
                    }
                    LimitedQueue queue = (LimitedQueue) this.second;
                    Runnable next = queue.nextTask();
                    if (next != null) {
                        this.first = next;
                        count++;
                        // After 16 tasks in a row, hand back to the dispatcher if it wants to dispatch
                        if (count >= 16) {
                            Dispatcher dispatcher = queue.dispatcher;
                            // When the dispatcher does not need to dispatch, the loop continues
                            // and count stays at 16 or more, so the question is asked again after
                            // each further task, for example after the 16th, 17th and 18th.
                            if (dispatcher.needsDispatch()) {
                                // Hands this same runner back, so first already holds the next
                                // task and the resumed run neither skips nor repeats one. count is
                                // a local, so it restarts at 0.
                                dispatcher.dispatch(queue, this);
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
            }
            // Kind 18 runs the runnable and calls done() in finally. The signal therefore fires
            // whether the runnable returns or throws, and any exception still propagates.
            case 18: {
                CompletionSignal completion = (CompletionSignal) this.first;
                try {
                    ((Runnable) this.second).run();
                    return;
                } finally {
                    completion.done();
                }
            }
            // Kind 19, under the worker's J lock: when K is true, L is set to a new RetryResult;
            // otherwise L.setFuture receives the future in first.
            case 19:
                synchronized (((ConstraintTrackingWorker) this.second).J) {
                    if (((ConstraintTrackingWorker) this.second).K) {
                        ((ConstraintTrackingWorker) this.second).L.set(new RetryResult());
                    } else {
                        ((ConstraintTrackingWorker) this.second).L.setFuture((WorkFuture) this.first);
                    }
                }
                return;
            // Kind 20 acts on a failed connection only while the helper is started. A helper that
            // is not started ignores the failure entirely.
            case 20: {
                if (((ResolutionHelper) this.second).started) {
                    ConnectionStatus status = ((FailedConnection) this.first).status;
                    // With a nonzero code and a resolution PendingIntent, GoogleApiActivity is
                    // started for result with request code 1. The extras carry the PendingIntent,
                    // the failing client id and notify_manager set to false.
                    if (status.errorCode != 0 && status.resolution != null) {
                        ResolutionHelper helper = (ResolutionHelper) this.second;
                        HostFragment fragment = helper.fragment;
                        Activity activity = helper.getActivity();
                        PendingIntent pendingIntent = status.resolution;
                        Checks.checkNotNull(pendingIntent);
                        int clientId = ((FailedConnection) this.first).clientId;
                        Intent intent = new Intent(activity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", pendingIntent);
                        intent.putExtra("failing_client_id", clientId);
                        intent.putExtra("notify_manager", false);
                        fragment.startActivityForResult(intent, 1);
                    } else {
                        ResolutionHelper helper = (ResolutionHelper) this.second;
                        Activity activity = helper.getActivity();
                        int errorCode = status.errorCode;
                        // Otherwise there are three paths: a code with a known resolution shows
                        // the availability error dialog, code 18 shows an indeterminate progress
                        // dialog and listens for a package install, and any other code clears the
                        // pending failure and passes the status and client id to the manager.
                        if (helper.availability.getErrorResolution(errorCode, activity, null) != null) {
                            helper.availability.showErrorDialog(activity, helper.fragment, errorCode, helper);
                        } else if (errorCode == 18) {
                            AvailabilityService availability = helper.availability;
                            availability.getClass();
                            ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(View.VISIBLE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setView(progressBar);
                            builder.setMessage(ErrorMessages.getMessage(activity, 18));
                            builder.setPositiveButton("", null);
                            AlertDialog dialog = builder.create();
                            AvailabilityService.showDialog(activity, dialog, "GooglePlayServicesUpdatingDialog", helper);
                            Context applicationContext = activity.getApplicationContext();
                            vj updateListener = new vj(this, dialog, 18, false);
                            // Package-added broadcasts carry a package: data URI, and an
                            // IntentFilter with no data scheme does not match intents that have
                            // data, so the scheme is required here.
                            IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                            intentFilter.addDataScheme("package");
                            PackageAddedReceiver receiver = new PackageAddedReceiver(updateListener);
                            // From API 33 (TIRAMISU), registerReceiver takes an export flag, and
                            // RECEIVER_EXPORTED is passed there. Older levels use the overload
                            // without flags.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                applicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
                            } else {
                                applicationContext.registerReceiver(receiver, intentFilter);
                            }
                            // Stores the context the receiver was registered with, so it can later
                            // be unregistered from that same context.
                            receiver.context = applicationContext;
                            // If the updating state has already ended once the receiver is
                            // registered, this finishes at once: it clears the pending failure,
                            // sends message 3 to the manager's handler, dismisses the dialog and
                            // unregisters the receiver.
                            if (!PackageState.isUpdating(applicationContext)) {
                                helper.pendingFailure.set(null);
                                Handler handler = helper.manager.handler;
                                handler.sendMessage(handler.obtainMessage(3));
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // context is read and cleared under the receiver's lock, so a
                                // later pass through this block finds null and does not call
                                // unregisterReceiver a second time.
                                synchronized (receiver) {
                                    Context registeredContext = receiver.context;
                                    if (registeredContext != null) {
                                        registeredContext.unregisterReceiver(receiver);
                                    }
                                    receiver.context = null;
                                }
                            }
                        } else {
                            int clientId = ((FailedConnection) this.first).clientId;
                            helper.pendingFailure.set(null);
                            helper.manager.handleFailure(status, clientId);
                        }
                    }
                }
                return;
            }
            // Kind 21 is a timeout guard. A finished or cancelled future makes it a no-op;
            // otherwise the future is cancelled with interruption, a message is logged, and the
            // runnable in second runs if it is not null.
            case 21: {
                Future future = (Future) this.first;
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                future.cancel(true);
                p0_2.g("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = (Runnable) this.second;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            // Kind 22 passes the result and a null second argument to the broadcast listener, or
            // only logs when no listener is set.
            case 22: {
                BillingConnection connection = (BillingConnection) this.first;
                ResultInfo result = (ResultInfo) this.second;
                if (connection.broadcasts.listener != null) {
                    connection.broadcasts.listener.onUpdate(result, null);
                    return;
                } else {
                    p0_2.g("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            // Kind 23 null-checks the connection, logs the TIMEOUT result with codes 24 and 13,
            // then completes the callback with that same result. The log happens first, so it is
            // written even if complete throws.
            case 23: {
                BillingConnection connection = (BillingConnection) this.first;
                connection.getClass();
                ResultInfo timeout = BillingResults.TIMEOUT;
                connection.logResult(24, 13, timeout);
                ((ResultCallback) this.second).complete(timeout);
                return;
            }
            case 24:
                postEvent();
                return;
            // Kind 25 forwards cancellation. When second reports isCancelled, the future in first
            // is cancelled with interruption; otherwise nothing happens.
            case 25:
                if (((vd) this.second).isCancelled()) {
                    ((Future) this.first).cancel(true);
                    return;
                }
                return;
            // Kind 26 passes the string in second to D.d on the pa in first.
            case 26:
                ((pa) this.first).D.d((String) this.second);
                return;
            // Kind 27 creates a JavaScript engine. A failure is reported according to two flags
            // and ends the load. On success it registers handlers for /jsLoaded and
            // /requestReload, loads content chosen by factory.a, and posts a delayed sa task that
            // shares the list and startTime.
            case 27: {
                Aa factory = (Aa) this.first;
                za loader = (za) this.second;
                AdServices.instance.clock.getClass();
                // startTime is taken before the engine is created, so the callbacks and the
                // delayed task that receive it measure from before creation. The list is shared by
                // the loaded callback and the delayed task.
                long startTime = System.currentTimeMillis();
                ArrayList list = new ArrayList();
                pa engine;
                try {
                    AdLog.verbose("loadJavascriptEngine > Before createJavascriptEngine");
                    engine = new pa((Context) factory.d, (VersionInfo) factory.e);
                    AdLog.verbose("loadJavascriptEngine > After createJavascriptEngine");
                } catch (Throwable th) {
                    AdErrors.log("Error creating webview.", th);
                    ClientFlags clientFlags = ClientFlags.instance;
                    // With w7 true, the error goes to loader.h and nothing else runs. Otherwise y7
                    // chooses reportCritical over report, and loader.g follows either way. For
                    // example, w7 false and y7 true gives reportCritical, then g.
                    if ((Boolean) clientFlags.flags.get(E7.w7)) {
                        loader.h("SdkJavascriptFactory.loadJavascriptEngine.createJavascriptEngine", th);
                        return;
                    }
                    if ((Boolean) clientFlags.flags.get(E7.y7)) {
                        AdServices.instance.errorReporter.reportCritical("SdkJavascriptFactory.loadJavascriptEngine", th);
                        loader.g();
                        return;
                    }
                    AdServices.instance.errorReporter.report("SdkJavascriptFactory.loadJavascriptEngine", th);
                    loader.g();
                    return;
                }
                AdLog.verbose("loadJavascriptEngine > Before setting new engine loaded listener");
                final EngineLoadedCallback loadedCallback = new EngineLoadedCallback(factory, list, startTime, loader, engine);
                engine.D.Q().K = new Lu(loadedCallback, 8);
                AdLog.verbose("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.b("/jsLoaded", new ta(factory, startTime, loader, engine));
                // The Reference is created before the handler and filled in right after, so the
                // handler, which receives the Reference, can reach itself through it once both
                // exist.
                Reference reloadReference = new Reference();
                ua reloadHandler = new ua(factory, engine, reloadReference);
                reloadReference.value = reloadHandler;
                AdLog.verbose("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                engine.b("/requestReload", reloadHandler);
                String javascriptPath = factory.a;
                AdLog.verbose("loadJavascriptEngine > javascriptPath: ".concat(String.valueOf(javascriptPath)));
                // The content is chosen by factory.a. A value ending in .js, such as engine.js, is
                // wrapped in a minimal HTML page whose script tag loads it, a value starting with
                // <html> is loaded as HTML, and anything else goes to a new ma with code 0.
                if (javascriptPath.endsWith(".js")) {
                    AdLog.verbose("loadJavascriptEngine > Before newEngine.loadJavascript");
                    AdLog.verbose("loadJavascript on adWebView from path: ".concat(javascriptPath));
                    pa.v(new ma(engine, "<!DOCTYPE html><html><head><script src=\"" + javascriptPath + "\"></script></head><body></body></html>", 1));
                    AdLog.verbose("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    AdLog.verbose("loadJavascriptEngine > Before newEngine.loadHtml");
                    AdLog.verbose("loadHtml on adWebView from html");
                    pa.v(new Hx(engine, 23, javascriptPath));
                    AdLog.verbose("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    AdLog.verbose("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    AdLog.verbose("loadHtmlWrapper on adWebView from path: ".concat(javascriptPath));
                    pa.v(new ma(engine, javascriptPath, 0));
                    AdLog.verbose("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                AdLog.verbose("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                // The delay is read from the integer flag E7.c when this line runs, and
                // Handler.postDelayed treats it as milliseconds.
                AdHandlers.uiHandler.postDelayed(new sa(factory, loader, engine, list, startTime, 1), ((Integer) ClientFlags.instance.flags.get(E7.c)).intValue());
                return;
            }
            case 28:
                writeBitmapPng();
                return;
            // Any kind outside 0 to 28 passes the string in second, labelled as an exception
            // event, to c on first's J. When J is null nothing happens.
            default: {
                Dd eventListener = ((Td) this.first).J;
                if (eventListener != null) {
                    ((Hd) eventListener).c("exception", "what", "ExoPlayerAdapter exception", "extra", (String) this.second);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Only kind 0 gets a custom form. It sets a new k_2 as E of the builder's tail, makes that the
     * new tail, and stores the callback from second in its D. Every other kind falls back to
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                ToStringBuilder builder = new ToStringBuilder(TaskRunner.class.getSimpleName());
                k_2 entry = new k_2();
                ((k_2) builder.tail).E = entry;
                builder.tail = entry;
                entry.D = (k_2) this.second;
                return builder.toString();
            default:
                return super.toString();
        }
    }
}
