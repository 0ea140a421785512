/*
 * Runs one of twenty branches chosen by kind, each casting primary and secondary to the types it
 * expects, so all three constructor arguments have to match. Most branches forward secondary to a
 * call on primary, such as delivering a list, a layout or a value to a sink, completing a task
 * wrapper or finishing a scheduled job. Several branches hand work elsewhere: kind 12 records a
 * user id and queues an ActionTask of kind 5 to persist it, kind 18 posts a delayed profile task
 * to the main looper, and kind 19 sends a message over a platform channel. Branches that touch
 * shared registries or providers hold the object's lock while changing its fields.
 */
package app.tasks;

import ads.ErrorNotifier;

import analytics.AnalyticsConnector;
import analytics.Subscription;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import async.TaskWrapper;

import callbacks.Callback;

import channels.BasicChannel;

import collections.Lists;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.Yb;
import com.google.android.gms.internal.ads.o1_2;
import com.google.android.gms.internal.measurement.e0_2;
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

import guard.Guards;

import inject.Provider;
import inject.ProviderHandler;

import intrinsics.NullChecks;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import jobs.Job;
import jobs.JobRegistry;
import jobs.JobState;
import jobs.Worker;

import layout.LayoutInfo;

import messaging.Codec;

import org.json.JSONObject;

import pigeon.ApiRegistrar;

import priority.Priority;

import profile.Handlers;
import profile.ProfileTask;

import result.Completer;

import session.UserMetadata;

import settings.SettingsProvider;

import stats.ExceptionCounters;

import storage.KeyValues;

import streams.StreamSink;

import threads.ThreadConfig;

import transport.Sender;

import util.Container;

import webview.ReplyHandler;
import webview.ScriptChannel;
import webview.ScriptChannelApi;

import window.LayoutCallback;

/** Runnable that performs one of several actions, chosen by {@code kind}, on two captured objects. */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object primary;
    public final Object secondary;

    public DispatchTask(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Stores the string in secondary as the user id, after KeyValues.truncate with limit 1024. If
     * the result equals the current id, null included, it returns with no write queued: setting
     * "abc" twice queues only one write. Otherwise it stores the id with the mark set and submits
     * an ActionTask of kind 5 to the disk-write worker, which clears the mark and persists the id.
     */
    private final void setUserId() {
        CrashReporter reporter = (CrashReporter)this.primary;
        String value = (String)this.secondary;
        UserMetadata metadata = reporter.controller.metadata;
        metadata.getClass();
        String userId = KeyValues.truncate(value, 1024);
        synchronized(metadata.userId) {
            String current = metadata.userId.getReference();
            if(userId == null ? current == null : userId.equals(current)) {
                return;
            }
            metadata.userId.set(userId, true);
        }
        metadata.workers.diskWrite.submit(new ActionTask(metadata, 5));
    }

    @Override
    public final void run() {
        switch(kind) {

            case 0:

                ((o1_2)this.primary).b((Typeface)this.secondary);
                return;

            case 1: {

                Job job = (Job)this.primary;
                job.getClass();
                JobState state = (JobState)this.secondary;
                // The state's setup runs before the job takes the state, and onUpdate runs only
                // after the assignment, so it sees the new state.
                state.setup.run();
                job.state = state;
                job.onUpdate.run();
                return;
            }

            case 2: {

                JobRegistry registry = (JobRegistry)this.primary;
                Job job = (Job)this.secondary;
                synchronized(registry) {
                    // Copies the active set before this job is added; the loop at the end updates
                    // the jobs that were already active, besides the job itself.
                    HashSet<Job> snapshot = new HashSet<>(registry.active);
                    registry.pending.remove(job);
                    registry.active.add(job);
                    JobState state = job.state;
                    Container owner;
                    // The key mapping is dropped when the job has no state, its state has no
                    // owner, or the owning worker is not active, and then only if the state yields
                    // a non-null key.
                    if(state == null
                            || (owner = state.owner) == null
                            || !((Worker)owner.value).isActive()) {
                        JobState current = job.state;
                        if((current != null ? current.key() : null) != null) {
                            JobState latest = job.state;
                            registry.byKey.remove(latest != null ? latest.key() : null);
                        }
                    }

                    // Every update happens inside the registry lock, after pending, active and
                    // byKey have been changed.
                    registry.update(job);
                    for(Job other : snapshot)
                        registry.update(other);
                }
                return;
            }

            case 3: {

                LayoutCallback callback = (LayoutCallback)this.primary;
                NullChecks.checkNotNull(callback, "this$0");
                LayoutInfo layoutInfo = (LayoutInfo)this.secondary;
                NullChecks.checkNotNull(layoutInfo, "$newLayoutInfo");
                // Forwards the new layout to the consumer once both references have passed
                // checkNotNull.
                callback.consumer.accept(layoutInfo);
                return;
            }

            case 4:

                ((ConnectivityReceiver)this.primary).events.success((List)this.secondary);
                return;

            case 5: {

                DeferredProvider deferred = (DeferredProvider)this.primary;
                Provider provider = (Provider)this.secondary;
                // A second call finds delegate already replaced and throws before touching the
                // handler.
                if(deferred.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The handler is taken and cleared, and the delegate set, in one locked step; the
                // handler is then called outside the lock with the new provider.
                synchronized(deferred) {
                    handler = deferred.handler;
                    deferred.handler = null;
                    deferred.delegate = provider;
                }
                handler.handle(provider);
                return;
            }

            case 6: {

                LazySet lazySet = (LazySet)this.primary;
                Provider provider = (Provider)this.secondary;
                synchronized(lazySet) {
                    // A null values set means values are not yet being collected, so the provider
                    // is queued; otherwise it is resolved right away with get and its value added.
                    if(lazySet.values == null) {
                        lazySet.providers.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            }

            case 7: {

                Map.Entry entry = (Map.Entry)this.primary;
                Event event = (Event)this.secondary;
                ((Subscription)entry.getKey()).getClass();
                // Reads the enabled flag from the event payload and passes it to the measurement
                // client while holding the AnalyticsConnector class lock, after
                // Guards.checkNotNull on the shared instance.
                boolean enabled = ((CollectionSetting)event.payload).enabled;
                synchronized(AnalyticsConnector.class) {
                    AnalyticsConnector connector = AnalyticsConnector.instance;
                    Guards.checkNotNull(connector);
                    k0_2 client = connector.api.client;
                    client.getClass();
                    client.c(new e0_2(client, enabled));
                }
                return;
            }

            case 8: {

                ThreadConfig config = (ThreadConfig)this.primary;
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped runnable runs, so it runs under both; a null policy keeps the thread's
                // existing one.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.policy;
                if(policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable)this.secondary).run();
                return;
            }

            case 9: {

                Callable callable = (Callable)this.primary;
                TaskWrapper wrapper = (TaskWrapper)this.secondary;
                try {
                    // A result or a thrown Exception completes the wrapper's completion; an Error
                    // is not caught and leaves it unset.
                    Object result = callable.call();
                    wrapper.completion.setResult(result);
                } catch(Exception e) {
                    wrapper.completion.setException(e);
                }
                return;
            }

            case 10: {

                ((CrashController)this.primary).writeFlag((String)this.secondary, false);
                return;
            }

            case 11: {

                CrashReporter reporter = (CrashReporter)this.primary;
                CrashController controller = reporter.controller;
                ExceptionCounters counters = reporter.counters;
                // Records the recorded and dropped exception counts as internal keys before the
                // exception is handled, so they are stored even when handling is skipped.
                controller.setInternalKey("com.crashlytics.on-demand.recorded-exceptions",
                        Integer.toString(counters.recorded.get()));
                controller.setInternalKey("com.crashlytics.on-demand.dropped-exceptions",
                        Integer.toString(counters.dropped.get()));
                Thread thread = Thread.currentThread();
                SettingsProvider settingsProvider = controller.settingsProvider;
                // Without a settings provider the exception in secondary is not handled; only a
                // warning is logged.
                if(settingsProvider == null)
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null);

                else
                    controller.handleException(settingsProvider, thread, (Throwable)this.secondary, true);

                return;
            }

            case 12:

                setUserId();
                return;

            case 13:

                ((StreamSink)this.primary).delegate.success(this.secondary);
                return;

            case 14: {

                Yb view = ((ErrorNotifier)this.primary).view;
                if(view != null) {
                    view.g("notifyError", ((JSONObject)this.secondary).toString(), null);
                }
                return;
            }

            case 15: {

                String appName = (String)this.primary;
                Completer completer = (Completer)this.secondary;
                try {
                    CoreApp app = CoreApp.getInstance(appName);
                    try {
                        // An IllegalStateException from delete is ignored and the completer still
                        // completes with null; any exception from getInstance, or another one from
                        // delete, fails it.
                        app.delete();
                    } catch(IllegalStateException ignored) {}
                    completer.complete(null);
                } catch(Exception e) {
                    completer.fail(e);
                }
                return;
            }

            case 16:

                // Hands the app and completer to FlutterFirebasePluginRegistry.b, which completes
                // the completer.
                FlutterFirebasePluginRegistry.b((CoreApp)this.primary, (Completer)this.secondary);
                return;

            case 17: {

                Sender sender = (Sender)this.primary;
                sender.getClass();
                try {
                    TransportHandle transport = sender.transport;
                    // transport is declared as TransportHandle, so this test fails only when it is
                    // null; that case logs a warning when the tag allows it.
                    if(transport instanceof TransportHandle) {
                        DeliveryContext context = transport.context.withPriority(Priority.HIGHEST);
                        // Schedules an upload at HIGHEST priority for the transport's context,
                        // with 1 as the second argument.
                        DeliveryRuntime.getInstance().uploader.schedule(context, 1);
                    } else {
                        String tag = "TRuntime.ForcedSender";
                        if(Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `" + transport + "`.");
                        }
                    }
                } catch(Exception ignored) {}
                ((CountDownLatch)this.secondary).countDown();
                return;
            }

            case 18: {

                ((ProfileInstallerInitializer)this.primary).getClass();
                Handler handler = Handlers.create(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the task runs on the main looper 5000 to 5999
                // ms after posting.
                int delay = new Random().nextInt(1000);
                handler.postDelayed(new ProfileTask((Context)this.secondary, 0), delay + 5000);
                return;
            }

            case 19: {

                // Sends the channel and message as a two-element list on the named pigeon channel
                // with the registrar's codec; the reply goes to a Callback of kind 11 that wraps
                // this handler.
                ReplyHandler replyHandler = new ReplyHandler(1);
                ScriptChannel channel = (ScriptChannel)this.primary;
                ScriptChannelApi api = channel.api;
                api.getClass();
                String message = (String)this.secondary;
                NullChecks.checkNotNull(message, "messageArg");
                ApiRegistrar registrar = api.registrar;
                registrar.getClass();
                Codec codec = registrar.getCodec();
                new BasicChannel(registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                        codec, null, 4).send(Lists.of(channel, message), new Callback(11, replyHandler));
                return;
            }

            // Every kind not listed above, 20 included, reports the job in secondary as finished
            // with no reschedule requested.
            default: {

                ((JobInfoSchedulerService)this.primary).jobFinished((JobParameters)this.secondary, false);
                return;
            }
        }
    }
}
