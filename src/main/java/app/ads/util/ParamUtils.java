/*
 * Prepares a coroutine context before creating a RequestSession, and fills a map with four integer
 * entries.
 */
package app.ads.util;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

public final class ParamUtils {
    public static net.RequestSession createSession(CoroutineScope scope) {
        context.CoroutineContexts.prepare(scope.getCoroutineContext());
        return new net.RequestSession();
    }

    /**
     * Values are boxed to Integer; a repeated key keeps the later value, so key0 equal to key3
     * stores value3.
     */
    public static void putEntries(int value0,HashMap map, String key0, int value1, String key1, int value2, String key2, int value3, String key3) {
        map.put(key0, value0);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }
}
