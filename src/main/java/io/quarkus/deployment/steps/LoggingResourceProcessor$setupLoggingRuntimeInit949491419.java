/*
 * Configures run-time logging with one call to initializeLogging, passing LogConfig and three
 * empty lists. Config.LogConfig is assigned only by readConfig, so in doStart this task must come
 * after RuntimeConfigSetup. Before that the field is still null.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

public class LoggingResourceProcessor$setupLoggingRuntimeInit949491419 implements StartupTask {
    public LoggingResourceProcessor$setupLoggingRuntimeInit949491419() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        // Five slots: the recorder, the config root and three lists, filled before the recorder is
        // called.
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // This is the run-time root that readConfig assigned, not a value fixed in static init.
        slots[1] = Config.LogConfig;
        // No extension adds handlers or formatters, and there is no banner.
        slots[2] = new java.util.ArrayList ();
        slots[3] = new java.util.ArrayList ();
        slots[4] = new java.util.ArrayList ();
        slots[0] = new LoggingSetupRecorder();
        io.quarkus.runtime.logging.LogConfig logConfig = (io.quarkus.runtime.logging.LogConfig)slots[1];
        ((LoggingSetupRecorder)slots[0]).initializeLogging(logConfig, (java.util.List)slots[2], (java.util.List)slots[3], (java.util.List)slots[4], null);
    }
}
