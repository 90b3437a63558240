/*
 * Startup task that builds the bootstrap configuration through Config.createBootstrapConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Generated Task class for BootstrapConfigSetupBuildStep.setupBootstrapConfig
 */
public class BootstrapConfigSetup implements StartupTask {

    public void deploy(StartupContext context) {
        // The step's name is recorded in the context before the work runs.
        context.setCurrentBuildStepName("BootstrapConfigSetupBuildStep.setupBootstrapConfig");
        Config.createBootstrapConfig();
    }
}
