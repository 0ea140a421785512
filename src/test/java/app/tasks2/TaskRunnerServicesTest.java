package app.tasks2;

import static billing.BillingResults.TIMEOUT;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import apiclient.FailedConnection;
import apiclient.HostFragment;
import apiclient.ResolutionHelper;

import availability.ConnectionStatus;

import billing.BillingConnection;
import billing.ResultInfo;

import com.google.android.gms.common.api.GoogleApiActivity;

import deferred.ResultCallback;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerServicesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ResolutionHelper resolve(int code, boolean started) {
        var helper = new ResolutionHelper(new HostFragment(activity));
        helper.started = started;
        helper.availability.resolution = code == 2 ? new Intent() : null;
        var pending = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        var failure = new FailedConnection(new ConnectionStatus(code, code == 4 ? pending : null), 5);
        helper.pendingFailure.set(failure);
        new TaskRunner(failure, 20, helper).run();
        return helper;
    }

    @Test
    public void connectionFailureResolvedByEachPath() {
        assertNull(resolve(4, false).fragment.intent);
        assertEquals(GoogleApiActivity.class.getName(), resolve(4, true).fragment.intent.getComponent().getClassName());
        assertEquals(2, resolve(2, true).availability.shownCode);
        var helper = resolve(18, true);
        assertNotNull(helper.availability.dialog);
        assertTrue(helper.manager.handler.hasMessages(3));
        helper = resolve(7, true);
        assertEquals(7, helper.manager.failure.status.errorCode);
        assertNull(helper.pendingFailure.get());
    }

    @Test
    public void watchdogCancelsOnlyUnfinishedFuture() {
        var runs = new AtomicInteger();
        Runnable timeout = runs::incrementAndGet;
        var running = new CompletableFuture<>();
        new TaskRunner(running, 21, timeout).run();
        new TaskRunner(CompletableFuture.completedFuture(1), 21, timeout).run();
        assertTrue(running.isCancelled());
        assertEquals(1, runs.get());
    }

    @Test
    public void billingUpdateToListenerElseLogged() {
        var got = new ArrayList<>();
        var connection = new BillingConnection();
        var result = new ResultInfo();
        new TaskRunner(connection, 22, result).run();
        assertEquals(1, ShadowLog.getLogsForTag("BillingClient").size());
        connection.broadcasts.listener = (r, items) -> got.addAll(asList(r, items));
        new TaskRunner(connection, 22, result).run();
        assertEquals(asList(result, null), got);
    }

    @Test
    public void timeoutLoggedAndPassedToCallback() {
        var got = new ArrayList<>();
        var connection = new BillingConnection();
        new TaskRunner(connection, 23, (ResultCallback) got::add).run();
        assertEquals(asList(asList(24, 13, TIMEOUT)), connection.logged);
        assertEquals(asList(TIMEOUT), got);
    }
}
