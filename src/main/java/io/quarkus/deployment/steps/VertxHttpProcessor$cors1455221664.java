/*
 * Builds the CORS handler from the run-time HTTP config and stores it in the startup context. In
 * doStart's list it comes after RuntimeConfigSetup, which assigns HttpConfiguration_2, and before
 * finalizeRouter, which reads the handler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1455221664 implements StartupTask {
    public VertxHttpProcessor$cors1455221664() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // This is the run-time HTTP root that readConfig assigns, not the build-time
        // HttpBuildTimeConfig. It is null if read before readConfig.
        slots[1] = Config.HttpConfiguration_2;
        slots[0] = new CORSRecorder();
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)slots[1];
        // The CORS filter handler, read by finalizeRouter under proxykey20.
        context.putValue("proxykey20", ((CORSRecorder)slots[0]).corsHandler(httpConfiguration));
    }
}
