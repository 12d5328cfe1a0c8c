/*
 * Hands out ids from one shared atomic counter, counting from 1 to 0x00FFFFFF and then wrapping to
 * 1; a lost compare-and-set retries.
 */
package cn.com.obrafen.views.xmlparse;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateId() {
        for (; ; ) {
            int result = nextId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF)
                newValue = 1; // Roll over to 1, not 0.
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
