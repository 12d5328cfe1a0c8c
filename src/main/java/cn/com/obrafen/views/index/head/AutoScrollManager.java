/*
 * Keeps the registered auto-scroll handlers so they can be stopped together. Registering the same
 * handler twice stores it twice, and unregisterAll stops every timer before forgetting the
 * handlers.
 */
package cn.com.obrafen.views.index.head;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollManager {
    List<AutoScrollHandler> handlers = new ArrayList<AutoScrollHandler>();

    public void register(AutoScrollHandler handler) {
        handlers.add(handler);
    }

    public void unregisterAll() {
        stopAll();
        handlers.clear();
    }

    public void unregister(AutoScrollHandler handler) {
        handlers.remove(handler);
    }

    public void stopAll() {
        for (AutoScrollHandler handler : handlers)
            handler.stopTimer();
    }
}
