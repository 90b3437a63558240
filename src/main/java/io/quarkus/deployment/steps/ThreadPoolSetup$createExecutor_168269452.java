/*
 * Creates the runtime executor from the thread pool configuration, the shutdown context and NORMAL
 * launch mode, and stores it under "proxykey25". The standalone RESTEasy boot step in this
 * document reads that key, so this step must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor_168269452 implements StartupTask {
    public ThreadPoolSetup$createExecutor_168269452() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.ThreadPoolConfig;
        slots[0] = new ExecutorRecorder();
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
        io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = (io.quarkus.runtime.ThreadPoolConfig)slots[1];
        // The launch mode is looked up by name, and Enum.valueOf throws IllegalArgumentException
        // if LaunchMode has no constant named NORMAL.
        io.quarkus.runtime.LaunchMode launchMode = Enum.valueOf(io.quarkus.runtime.LaunchMode.class, "NORMAL");
        java.lang.Object executor = ((ExecutorRecorder)slots[0]).setupRunTime(shutdownContext, threadPoolConfig, launchMode);
        context.putValue("proxykey25", executor);
    }
}
