/*
 * Starts the static resources recorder during runtime init and stores the handler it returns under
 * "proxykey49" in the startup context, where other steps can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    public StaticResourcesProcessor$runtimeInit1493424519() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new StaticResourcesRecorder();
        // start takes no arguments, so this step depends on no value stored earlier in the
        // context.
        java.lang.Object staticResourcesHandler = ((StaticResourcesRecorder)slots[0]).start();
        context.putValue("proxykey49", staticResourcesHandler);
    }
}
