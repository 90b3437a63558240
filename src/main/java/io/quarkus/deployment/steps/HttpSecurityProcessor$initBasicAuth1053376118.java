/*
 * Stores the basic-auth setup in the startup context under proxykey29 for a later run-time task.
 * The setup is built from the HTTP build-time config. The task reads only fixed config, so nothing
 * from readConfig has to run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1053376118 implements StartupTask {
    public HttpSecurityProcessor$initBasicAuth1053376118() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        // Slot 0 holds the recorder and slot 1 the config root, so the array needs exactly two
        // entries.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // This static final root is set in Config's static initializer, which ApplicationImpl
        // forces during static init, so it is never null here.
        slots[1] = Config.HttpBuildTimeConfig;
        slots[0] = new HttpSecurityRecorder();
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig)slots[1];
        // SyntheticBeansProcessor.initRuntime puts this supplier into a map that refuses nulls, so
        // this task must run before it.
        context.putValue("proxykey29", ((HttpSecurityRecorder)slots[0]).setupBasicAuth(buildTimeConfig));
    }
}
