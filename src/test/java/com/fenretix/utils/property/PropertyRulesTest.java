package com.fenretix.utils.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/** The wallet SDK's property holders: both accessors of a property agree, and a failed lazy start is tried again. */
public class PropertyRulesTest {

    @Test
    public void anObservablePropertyGivesAndTakesItsValueThroughEitherAccessor() {
        ObservableProperty<String> property = new ObservableProperty<>("old");
        assertEquals("old", property.getValue());
        property.setValue("new");
        assertEquals("new", property.get());
    }

    @Test
    public void aLazyValueWhoseFirstStartFailsStartsAgainOnTheNextGet() {
        AtomicInteger calls = new AtomicInteger();
        LazyOrThrows<String> lazy = new LazyOrThrows<>(() -> {
            if (calls.incrementAndGet() == 1) throw new IOException("offline");
            return "ready";
        });
        try {
            lazy.get();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("offline", e.getCause().getMessage());
        }
        assertEquals("ready", lazy.get());
    }
}
