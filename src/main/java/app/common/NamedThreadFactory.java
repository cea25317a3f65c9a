package app.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "pool-<id>-thread-<n>" so they can be told apart in traces.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private final int id;

    public NamedThreadFactory(int id) {
        this.id = id;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "pool-" + id + "-thread-" + count.incrementAndGet());
    }
}
