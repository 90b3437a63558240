package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Collections;

/**
 * Generated Task class for RuntimeConfigSetupBuildStep.setupRuntimeConfig: reads the run-time
 * config before any task that uses it.
 */
public class RuntimeConfigSetup implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("RuntimeConfigSetupBuildStep.setupRuntimeConfig");
        Config.INSTANCE.readConfig(Collections.emptyList());
    }
}
