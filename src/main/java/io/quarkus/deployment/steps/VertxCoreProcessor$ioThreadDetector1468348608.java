/*
 * Creates the recorder's IO-thread detector during static init and puts it in the startup context.
 * In ApplicationImpl's static list it sits before BlockingOperationControlBuildStep, the task that
 * reads it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1468348608 implements StartupTask {
    public VertxCoreProcessor$ioThreadDetector1468348608() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        // Only the recorder needs a slot; the detector takes no config.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // Read by BlockingOperationControlBuildStep.blockingOP under proxykey7.
        context.putValue("proxykey7", ((VertxCoreRecorder)slots[0]).detector());
    }
}
