/*
 * Configures Vert.x from its configuration, NORMAL launch mode, the shutdown context and an empty
 * customizer list, then stores three suppliers in the startup context. The Vert.x supplier goes
 * under "proxykey24", read by the RESTEasy boot and synthetic beans steps, and the main and boss
 * suppliers go under "proxykey32" and "proxykey33", both read by the synthetic beans step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$build_956362597 implements StartupTask {
    public VertxCoreProcessor$build_956362597() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.VertxConfiguration;
        // Slot 3 aliases the slot 2 list and nothing is added to it, so configureVertx receives an
        // empty customizer list.
        slots[2] = new java.util.ArrayList ();
        slots[3] = slots[2];
        slots[0] = new VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfiguration = (io.quarkus.vertx.core.runtime.config.VertxConfiguration)slots[1];
        io.quarkus.runtime.LaunchMode launchMode = Enum.valueOf(io.quarkus.runtime.LaunchMode.class, "NORMAL");
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
        java.util.List customizers = (java.util.List)slots[3];
        java.lang.Object vertxSupplier = ((VertxCoreRecorder)slots[0]).configureVertx(vertxConfiguration, launchMode, shutdownContext, customizers);
        context.putValue("proxykey24", vertxSupplier);
        // mainSupplier and bossSupplier are called on the same recorder instance that ran
        // configureVertx, after that call.
        java.lang.Object mainSupplier = ((VertxCoreRecorder)slots[0]).mainSupplier();
        context.putValue("proxykey32", mainSupplier);
        java.lang.Object bossSupplier = ((VertxCoreRecorder)slots[0]).bossSupplier();
        context.putValue("proxykey33", bossSupplier);
    }
}
