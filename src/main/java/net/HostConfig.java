/*
 * Immutable per-host settings: host name, TLS and UDP flags, and a timeout in seconds, all fixed
 * at construction.
 */
package net;

public final class HostConfig {
    public final String hostName;

    public final boolean useTls;

    public final boolean useUdp;

    public final int timeoutSec;

    public HostConfig(String hostName,
                      boolean useTls,
                      boolean useUdp,
                      int timeoutSec) {
        this.hostName = hostName;
        this.useTls = useTls;
        this.useUdp = useUdp;
        this.timeoutSec = timeoutSec;
    }


    /**
     * Shorthand for a host with TLS and UDP off and timeoutSec 0.
     */
    public HostConfig(String hostName) {
        this(hostName, false, false, 0);
    }
}
