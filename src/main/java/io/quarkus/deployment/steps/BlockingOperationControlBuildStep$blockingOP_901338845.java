/*
 * Startup task that installs blocking-operation detection. It takes the one value the startup
 * context holds under proxykey7, puts it in a list and hands that list to
 * BlockingOperationRecorder.control.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class BlockingOperationControlBuildStep$blockingOP_901338845 implements StartupTask {
    public BlockingOperationControlBuildStep$blockingOP_901338845() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        // Two slots are needed: slot 1 holds the detector list and slot 0 the recorder.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Without a detector no thread counts as an IO thread, and RESTEasy refuses every request.
        slots[1] = new java.util.ArrayList ();
        java.util.List detectors = (java.util.List)slots[1];
        detectors.add(context.getValue("proxykey7"));
        slots[0] = new BlockingOperationRecorder();
        ((BlockingOperationRecorder)slots[0]).control(detectors);
    }
}
