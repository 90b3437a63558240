/*
 * Runs the router-finalizing startup step. It creates a graceful-shutdown filter and publishes it
 * in the startup context, then builds a one-element filter list around a handler taken from the
 * context. It passes that list, three config objects and several context values into
 * VertxHttpRecorder.finalizeRouter. The router it reads under proxykey58 is stored by the
 * router-initializing task, so that task has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter749274288 implements StartupTask {

    

    public VertxHttpProcessor$finalizeRouter749274288() {
    }



    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // Eight slots cover indices 0 through 7, which deploy_0 fills; a higher index there would
        // throw ArrayIndexOutOfBoundsException.
        Object[] results = new Object[8];

        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new VertxHttpRecorder();
        VertxHttpRecorder vertxHttpRecorder = ((VertxHttpRecorder)results[0]);
        GracefulShutdownFilter gracefulShutdownFilter = vertxHttpRecorder.createGracefulShutdownHandler();
        // The filter is stored under proxykey60 and read back below as gracefulShutdownFilter2, so
        // both names refer to this same instance.
        context.putValue("proxykey60", gracefulShutdownFilter);
        results[3] = new ArrayList();
        List list = ((List)results[3]);
        results[1] = new Filters.SimpleFilter();
        Filters.SimpleFilter corsFilter = ((Filters.SimpleFilter)results[1]);
        // The value stored under proxykey20 is cast to Handler; a value of another type makes the
        // cast throw ClassCastException.
        Handler handler = ((Handler)context.getValue("proxykey20"));
        corsFilter.setHandler(handler);
        corsFilter.setPriority(300);
        results[2] = corsFilter;
        // The filter list holds just this one SimpleFilter, with priority 300.
        list.add(results[2]);
        results[4] = list;
        results[5] = Config.LiveReloadConfig;
        results[6] = Config.HttpConfiguration_2;
        results[7] = Config.ShutdownConfig;
        BeanContainer beanContainer = ((BeanContainer)context.getValue("proxykey43"));
        Consumer defaultRouteHandler = ((Consumer)context.getValue("proxykey49"));
        List filterList = ((List)results[4]);
        Supplier supplier = ((Supplier)context.getValue("proxykey24"));
        LiveReloadConfig liveReloadConfig = ((LiveReloadConfig)results[5]);
        RuntimeValue runtimeValue = ((RuntimeValue)context.getValue("proxykey58"));
        // valueOf throws IllegalArgumentException unless the string exactly matches a constant
        // name, so the launch mode is fixed to NORMAL here.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Boolean requireBodyHandler = false;
        HttpConfiguration httpConfiguration = ((HttpConfiguration)results[6]);
        GracefulShutdownFilter gracefulShutdownFilter2 = ((GracefulShutdownFilter)context.getValue("proxykey60"));
        ShutdownConfig shutdownConfig = ((ShutdownConfig)results[7]);
        Executor executor = ((Executor)context.getValue("proxykey25"));
        // The router is finalized at the root path "/", with requireBodyHandler false and a null
        // argument.
        vertxHttpRecorder.finalizeRouter(beanContainer, defaultRouteHandler, filterList, supplier, liveReloadConfig, runtimeValue, "/", launchMode, requireBodyHandler, null, httpConfiguration, gracefulShutdownFilter2, shutdownConfig, executor);
    }

    


}
