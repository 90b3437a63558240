/*
 * At startup, passes the shutdown context and the bean container stored in the StartupContext to
 * ArcRecorder.handleLifecycleEvents.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 *Generated Task class for LifecycleEventsBuildStep.startupEvent
 */
public class LifecycleEventsBuildStep$startupEvent_858218658 implements StartupTask {

     public void deploy(StartupContext context) {

        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        Object[] slots = new Object[1];

        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {

        // Both arguments are looked up by key with getValue. proxykey43 is also the key the
        // injection setup task reads, so on one context both tasks receive the same stored object.
        slots[0] = new ArcRecorder();

        ((ArcRecorder) slots[0]).handleLifecycleEvents((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (BeanContainer) context.getValue("proxykey43"));
        

    }
}
