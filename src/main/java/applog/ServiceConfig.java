/*
 * Groups server hosts and endpoint path strings, and the private constructor means instances come
 * only from Builder.build or forRegion. Builder setters store each value and return the builder
 * for chaining. build passes the builder to the constructor, which copies every field across one
 * by one. Both classes expose public fields, so values stay writable after building.
 */
package applog;

import region.RegionFactory;

public class ServiceConfig {
    public String host;
    public String backupHost;
    public String configHost;
    public String[] paths;
    public String ipUrl;
    public String authPath;
    public String eventPath;
    public String configPath;
    public String metricsPath;
    public String exposurePath;
    public String sdkPath;

    /**
     * configPath and sdkPath have no setter here; only direct assignment to those public fields
     * fills them, and otherwise they come out null in the built object.
     */
    public static class Builder {
        public String host;
        public String backupHost;
        public String configHost;
        public String[] paths;
        public String ipUrl;
        public String authPath;
        public String eventPath;
        public String configPath;
        public String metricsPath;
        public String exposurePath;
        public String sdkPath;

        public ServiceConfig build() {
            return new ServiceConfig(this);
        }

        public Builder setMetricsPath(String metricsPath) {
            this.metricsPath = metricsPath;
            return this;
        }

        public Builder setAuthPath(String authPath) {
            this.authPath = authPath;
            return this;
        }

        public Builder setEventPath(String eventPath) {
            this.eventPath = eventPath;
            return this;
        }

        public Builder setConfigHost(String configHost) {
            this.configHost = configHost;
            return this;
        }

        public Builder setExposurePath(String s) {
            exposurePath = s;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setBackupHost(String backupHost) {
            this.backupHost = backupHost;
            return this;
        }

        /**
         * Stores the caller's array reference, and build copies that reference too, so later
         * changes to the array show through getPaths.
         */
        public Builder setPaths(String[] paths) {
            this.paths = paths;
            return this;
        }

        public Builder setIpUrl(String ipUrl) {
            this.ipUrl = ipUrl;
            return this;
        }
    }

    /**
     * Copies each of the eleven builder fields; any that were never set arrive as null.
     */
    private ServiceConfig(Builder builder) {
        host = builder.host;
        backupHost = builder.backupHost;
        configHost = builder.configHost;
        paths = builder.paths;
        ipUrl = builder.ipUrl;
        eventPath = builder.eventPath;
        exposurePath = builder.exposurePath;
        configPath = builder.configPath;
        sdkPath = builder.sdkPath;
        metricsPath = builder.metricsPath;
        authPath = builder.authPath;
    }

    /**
     * Delegates wholly to RegionFactory.create with the int as given; AppConfig.withServiceRegion
     * depends on it.
     */
    public static ServiceConfig forRegion(int region) {
        return RegionFactory.create(region);
    }

    public String getHost() {
        return host;
    }

    public String getBackupHost() {
        return backupHost;
    }

    public String[] getPaths() {
        return paths;
    }

    public String getIpUrl() {
        return ipUrl;
    }

    public String getConfigHost() {
        return configHost;
    }

    public String getAuthPath() {
        return authPath;
    }

    public String getEventPath() {
        return eventPath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getMetricsPath() {
        return metricsPath;
    }

    public String getExposurePath() {
        return exposurePath;
    }

    public String getSdkPath() {
        return sdkPath;
    }

}
