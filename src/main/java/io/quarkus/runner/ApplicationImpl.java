/*
 * Runs the application in two phases over one shared StartupContext. The static initializer sets
 * the launch mode, forces Config's static init, creates the context and runs the static-init
 * tasks. doStart stores the arguments on that same context and runs the run-time tasks in the
 * listed order, each reading values that earlier tasks put in the context. doStop closes the
 * context. A failure in either phase closes the context and rethrows the error wrapped in a
 * RuntimeException.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.dev.appstate.ApplicationStateNotification;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.util.StepTiming;

import java.util.logging.Handler;

import org.jboss.logging.Logger;
import org.jboss.logmanager.handlers.ConsoleHandler;
import org.jboss.logmanager.handlers.DelayedHandler;

/**
 * The application: static init runs the static-init tasks once per class loader, doStart the
 * run-time tasks in order, doStop closes the startup context (which runs the shutdown tasks).
 */
public class ApplicationImpl extends Application {

    /**
     * Assigned in the static block; only doStart's failure path uses it.
     */
    static Logger LOG;
    /**
     * The one context that static init fills, doStart continues and doStop closes.
     */
    public static StartupContext STARTUP_CONTEXT;

    static {
        // Fixed before anything else in static init runs.
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        StepTiming.configureEnabled();
        Timing.staticInitStarted();
        // Triggers Config's static initializer now, so fixed roots such as HttpBuildTimeConfig are
        // set before any task reads them.
        Config.ensureInitialized();
        LOG = Logger.getLogger("io.quarkus.application");
        StartupContext startupContext = new StartupContext();
        STARTUP_CONTEXT = startupContext;
        try {
            StepTiming.configureStart();
            // The order matters: a task may read a context key only after the task that puts it
            // has run. For example, commandLineArgs puts proxykey23 before generateResources, and
            // ioThreadDetector puts proxykey7 before blockingOP.
            deploy(startupContext,
                    new CommandLineArgumentsProcessor$commandLineArgs65812015(),
                    new SyntheticBeansProcessor$initStatic238140736(),
                    new StaticResourcesProcessor$staticInit1552494919(),
                    new VertxCoreProcessor$ioThreadDetector1468348608(),
                    new BlockingOperationControlBuildStep$blockingOP_901338845(),
                    new ArcProcessor$generateResources1649676420(),
                    new ResteasyCommonProcessor$setupResteasyInjection_1799175235(),
                    new ResteasyStandaloneBuildStep$staticInit_210558872(),
                    new SwaggerUiProcessor$registerSwaggerUiServletExtension_2070820930());
        } catch (Throwable t) {
            // The failure is reported first, then the context is closed. The rethrow from a static
            // initializer makes loading this class fail with ExceptionInInitializerError.
            ApplicationStateNotification.notifyStartupFailed(t);
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
    }

    /**
     * Runs each task on the context, then prints its time when quarkus.debug.print-startup-times
     * is set.
     */
    private static void deploy(StartupContext startupContext, StartupTask... tasks) {
        // Tasks run one after another on the calling thread. The first exception stops the loop,
        // and the remaining tasks do not run.
        for (StartupTask task : tasks) {
            task.deploy(startupContext);
            // Called once after each task completes.
            StepTiming.printStepTime(startupContext);
        }
    }

    protected final void doStart(String[] args) {
        Timing.mainStarted();
        StartupContext startupContext = STARTUP_CONTEXT;
        // Set on the shared context before any run-time task runs.
        startupContext.setCommandLineArguments(args);
        StepTiming.configureEnabled();
        // Read before the tasks so the failure message can name the profile even if a task throws.
        String activeProfile = ProfileManager.getActiveProfile();
        try {
            StepTiming.configureStart();
            // BootstrapConfigSetup and RuntimeConfigSetup come first because logging,
            // eventLoopCount and cors read roots that readConfig assigns. initBasicAuth precedes
            // initRuntime, and eventLoopCount precedes openSocket.
            deploy(startupContext,
                    new BootstrapConfigSetup(),
                    new RuntimeConfigSetup(),
                    new LoggingResourceProcessor$setupLoggingRuntimeInit949491419(),
                    new ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1100481704(),
                    new ThreadPoolSetup$createExecutor_168269452(),
                    new ArcProcessor$setupExecutor_1831044820(),
                    new VertxCoreProcessor$build_956362597(),
                    new VertxCoreProcessor$eventLoopCount_759666939(),
                    new HttpSecurityProcessor$initBasicAuth1053376118(),
                    new SyntheticBeansProcessor$initRuntime_975230615(),
                    new ConfigBuildStep$validateConfigProperties1249763973(),
                    new VertxHttpProcessor$cors1455221664(),
                    new StaticResourcesProcessor$runtimeInit1493424519(),
                    new ResteasyStandaloneBuildStep$boot_614950547(),
                    new VertxHttpProcessor$initializeRouter304369008(),
                    new VertxHttpProcessor$finalizeRouter749274288(),
                    new ShutdownListenerBuildStep$setupShutdown24485890(),
                    new LifecycleEventsBuildStep$startupEvent_858218658(),
                    new VertxHttpProcessor$openSocket_2064782366());
            // Reached only when every run-time task finished without throwing.
            Timing.printStartupTime("sampleapp", "SNAPSHOT", "1.7.1.Final",
                    "cdi, resteasy, smallrye-openapi, swagger-ui", activeProfile, false);
        } catch (Throwable t) {
            LOG.errorv(t, "Failed to start application (with profile {0})", activeProfile);
            // Logging may not be set up yet: then dump everything to the console.
            DelayedHandler delayedHandler = InitialConfigurator.DELAYED_HANDLER;
            if (!delayedHandler.isActivated()) {
                delayedHandler.setHandlers(new Handler[] { new ConsoleHandler() });
            }
            // Closed before the rethrow, the same way static init handles failure.
            startupContext.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    protected final void doStop() {
        // Closes the context that both earlier phases used.
        STARTUP_CONTEXT.close();
    }

    public String getName() {
        // The same name doStart passes to printStartupTime.
        return "sampleapp";
    }
}
