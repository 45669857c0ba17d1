package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ValueHoldersTest {
    @Test
    public void valueHolders() {
        assertEquals(new Pair("a", null), new Pair("a", null));
        assertNotEquals(new Pair("a", 1), new Pair("a", 2));
        assertEquals(2 * 31, new Pair(2, null).hashCode());
        assertEquals("(a, null)", new Pair("a", null).toString());

        AtomicInteger runs = new AtomicInteger();
        SynchronizedLazy lazy = new SynchronizedLazy(() -> {
            runs.incrementAndGet();
            return null;
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertNull(lazy.getValue());
        assertNull(lazy.getValue());
        assertEquals(1, runs.get());
        assertEquals("null", lazy.toString());

        assertEquals("kotlin.Unit", Sentinel.UNIT.toString());
    }
}
