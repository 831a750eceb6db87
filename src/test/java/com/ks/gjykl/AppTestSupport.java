/*
 * Shared helpers for the Robolectric tests. newProcess writes fixed values over static fields of
 * the app's classes by reflection, so each test starts with the flags and timestamps a fresh
 * process would have. logs pulls the messages that ShadowLog holds for one tag, in the order they
 * were logged.
 */
package com.ks.gjykl;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** What the tests share: the statics of a new process, and the log lines of one tag. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Robolectric keeps the app's statics from one test to the next; a new process starts with them unset. */
    static void newProcess() throws ReflectiveOperationException {
        set(GameApp.class, "preMillis", 0L);
        set(GameApp.class, "sessionDepth", 0);
        set(GameSplashActivity.class, "hasShow", false);
        set(GameMainActivity.class, "mRewardVideoTime", 0L);
        set(GameMainActivity.class, "mFullVideoTime", 0L);
        set(GameMainActivity.class, "mFullVideoTime2", 0L);
    }

    /**
     * getDeclaredField also reaches private fields. A renamed field, or one whose type can't take
     * the boxed value, fails with an exception rather than being skipped. An instance field fails
     * too, because no object is passed.
     */
    private static void set(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Only the message text is kept, so tests can compare plain strings. The list holds everything
     * logged under the tag since ShadowLog was last cleared.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
