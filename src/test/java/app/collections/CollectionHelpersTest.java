package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CollectionHelpersTest {
    private static ArrayList<Pair> pairs(Object... keysAndValues) {
        ArrayList<Pair> list = new ArrayList<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            list.add(new Pair(keysAndValues[i], keysAndValues[i + 1]));
        }
        return list;
    }

    @Test
    public void mapsAndArrays() {
        Map empty = MapUtilsKt.toMap(pairs());
        assertSame(EmptyReadOnlyMap.INSTANCE, empty);
        assertSame(empty, MapUtilsKt.toMap(pairs()));
        assertEquals(new HashMap<>(), empty);
        assertThrows(UnsupportedOperationException.class, () -> empty.put("a", 1));

        Map one = MapUtilsKt.toMap(pairs("a", 1));
        assertEquals(Map.of("a", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));

        Map three = MapUtilsKt.toMap(pairs("b", 1, "a", 2, "b", 3));
        assertEquals(List.of("b", "a"), new ArrayList<>(three.keySet()));
        assertEquals(3, three.get("b"));

        assertEquals(-1, MapUtilsKt.calculateCapacity(-1));
        assertEquals(1, MapUtilsKt.calculateCapacity(0));
        assertEquals(3, MapUtilsKt.calculateCapacity(2));
        assertEquals(9, MapUtilsKt.calculateCapacity(6));
        assertEquals(Integer.MAX_VALUE, MapUtilsKt.calculateCapacity(1 << 30));

        Object[] destination = new Object[4];
        ArrayUtilsKt.copyRange(new Object[] {"a", "b", "c", "d"}, destination, 1, 1, 3);
        assertArrayEquals(new Object[] {null, "b", "c", null}, destination);
        assertThrows(IndexOutOfBoundsException.class,
                () -> ArrayUtilsKt.copyRange(new Object[2], destination, 0, 1, 4));
    }
}
