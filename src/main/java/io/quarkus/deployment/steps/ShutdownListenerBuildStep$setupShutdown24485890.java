/*
 * Registers shutdown listeners with the ShutdownRecorder together with the shutdown configuration.
 * deploy_0 builds a list from the single value stored under "proxykey60", aliases it in slot 2,
 * and passes it with the configuration from slot 3 to setListeners.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {
    public ShutdownListenerBuildStep$setupShutdown24485890() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new java.util.ArrayList ();
        java.util.List listeners = (java.util.List)slots[1];
        // The listener list has exactly one entry, whatever this lookup returns.
        java.lang.Object listener = context.getValue("proxykey60");
        listeners.add(listener);
        slots[2] = listeners;
        slots[3] = Config.ShutdownConfig;
        slots[0] = new ShutdownRecorder();
        java.util.List listenerList = (java.util.List)slots[2];
        io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = (io.quarkus.runtime.shutdown.ShutdownConfig)slots[3];
        ((ShutdownRecorder)slots[0]).setListeners(listenerList, shutdownConfig);
    }
}
