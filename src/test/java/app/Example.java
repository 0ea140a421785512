/*
 * Runs three dispatchers against real collaborators and prints their effects instead of asserting.
 * ActionTask kind 1 drains a worker queue; DispatchTask kinds 12 and 11 store a user id and record
 * an exception under session-1; TaskRunner kinds 14 and 12 run a callable and then a continuation
 * that reads its result. The disk executor is drained before the files are read.
 */
package app;

import android.app.Activity;
import android.content.Context;

import app.tasks.ActionTask;
import app.tasks.DispatchTask;
import app.tasks.TypedArrayHelper;
import app.tasks2.TaskRunner;

import crash.CrashController;
import crash.CrashReporter;

import exec.Workers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jobs.Worker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserMetadata;

import storage.MetadataStore;

import tasks.AsyncResultImpl;
import tasks.ContinuationEntry;

import work.QueuedTask;

/** The library's example: builds real collaborators, runs a few tasks and prints what they did. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 is the only requested attribute, actionBarSize.
        int type = TypedArrayHelper.getArrayType(
                activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.actionBarSize}), 0);
        System.out.println("actionBarSize has TypedValue type " + type);

        Worker worker = new Worker();
        worker.queue.add(new QueuedTask(() -> System.out.println("queued action ran")));
        // With current still null the queue is drained, so 0 is printed.
        new ActionTask(worker, 1).run();
        System.out.println("worker queue left: " + worker.queue.size());

        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getFilesDir();
        ExecutorService diskWrite = Executors.newSingleThreadExecutor();
        UserMetadata metadata = new UserMetadata("session-1", new MetadataStore(dir), new Workers(diskWrite));
        CrashReporter reporter = new CrashReporter(
                new CrashController(metadata, context.getSharedPreferences("crash", 0), null));
        new DispatchTask(reporter, 12, "user-42").run();
        // Makes recorded-exceptions in internal-keys nonzero when the exception below is recorded.
        reporter.counters.recorded.incrementAndGet();
        new DispatchTask(reporter, 11, new IllegalStateException("example")).run();
        // Single-thread executor: once this empty task finishes, every write queued earlier has
        // too.
        diskWrite.submit(() -> {}).get();
        for(String name : new String[] {"user-data", "internal-keys"}) {
            System.out.println(name + ": " + Files.readString(new File(dir, "session-1/" + name).toPath()));
        }

        AsyncResultImpl answer = new AsyncResultImpl();
        new TaskRunner(answer, 14, (Callable<Object>)() -> 6 * 7).run();
        // Ignores its argument and reads answer.result, already 42 from the callable, yielding
        // "got 42".
        ContinuationEntry next = new ContinuationEntry(new AsyncResultImpl(), result -> "got " + answer.result);
        new TaskRunner(answer, 12, next).run();
        System.out.println("callable gave " + answer.result + ", continuation gave " + next.result.result);
    }
}
