package app.tasks2;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import dispatch.LimitedQueue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.*;

import webview.*;

import workresult.RetryResult;

import workutil.CompletionSignal;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTasksTest {

    AsyncResultImpl from = new AsyncResultImpl();
    Exception e = new Exception();

    AsyncResultImpl then(Continuation next) {
        var entry = new ContinuationEntry(new AsyncResultImpl(), next);
        new TaskRunner(from, 12, entry).run();
        return entry.result;
    }

    AsyncResultImpl call(Callable<?> task) {
        var result = new AsyncResultImpl();
        new TaskRunner(result, 14, task).run();
        return result;
    }

    @Test
    public void continuationResultErrorOrCanceled() {
        assertEquals(3, then(r -> 3).result);
        assertSame(e, then(r -> { throw new WrappedException(e); }).getError());
        assertSame(e, then(r -> { throw e; }).getError());
        from.setCanceled();
        assertTrue(then(null).canceled);
    }

    @Test
    public void failureListenerGetsError() {
        var got = new Exception[1];
        from.setError(e);
        new TaskRunner(from, 13, new FailureEntry(x -> got[0] = x)).run();
        assertSame(e, got[0]);
    }

    @Test
    public void callableResultOrError() {
        assertEquals(1, call(() -> 1).result);
        assertSame(e, call(() -> { throw e; }).getError());
        assertTrue(call(() -> { throw new Error(); }).getError().getCause() instanceof Error);
    }

    @Test
    public void webViewEvaluatesScript() {
        var view = new WebView(RuntimeEnvironment.getApplication());
        new TaskRunner(new WebViewBridge(new WebViewHost(view)), 16, "f()").run();
        assertEquals("f()", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void queueDrainsAndHandsBackAfter16() {
        var seen = new StringBuilder();
        var queue = new LimitedQueue((c, next) -> { seen.append('|'); next.run(); });
        "bcdefghijklmnopqrst".chars().forEach(c -> queue.add(() -> seen.append((char) c)));
        Thread.currentThread().setUncaughtExceptionHandler((t, x) -> seen.append(x.getMessage()));
        new TaskRunner((Runnable) () -> { seen.append('a'); throw new Error("!"); }, 17, queue).run();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals("a!bcdefghijklmnop|qrst", seen.toString());
    }

    @Test
    public void signalDoneWhenRunnableThrows() {
        var done = new CompletionSignal();
        assertThrows(Error.class, new TaskRunner(done, 18, (Runnable) () -> { throw new Error(); })::run);
        assertEquals(0, done.latch.getCount());
    }

    @Test
    public void workerRetriesWhenConstraintsChangedElseFollowsFuture() throws Exception {
        var changed = new ConstraintTrackingWorker();
        var worker = new ConstraintTrackingWorker();
        changed.K = true;
        new TaskRunner(changed.L, 19, worker).run();
        new TaskRunner(null, 19, changed).run();
        assertTrue(worker.L.get(1, SECONDS) instanceof RetryResult);
    }
}
