/*
 * Creates an ArcRecorder and passes it the ExecutorService stored in the startup context under
 * "proxykey25"; deploy's one-slot locals array holds only that recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task for the ArcProcessor.setupExecutor build step: hands the
 * executor to the ARC recorder.
 */
public class ArcProcessor$setupExecutor_1831044820 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        Object[] res = new Object[1];
        deploy_0(context, res);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new io.quarkus.arc.runtime.ArcRecorder();


        // The cast throws ClassCastException if the stored value is not an ExecutorService.
        Object executorValue = context.getValue("proxykey25");
        ((ArcRecorder) locals[0]).initExecutor((java.util.concurrent.ExecutorService) executorValue);


    }

}
