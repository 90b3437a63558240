/*
 * Builds the bean container at startup. A new ArcRecorder gets the container using the
 * ShutdownContext from the startup context, and the container is stored under "proxykey41". A
 * one-element list holds the value found under "proxykey23", and a set holds class names. The
 * container, the list and the set then go to initBeanContainer, whose result is stored under
 * "proxykey43". Intermediate values pass through the locals array, and context keys carry values
 * between steps, so deploy_0 must finish before any reader of "proxykey43" runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.List;

/**
 * Startup task for the ArcProcessor.generateResources build step: obtains the
 * ARC container and initializes the bean container with it.
 */
public class ArcProcessor$generateResources1649676420 implements StartupTask {

    /**
     * Tags the context with the step name before any work, then runs deploy_0; any exception,
     * checked or not, is rethrown wrapped in a RuntimeException, so callers see one unchecked
     * type.
     */
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        // Five slots match indexes 0 to 4 written by deploy_0; a smaller array would make it throw
        // ArrayIndexOutOfBoundsException.
        Object[] res = new Object[5];
        try { deploy_0(context, res); } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void deploy_0(StartupContext context, Object[] locals) throws Exception {

        locals[0] = new io.quarkus.arc.runtime.ArcRecorder();

        // The key is the fully qualified ShutdownContext class name; the cast in the next call
        // throws ClassCastException if another type is stored there.
        Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        ArcRecorder recorder = (ArcRecorder) locals[0];
        // The container goes into the context rather than a local, and is read back from the same
        // key before initBeanContainer.
        context.putValue("proxykey41", recorder.getContainer((ShutdownContext) shutdownContextValue));

        // The list ends up with exactly one element, whatever getValue returns for "proxykey23";
        // ArrayList also accepts null here.
        locals[1] = new java.util.ArrayList();
        Object beans = locals[1];
        Object proxyKey23Value = context.getValue("proxykey23");
        ((Collection) beans).add(proxyKey23Value);
        // Slots 1 and 2 refer to the same list object, so the later read from slot 2 sees the
        // added element.
        locals[2] = beans;

        // A HashSet drops any repeated name and iterates in hash order, not in the order the names
        // are added below.
        locals[3] = new java.util.HashSet();
        Object classNames = locals[3];

        ((Collection) classNames).add("java.lang.Float");
        ((Collection) classNames).add("io.pelbenor.restClient.AzureMLClient");
        ((Collection) classNames).add("io.quarkus.smallrye.openapi.runtime.OpenApiDocumentProducer");
        ((Collection) classNames).add("io.quarkus.runtime.shutdown.ShutdownConfig");
        ((Collection) classNames).add("java.lang.Double");
        ((Collection) classNames).add("java.util.OptionalDouble");
        ((Collection) classNames).add("io.quarkus.runtime.LaunchMode");
        ((Collection) classNames).add("java.util.function.Supplier");
        ((Collection) classNames).add("io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig");
        ((Collection) classNames).add("java.lang.Integer");
        ((Collection) classNames).add("java.util.OptionalInt");
        ((Collection) classNames).add("java.lang.Iterable");
        ((Collection) classNames).add("io.quarkus.vertx.core.runtime.config.VertxConfiguration");
        ((Collection) classNames).add("io.quarkus.vertx.http.runtime.HttpConfiguration");
        ((Collection) classNames).add("java.util.OptionalLong");
        ((Collection) classNames).add("java.lang.Enum");
        ((Collection) classNames).add("java.lang.Character");
        ((Collection) classNames).add("java.lang.Long");
        ((Collection) classNames).add("io.quarkus.runtime.BannerRuntimeConfig");
        ((Collection) classNames).add("java.lang.Short");
        ((Collection) classNames).add("io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism");
        ((Collection) classNames).add("java.lang.Boolean");
        ((Collection) classNames).add("io.quarkus.arc.impl.InjectableRequestContextController");
        ((Collection) classNames).add("io.quarkus.vertx.http.runtime.HttpBuildTimeConfig");
        ((Collection) classNames).add("java.lang.Number");
        ((Collection) classNames).add("java.lang.Byte");
        ((Collection) classNames).add("javax.enterprise.context.control.RequestContextController");
        ((Collection) classNames).add("io.quarkus.runtime.ThreadPoolConfig");
        ((Collection) classNames).add("io.quarkus.runtime.CommandLineRuntimeConfig");
        ((Collection) classNames).add("io.smallrye.openapi.api.OpenApiDocument");
        ((Collection) classNames).add("io.quarkus.runtime.ApplicationConfig");
        ((Collection) classNames).add("java.util.Collection");
        ((Collection) classNames).add("java.util.Set");
        ((Collection) classNames).add("io.pelbenor.restClient.ElasticSearchClient");
        ((Collection) classNames).add("org.eclipse.microprofile.config.Config");
        ((Collection) classNames).add("io.smallrye.config.ConfigValue");
        ((Collection) classNames).add("java.io.Serializable");
        ((Collection) classNames).add("java.util.List");
        ((Collection) classNames).add("io.quarkus.resteasy.runtime.JaxRsSecurityConfig");
        ((Collection) classNames).add("io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism");
        ((Collection) classNames).add("io.quarkus.runtime.logging.LogConfig");
        ((Collection) classNames).add("java.util.Optional");
        ((Collection) classNames).add("java.lang.Object");
        ((Collection) classNames).add("java.lang.Comparable");
        ((Collection) classNames).add("io.quarkus.runtime.LocalesBuildTimeConfig");
        ((Collection) classNames).add("io.quarkus.runtime.LiveReloadConfig");
        ((Collection) classNames).add("io.quarkus.runtime.TopLevelRootConfig");
        ((Collection) classNames).add("io.quarkus.arc.runtime.LaunchModeProducer");
        // Slot 4 holds the same set object as slot 3, not a copy.
        locals[4] = classNames;

        Object containerValue = context.getValue("proxykey41");
        Object beansList = locals[2];
        Object classNameSet = locals[4];
        // Unchecked casts: a value of another type under "proxykey41" fails here with
        // ClassCastException, and the raw List and Collection carry no element type checks.
        context.putValue("proxykey43", recorder.initBeanContainer(
                (ArcContainer) containerValue,
                (List) beansList,
                (Collection) classNameSet
        ));
    }
}
