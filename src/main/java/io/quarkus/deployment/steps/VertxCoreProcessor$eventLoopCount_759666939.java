/*
 * Computes the event-loop thread count from the run-time Vert.x config and stores the result in
 * the startup context. Config.VertxConfiguration is assigned by readConfig, so in doStart this
 * task comes after RuntimeConfigSetup. It also comes before the openSocket task that reads the
 * count.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount_759666939 implements StartupTask {
    public VertxCoreProcessor$eventLoopCount_759666939() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        // Slot 0 is the recorder and slot 1 the config root.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Null until readConfig has run; after it, this is the root filled from the quarkus.vertx
        // prefix.
        slots[1] = Config.VertxConfiguration;
        slots[0] = new VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfiguration = (io.quarkus.vertx.core.runtime.config.VertxConfiguration)slots[1];
        // The event loop count is read by the openSocket task under proxykey27.
        context.putValue("proxykey27", ((VertxCoreRecorder)slots[0]).calculateEventLoopThreads(vertxConfiguration));
    }
}
