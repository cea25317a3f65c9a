/*
 * An immutable holder built step by step. Each Builder setter stores one value and returns the
 * builder, so calls can be chained. build copies the four values into final fields that classes in
 * this package read directly. A value that was never set stays null, and nothing here checks for
 * that.
 */
package com.tt.ug.alvenix.game;

/**
 * What MotionSupportChecker.init is set up with: its network, its event reporter, the condition
 * under which it counts, and the callback told when the setup has finished.
 */
public class PedometerConfig {
    /**
     * These fields are package-private and have no getters, so only code in this package can read
     * them.
     */
    final NetworkApi networkApi;
    final EventReporterApi eventReporter;
    final ConditionChecker condition;
    final PedometerInitCallback initCallback;

    private PedometerConfig(Builder builder) {
        this.networkApi = builder.networkApi;
        this.eventReporter = builder.eventReporter;
        this.condition = builder.condition;
        this.initCallback = builder.initCallback;
    }

    public static class Builder {
        private NetworkApi networkApi;
        private EventReporterApi eventReporter;
        private ConditionChecker condition;
        private PedometerInitCallback initCallback;

        public Builder setNetworkBridge(NetworkApi networkApi) {
            this.networkApi = networkApi;
            return this;
        }

        public Builder setEventReporter(EventReporterApi eventReporter) {
            this.eventReporter = eventReporter;
            return this;
        }

        public Builder setCondition(ConditionChecker condition) {
            this.condition = condition;
            return this;
        }

        public Builder setInitCallback(PedometerInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values. Setter calls made
         * afterwards do not change configs that were already built.
         */
        public PedometerConfig build() {
            return new PedometerConfig(this);
        }
    }
}
