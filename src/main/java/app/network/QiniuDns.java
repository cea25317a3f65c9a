/*
 * Resolves hostnames for OkHttp through a DnsManager that chains the Android system resolver, a
 * second Resolver and DnspodFree. Every lookup runs on a new thread, and the caller waits at most
 * timeoutMillis for it. If the DnsManager could not be built, or its query fails or returns
 * nothing, resolution falls back to the system InetAddress lookup. Any failure, including the
 * timeout, reaches OkHttp as an UnknownHostException that carries the original cause.
 */
package app.network;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class QiniuDns implements Dns {
    private DnsManager qiniuResolver;
    private long timeoutMillis;//毫秒

    public QiniuDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        try {
            // 依次使用系统dns、指定的dns服务器和DnsPod解析
            IResolver[] resolves = new IResolver[3];
            resolves[0] = AndroidDnsServer.defaultResolver();
            resolves[1] = new Resolver(InetAddress.getByName(""));
            resolves[2] = new DnspodFree();
            qiniuResolver = new DnsManager(NetworkInfo.normal, resolves);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            //通过FutureTask实现 设置超时时间
            FutureTask<List<InetAddress>> future = new FutureTask<>(
                    new Callable<List<InetAddress>>() {
                        @Override
                        public List<InetAddress> call() throws Exception {
                            if(qiniuResolver == null){
                                return Arrays.asList(InetAddress.getAllByName(hostname));
                            }
                            try {
                                // query returns IP strings, and getAllByName turns each literal
                                // into an InetAddress, so a query result of two IPs yields a
                                // two-element list.
                                String[] ips = qiniuResolver.query(hostname);
                                List<InetAddress> result = new ArrayList<>();
                                for (String ip : ips) {
                                     result.addAll(Arrays.asList(InetAddress.getAllByName(ip)));
                                }
                                return result.isEmpty() ? Arrays.asList(InetAddress.getAllByName(hostname)) : result;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return Arrays.asList(InetAddress.getAllByName(hostname));//这里是本地dns解析
                            }
                        }
                    });
            new Thread(future).start();
            // A TimeoutException after timeoutMillis, or any exception thrown from call, is
            // handled by the outer catch.
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);//这里超时时间
        } catch (Exception e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
