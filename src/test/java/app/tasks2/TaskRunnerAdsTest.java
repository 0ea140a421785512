package app.tasks2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adclient.*;
import adcore.*;
import adevents.PlayerHolder;
import adservices.AdServices;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.*;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.internal.ads.*;

import dynamic.WrappedObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerAdsTest {

    Context ctx = RuntimeEnvironment.getApplication();

    void run(Object first, int kind, Object second) {
        new TaskRunner(first, kind, second).run();
    }

    @Test
    public void adViewAddedToLayout() {
        var c = new AdContainer();
        c.layout = new FrameLayout(ctx);
        var w = new WrappedObject();
        w.value = new FrameLayout(ctx);
        run(c, 1, w);
        assertSame(w.value, c.layout.getChildAt(0));
    }

    @Test
    public void debugSignalsShownOrTaskQueued() {
        var s = AdServices.instance.debugSignals;
        var r = new DebugRequest();
        r.debugInfo = "i";
        var x = new Nx();
        run(r, 11, x);
        assertEquals("i", s.shown);
        s.shown = null;
        s.accepts = true;
        run(r, 11, x);
        assertNull(s.shown);
        assertSame(r, ((DebugTask) x.get(0)).request);
    }

    @Test
    public void signalsGetArray() {
        var z = new zzau();
        Ok[] a = {};
        run(z, 15, a);
        assertSame(a, z.signals);
    }

    @Test
    public void engineViewGetsString() {
        var p = new pa(ctx, null);
        run(p, 26, "s");
        assertEquals("s", p.D.loaded);
    }

    @Test
    public void playerEventGoesToCollector() {
        var k = new kF();
        k.D.q = new bG();
        var h = new PlayerHolder();
        h.player = k;
        var e = new UE();
        run(h, 24, e);
        assertEquals(1020, k.D.q.eventId);
        assertSame(e, k.D.q.event.event);
    }

    @Test
    public void bitmapPngLandsInStore() {
        var q = new Qc();
        run(q, 28, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        byte[] b = ((uE) q.a.E).entries.get(0).image.bytes;
        assertEquals("PNG", new String(b, 1, 3));
    }

    @Test
    public void firstCancelledWithSecond() {
        var f = new vd();
        var g = new vd();
        run(f, 25, g);
        assertFalse(f.isCancelled());
        g.cancel(true);
        run(f, 25, g);
        assertTrue(f.isCancelled());
    }

    @Test
    public void engineLoadsOrFailsByFlag() {
        var flags = ClientFlags.instance.flags;
        flags.put(E7.c, 500);
        for(var path : List.of("a.js", "<html>", "w")) {
            var f = new Aa();
            f.d = ctx;
            f.a = path;
            var l = new za();
            run(f, 27, l);
            Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            assertEquals(500, m.getWhen() - SystemClock.uptimeMillis());
            pa e = ((sa) m.getCallback()).engine;
            assertTrue(e.handlers.get("/jsLoaded") instanceof ta && e.handlers.get("/requestReload") instanceof ua);
            assertTrue(e.D.loaded.equals(path) ^ path.endsWith("s") && e.D.loaded.contains(path));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(List.of("g"), l.calls);
        }
        var l = new za();
        var r = AdServices.instance.errorReporter;
        flags.put(E7.w7, true);
        run(new Aa(), 27, l);
        flags.put(E7.w7, false);
        flags.put(E7.y7, true);
        run(new Aa(), 27, l);
        flags.put(E7.y7, false);
        run(new Aa(), 27, l);
        assertEquals("SdkJavascriptFactory.loadJavascriptEngine", r.critical);
        assertEquals(List.of(r.critical + ".createJavascriptEngine", "g", "g"), l.calls);
        assertEquals(r.critical, r.plain);
    }

    @Test
    public void adapterErrorToListenerIfSet() {
        var t = new Td();
        run(t, 99, "e");
        var got = new String[1];
        t.J = (Hd) (a, b, c, d, v) -> got[0] = a + v;
        run(t, 99, "e");
        assertEquals("exceptione", got[0]);
    }
}
