/*
 * Holds the settings an IM client needs to reach its server: host, port, timeout, reconnect
 * interval and heartbeat interval. The constructor is private, so instances come only from
 * Builder. Builder starts from defaults, lets chained setters override them, and copies its fields
 * in build(). The result has getters only and never changes after it is built. fromSettings reads
 * the server from a system property and builds a config with the default timings.
 */
package app.config;

/**
 * im 配置
 */
public class TaoIMConfig {
    /**
     * Builder defaults are 15 000 for timeout, 3 000 for reconnect interval and 60 000 for
     * heartbeat interval; none of the setters check the range of the values passed.
     */
    private static final int DEFAULT_TIMEOUT = 15 * 1000;
    private static final long DEFAULT_RECONNECT_INTERVAL = 3 * 1000;
    private static final long DEFAULT_HEARTBEAT_INTERVAL = 60 * 1000;
    private String remoteIp;
    private int remotePort;
    private int timeout;
    private long reconnectInterval;
    private long heartBeatInterval;

    private TaoIMConfig(String remoteIp, int remotePort, int timeout, long reconnectInterval, long heartBeatInterval) {
        this.remoteIp = remoteIp;
        this.remotePort = remotePort;
        this.timeout = timeout;
        this.reconnectInterval = reconnectInterval;
        this.heartBeatInterval = heartBeatInterval;
    }

    public long getHeartBeatInterval() {
        return heartBeatInterval;
    }

    public long getReconnectInterval() {
        return reconnectInterval;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "TaoIMConfig{" +
                "remoteIP='" + remoteIp + '\'' +
                ", remotePort=" + remotePort +
                ", timeout=" + timeout +
                ", reconnectInterval=" + reconnectInterval +
                ", heartBeatInterval=" + heartBeatInterval +
                '}';
    }

    public static class Builder {
        private String remoteIp;
        private int remotePort;
        private int timeout = DEFAULT_TIMEOUT;
        private long reconnectInterval = DEFAULT_RECONNECT_INTERVAL;
        private long heartBeatInterval = DEFAULT_HEARTBEAT_INTERVAL;

        /**
         * Host and port are mandatory and taken as given, with no null or range check.
         */
        public Builder(String remoteIp, int remotePort) {
            this.remoteIp = remoteIp;
            this.remotePort = remotePort;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setReconnectInterval(long reconnectInterval) {
            this.reconnectInterval = reconnectInterval;
            return this;
        }

        public Builder setHeartBeatInterval(long heartBeatInterval) {
            this.heartBeatInterval = heartBeatInterval;
            return this;
        }

        public TaoIMConfig build() {
            return new TaoIMConfig(remoteIp, remotePort, timeout, reconnectInterval, heartBeatInterval);
        }
    }

    /**
     * System property giving the TaoIM server as "host:port", so a run or test points the client at
     * its own server.
     */
    public static final String PROP_SERVER = "nbyb.taoim.server";

    /**
     * The config for the server named by PROP_SERVER, or null when no server is set.
     */
    public static TaoIMConfig fromSettings() {
        String server = System.getProperty(PROP_SERVER);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        int colon = server.lastIndexOf(':');
        if (colon <= 0) {
            return null;
        }
        try {
            // A trailing colon or a non-numeric port makes parseInt throw, which yields null; the
            // port range is not checked, so "h:99999" is accepted.
            int port = Integer.parseInt(server.substring(colon + 1));
            return new Builder(server.substring(0, colon), port).build();
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
