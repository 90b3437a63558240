package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

public class CommandLineArgumentsProcessor$commandLineArgs65812015 implements StartupTask {
    public CommandLineArgumentsProcessor$commandLineArgs65812015() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("CommandLineArgumentsProcessor.commandLineArgs");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        // The raw arguments are supplied lazily: they are set on the context only when doStart runs.
        Supplier args = (Supplier)context.getValue(StartupContext.RAW_COMMAND_LINE_ARGS);
        // The listener is the single entry of the listener list that ArcProcessor.generateResources
        // reads under proxykey23.
        context.putValue("proxykey23", ((ArcRecorder)slots[0]).initCommandLineArgs(args));
    }
}
