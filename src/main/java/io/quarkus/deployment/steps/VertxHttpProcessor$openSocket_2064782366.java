/*
 * Starts the HTTP server through VertxHttpRecorder.startServer. It passes the supplier under
 * proxykey24, the shutdown context, build-time and runtime HTTP config, a NORMAL launch mode, the
 * supplier under proxykey27, an empty string and two flags. The flags skip the virtual server and
 * open the socket.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    

    public VertxHttpProcessor$openSocket_2064782366() {
    }



    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] results = new Object[3];

        // deploy cannot throw checked exceptions, so any exception from deploy_0 is wrapped in
        // RuntimeException with the original kept as its cause.
        try { deploy_0(context, results); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void deploy_0(StartupContext context, Object[] results) throws Exception {
        results[1] = Config.HttpBuildTimeConfig;
        results[2] = Config.HttpConfiguration_2;
        results[0] = new VertxHttpRecorder();
        VertxHttpRecorder vertxHttpRecorder = ((VertxHttpRecorder)results[0]);
        Supplier supplier = ((Supplier)context.getValue("proxykey24"));
        // The shutdown context is looked up under its class name rather than a proxy key.
        ShutdownContext shutdownContext = ((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
        HttpBuildTimeConfig httpBuildTimeConfig = ((HttpBuildTimeConfig)results[1]);
        HttpConfiguration httpConfiguration = ((HttpConfiguration)results[2]);
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // With startVirtual false and startSocket true, only the socket-based server is requested.
        Boolean startVirtual = false;
        Boolean startSocket = true;
        Supplier ioThreads = ((Supplier)context.getValue("proxykey27"));
        vertxHttpRecorder.startServer(supplier, shutdownContext, httpBuildTimeConfig, httpConfiguration, launchMode, startVirtual, startSocket, ioThreads, "");
    }

    


}
