/*
 * Gives OkHttp system DNS resolution with an upper limit on how long a lookup may take. Each
 * lookup starts a new thread that runs InetAddress.getAllByName, and the caller waits up to
 * timeoutMillis for the result.
 */
package app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class TimeoutDns implements Dns {

    private long timeoutMillis;//毫秒

    public TimeoutDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        // A null hostname fails at once, without starting a thread.
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            FutureTask<List<InetAddress>> future = new FutureTask<>(
                    new Callable<List<InetAddress>>() {
                        @Override
                        public List<InetAddress> call() throws Exception {
                            return Arrays.asList(InetAddress.getAllByName(hostname));//这里是本地dns解析
                        }
                    });
            new Thread(future).start();
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);//这里超时时间
        } catch (Exception e) {
            // A timeout, an interruption or a resolution error is rethrown as an
            // UnknownHostException with the original exception as its cause, which is the
            // exception type OkHttp's Dns interface declares.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }


}
