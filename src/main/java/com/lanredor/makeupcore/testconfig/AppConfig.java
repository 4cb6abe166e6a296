/*
 * Holds one process-wide Config that other code reads through static accessors, starting from a
 * default and replaced as a whole when a ConfigProvider is installed. Config is an immutable value
 * of seven settings with value-based equals and hashCode, plus several accessors that alias the
 * same fields. A mask constructor lets callers take defaults for chosen parameters.
 */
package com.lanredor.makeupcore.testconfig;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    private AppConfig() {  }

    /**
     * Shared instance returned by getDefaultConfig; the no-argument constructor fills it with
     * every default.
     */
    private static final Config DEFAULT_CONFIG = new Config();

    /**
     * Points at DEFAULT_CONFIG until setConfigProvider replaces it; getConfig and isForTester read
     * this field.
     */
    private static Config mTestConfig = DEFAULT_CONFIG;

    public static Config getDefaultConfig() {
        return DEFAULT_CONFIG;
    }

    /**
     * Calls provide once and keeps its result; a later call replaces it. A null provider throws
     * NullPointerException, and a null result makes isForTester throw it.
     */
    public static void setConfigProvider(ConfigProvider configProvider) {
        mTestConfig = configProvider.provide();
    }

    public static Config getConfig() {
        return mTestConfig;
    }

    /**
     * Reads the current config at call time, so it reflects the latest provider.
     */
    public static boolean isForTester() {
        return getConfig().isForTester();
    }

    public static final class Config {
        public Config() {
            // Mask 127 sets all seven bits, so the defaults apply: channel setup, beta and tester
            // off, 60 minutes, type 4, ads on, local feature off.
            this(null, false, false, 0, 0, false, false, 127);
        }

        /**
         * Stores every argument as given with no defaulting or checks.
         */
        public Config(
                String channelId, boolean isBeta, boolean isForTester,
                int pushTimeIntervalMinutes, int mtbAdVersionType,
                boolean adEnable, boolean usingLocalFacialFeature
        ) {
            this.channelId = channelId;
            this.beta = isBeta;
            this.forTester = isForTester;
            this.pushTimeIntervalMinutes = pushTimeIntervalMinutes;
            this.mtbAdVersionType = mtbAdVersionType;
            this.adEnable = adEnable;
            this.usingLocalFacialFeature = usingLocalFacialFeature;
        }

        private String channelId;
        private boolean beta;
        private boolean forTester;
        private int pushTimeIntervalMinutes;
        private int mtbAdVersionType;
        private boolean adEnable;
        private boolean usingLocalFacialFeature;

        public final String getChannelId() {
            return this.channelId;
        }

        public final boolean isBeta() {
            return this.beta;
        }

        public final boolean isForTester() {
            return this.forTester;
        }

        /**
         * getChannel and getFlavor return the same field as getChannelId.
         */
        public final String getChannel() {
            return this.channelId;
        }

        /** The build flavor, which is the channel. */
        public final String getFlavor() {
            return this.channelId;
        }

        /**
         * isDebug, isTestEnvironment, isForTest and isTestMode all return forTester, so they
         * always agree with isForTester.
         */
        public final boolean isDebug() {
            return this.forTester;
        }

        public final boolean isTestEnvironment() {
            return this.forTester;
        }

        public final boolean isForTest() {
            return this.forTester;
        }

        public final boolean isTestMode() {
            return this.forTester;
        }

        /**
         * Same value as getPushTimeIntervalMinutes.
         */
        public final int getRequestIntervalMinutes() {
            return this.pushTimeIntervalMinutes;
        }

        /** Whether the online switches read their beta values. */
        public final boolean getSwitchParam() {
            return this.beta;
        }

        public final int getPushTimeIntervalMinutes() {
            return this.pushTimeIntervalMinutes;
        }

        public final int getMtbAdVersionType() {
            return this.mtbAdVersionType;
        }

        public final boolean isAdEnable() {
            return this.adEnable;
        }

        public final boolean isUsingLocalFacialFeature() {
            return this.usingLocalFacialFeature;
        }

        /**
         * Compares all seven fields; a null channelId equals only another null channelId.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Config)) return false;
            Config config = (Config) o;
            return (channelId != null ? channelId.equals(config.channelId) : config.channelId == null) &&
                    beta == config.beta &&
                    forTester == config.forTester &&
                    pushTimeIntervalMinutes == config.pushTimeIntervalMinutes &&
                    mtbAdVersionType == config.mtbAdVersionType &&
                    adEnable == config.adEnable &&
                    usingLocalFacialFeature == config.usingLocalFacialFeature;
        }

        /**
         * Folds the same fields as equals with multiplier 31, so equal configs hash alike. For
         * channel null, false, false, 60, 4, true, false the running result is 0, 0, 0, 60, 1864,
         * 57785, then 1791335.
         */
        public int hashCode() {
            int result = channelId != null ? channelId.hashCode() : 0;
            result = 31 * result + (beta ? 1 : 0);
            result = 31 * result + (forTester ? 1 : 0);
            result = 31 * result + pushTimeIntervalMinutes;
            result = 31 * result + mtbAdVersionType;
            result = 31 * result + (adEnable ? 1 : 0);
            result = 31 * result + (usingLocalFacialFeature ? 1 : 0);
            return result;
        }

        public String toString() {
            return "Config(channelId=" + channelId + ", isBeta=" + beta + ", isForTester=" + forTester + ", " +
                    "pushTimeIntervalMinutes=" + pushTimeIntervalMinutes + ", mtbAdVersionType=" + mtbAdVersionType + ", " +
                    "isAdEnable=" + adEnable + ", isUsingLocalFacialFeature=" + usingLocalFacialFeature + ")";
        }

        // Bits of mask select the default value for the matching parameter
        public Config(String channelId, boolean isBeta, boolean isForTester,
                      int pushTimeIntervalMinutes, int mtbAdVersionType, boolean isAdEnable, boolean isUsingLocalFacialFeature,
                      int mask) {
            // Each set bit replaces its argument by the default: 1 channel "setup", 2 beta false,
            // 4 forTester false, 8 60 minutes, 16 type 4, 32 ads on, 64 local feature off. Mask 8
            // alone keeps every argument except the interval.
            this((mask & 1) != 0 ? "setup" : channelId,
                    (mask & 2) != 0 ? false : isBeta,
                    (mask & 4) != 0 ? false : isForTester,
                    (mask & 8) != 0 ? 60 : pushTimeIntervalMinutes,
                    (mask & 16) != 0 ? 4 : mtbAdVersionType,
                    (mask & 32) != 0 ? true : isAdEnable,
                    (mask & 64) == 0 ? isUsingLocalFacialFeature : false);
        }
    }

    /**
     * Supplies the Config that setConfigProvider installs.
     */
    public interface ConfigProvider {
        Config provide();
    }
}
