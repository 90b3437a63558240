/*
 * Builds the standalone RESTEasy request handler at runtime boot and then starts the recorder.
 * deploy records the step name on the shared StartupContext, then deploy_0 uses a two-slot array:
 * slot 1 holds the HTTP configuration and slot 0 the recorder. It reads the Vert.x supplier, bean
 * container and executor by key, stores the handler under "proxykey54", and only then calls start
 * with a FALSE flag.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ResteasyStandaloneBuildStep$boot_614950547 implements StartupTask {
    public ResteasyStandaloneBuildStep$boot_614950547() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = Config.HttpConfiguration_2;
        slots[0] = new ResteasyStandaloneRecorder();
        // In this document "proxykey24" is stored by the Vert.x core step and "proxykey25" by the
        // thread pool step, so both must run before this one.
        java.util.function.Supplier vertxSupplier = (java.util.function.Supplier)context.getValue("proxykey24");
        io.quarkus.arc.runtime.BeanContainer beanContainer = (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey43");
        java.util.concurrent.Executor executor = (java.util.concurrent.Executor)context.getValue("proxykey25");
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = (io.quarkus.vertx.http.runtime.HttpConfiguration)slots[1];
        context.putValue("proxykey54", ((ResteasyStandaloneRecorder)slots[0]).vertxRequestHandler(vertxSupplier, beanContainer, executor, httpConfiguration));
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
        java.lang.Boolean startFlag = java.lang.Boolean.FALSE;
        ((ResteasyStandaloneRecorder)slots[0]).start(shutdownContext, startFlag);
    }
}
