/*
 * Builds a fixed table of configuration property names and their values at startup, puts it in a
 * HashMap and passes that map to ConfigChangeRecorder.handleConfigChange. deploy records the step
 * name on the StartupContext and creates a three-entry Object array, which deploy_0 uses as
 * scratch storage: index 1 holds the map, index 2 a second reference to it, and index 0 the
 * recorder. deploy_0 fills the whole map before it makes the recorder call, because that call is
 * its last step and receives the map as it stands at that point. Keys listed without a value are
 * stored with null rather than left out, so the map names every listed property whether or not it
 * has a value.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ConfigChangeRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

/**
 *Generated Task class for ConfigGenerationBuildStep.checkForBuildTimeConfigChange
 */
public class ConfigGenerationBuildStep$checkForBuildTimeConfigChange_1100481704 implements StartupTask {

     /**
      * Each call creates its own slot array, so two calls never share a map or recorder instance.
      * The property table and the recorder call live in deploy_0, which receives that array as a
      * parameter instead of allocating one. That makes the array the only state passed between the
      * two methods, and its size must cover every index deploy_0 writes.
      */
     public void deploy(StartupContext context) {

        // The step name is set on the context before any map entry is built. It is therefore
        // already in place for the whole of deploy_0, including when a put or the recorder call
        // throws. Nothing in this class resets the name afterwards, so it stays as set here once
        // deploy returns.
        context.setCurrentBuildStepName("ConfigGenerationBuildStep.checkForBuildTimeConfigChange");
        // Three slots cover indices 0 to 2, exactly the ones deploy_0 writes: the recorder, the
        // map and the second map reference. Writing a fourth index without enlarging this array
        // would throw ArrayIndexOutOfBoundsException at startup.
        Object[] slots = new Object[3];

        // The array arrives with every entry null. deploy_0 assigns index 1 before any cast reads
        // it and index 0 before the recorder call, so no cast or call ever sees an empty slot.
        deploy_0(context, slots);
    }

    /**
     * Fills slot 1 with the property table, copies the reference into slot 2 and calls the
     * recorder held in slot 0. Each put casts slot 1 to the raw Map type, so there is no generic
     * type check and any key or value type would be accepted. All entries here map a String to
     * either a String or null. The order of the puts carries no meaning, because HashMap keeps no
     * insertion order, and anything iterating the map sees an unspecified order. A key written
     * twice keeps only its last value, since put replaces the earlier one.
     */
    public void deploy_0(StartupContext context, Object[] slots) {

        // HashMap accepts null values, and this table needs that for its many valueless keys; an
        // immutable map from Map.of would throw NullPointerException on them. With null stored,
        // containsKey still tells a listed-but-unset key from an absent one, while get returns
        // null for both. Values stay raw text and are not parsed here. Durations appear both as
        // ISO-8601 strings (PT30M is thirty minutes, PT10S is ten seconds) and as short forms such
        // as 10s or 30s. Sizes appear as 10M, lists as one comma-joined string, and
        // ${user.language:en} placeholders reach the recorder as those exact characters,
        // unexpanded.
        slots[1] = new HashMap<>();
        ((Map) slots[1]).put("quarkus.package.manifest.add-implementation-entries", "true");
        ((Map) slots[1]).put("quarkus.kubernetes.add-build-timestamp", "true");
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.success-threshold", "1");
        ((Map) slots[1]).put("quarkus.package.output-directory", null);
        ((Map) slots[1]).put("quarkus.container-image.build", "false");
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.success-threshold", "1");
        ((Map) slots[1]).put("quarkus.knative.revisionAutoScaling.metric", null);
        ((Map) slots[1]).put("quarkus.kubernetes.node-port", null);
        ((Map) slots[1]).put("quarkus.knative.globalAutoScaling.container-concurrency", null);
        ((Map) slots[1]).put("quarkus.jib.base-native-image", "registry.access.redhat.com/ubi8/ubi-minimal");
        ((Map) slots[1]).put("quarkus.smallrye-openapi.path", "/openapi");
        ((Map) slots[1]).put("quarkus.knative.host", null);
        ((Map) slots[1]).put("quarkus.native.enable-vm-inspection", "false");
        ((Map) slots[1]).put("quarkus.kubernetes.part-of", null);
        ((Map) slots[1]).put("quarkus.knative.revisionAutoScaling.target", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.namespace", null);
        ((Map) slots[1]).put("quarkus.openshift.replicas", "1");
        ((Map) slots[1]).put("quarkus.container-image.group", "devuser");
        ((Map) slots[1]).put("quarkus.kubernetes-client.watch-reconnect-limit", "-1");
        ((Map) slots[1]).put("quarkus.banner.path", "default_banner.txt");
        ((Map) slots[1]).put("quarkus.package.create-appcds", "false");
        ((Map) slots[1]).put("quarkus.package.runner-suffix", "-runner");
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.period", "30s");
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.success-threshold", "1");
        ((Map) slots[1]).put("quarkus.knative.scale-to-zero-enabled", "true");
        ((Map) slots[1]).put("quarkus.openshift.part-of", null);
        ((Map) slots[1]).put("quarkus.resteasy.gzip.enabled", "false");
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.initial-delay", "0");
        ((Map) slots[1]).put("quarkus.live-reload.url", null);
        ((Map) slots[1]).put("quarkus.native.enable-isolates", "true");
        ((Map) slots[1]).put("quarkus.native.enable-http-url-handler", "true");
        ((Map) slots[1]).put("quarkus.kubernetes-client.proxy-username", null);
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.exec-action", null);
        ((Map) slots[1]).put("quarkus.jni.library-paths", null);
        ((Map) slots[1]).put("quarkus.jib.base-jvm-image", "fabric8/java-alpine-openjdk11-jre");
        ((Map) slots[1]).put("quarkus.http.auth.form.cookie-name", "quarkus-credential");
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.initial-delay", "0");
        ((Map) slots[1]).put("quarkus.kubernetes.image-pull-secrets", null);
        ((Map) slots[1]).put("quarkus.native.enable-fallback-images", "false");
        ((Map) slots[1]).put("quarkus.knative.globalAutoScaling.target-utilization-percentage", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.client-key-passphrase", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.trust-certs", "false");
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.timeout", "10s");
        ((Map) slots[1]).put("quarkus.openshift.service-type", "ClusterIP");
        ((Map) slots[1]).put("quarkus.jib.base-registry-password", null);
        ((Map) slots[1]).put("quarkus.native.publish-debug-build-process-port", "true");
        ((Map) slots[1]).put("quarkus.http.auth.form.login-page", "/login.html");
        ((Map) slots[1]).put("quarkus.debug.generated-classes-dir", null);
        ((Map) slots[1]).put("quarkus.arc.exclude-types", null);
        ((Map) slots[1]).put("quarkus.native.container-runtime", null);
        ((Map) slots[1]).put("quarkus.container-image.push", "false");
        ((Map) slots[1]).put("quarkus.kubernetes-client.connection-timeout", "PT10S");
        ((Map) slots[1]).put("quarkus.native.native-image-xmx", null);
        ((Map) slots[1]).put("quarkus.http.auth.form.timeout", "PT30M");
        ((Map) slots[1]).put("quarkus.native.full-stack-traces", "true");
        ((Map) slots[1]).put("quarkus.openshift.namespace", null);
        ((Map) slots[1]).put("quarkus.openshift.name", "sampleapp");
        ((Map) slots[1]).put("quarkus.openshift.working-dir", null);
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.initial-delay", "0");
        ((Map) slots[1]).put("quarkus.openshift.image-pull-policy", "Always");
        ((Map) slots[1]).put("quarkus.live-reload.password", null);
        ((Map) slots[1]).put("quarkus.resteasy.metrics.enabled", "false");
        ((Map) slots[1]).put("quarkus.knative.service-type", "ClusterIP");
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.initial-delay", "0");
        ((Map) slots[1]).put("quarkus.jib.native-arguments", "-Dquarkus.http.host=0.0.0.0");
        ((Map) slots[1]).put("quarkus.http.auth.basic", "false");
        ((Map) slots[1]).put("quarkus.platform.artifact-id", "quarkus-universe-bom");
        ((Map) slots[1]).put("quarkus.kubernetes-client.no-proxy", null);
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.timeout", "10s");
        ((Map) slots[1]).put("quarkus.openshift.arguments", null);
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.http-action-path", null);
        ((Map) slots[1]).put("quarkus.http.virtual", "false");
        ((Map) slots[1]).put("quarkus.kubernetes-client.client-key-file", null);
        ((Map) slots[1]).put("quarkus.native.auto-service-loader-registration", "false");
        ((Map) slots[1]).put("quarkus.arc.remove-unused-beans", "all");
        ((Map) slots[1]).put("quarkus.swagger-ui.enable", "true");
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.tcp-socket-action", null);
        ((Map) slots[1]).put("quarkus.openshift.command", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.proxy-password", null);
        ((Map) slots[1]).put("quarkus.container-image.additional-tags", null);
        ((Map) slots[1]).put("quarkus.kubernetes.arguments", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.username", null);
        ((Map) slots[1]).put("quarkus.knative.version", "SNAPSHOT");
        ((Map) slots[1]).put("quarkus.arc.unremovable-types", null);
        ((Map) slots[1]).put("quarkus.kubernetes.namespace", null);
        ((Map) slots[1]).put("quarkus.http.auth.form.enabled", "false");
        ((Map) slots[1]).put("quarkus.knative.globalAutoScaling.auto-scaler-class", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.https-proxy", null);
        ((Map) slots[1]).put("quarkus.kubernetes.working-dir", null);
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.timeout", "10s");
        ((Map) slots[1]).put("quarkus.package.user-configured-ignored-entries", null);
        ((Map) slots[1]).put("quarkus.kubernetes.host", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.client-key-data", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.master-url", null);
        ((Map) slots[1]).put("quarkus..default-locale", "${user.language:en}-${user.country:}");
        ((Map) slots[1]).put("quarkus.knative.env.secrets", null);
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.period", "30s");
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.success-threshold", "1");
        ((Map) slots[1]).put("quarkus.kubernetes.expose", "false");
        ((Map) slots[1]).put("quarkus.http.root-path", "/");
        ((Map) slots[1]).put("quarkus.resteasy.singleton-resources", "true");
        ((Map) slots[1]).put("quarkus.knative.command", null);
        ((Map) slots[1]).put("quarkus.knative.revisionAutoScaling.container-concurrency", null);
        ((Map) slots[1]).put("quarkus.native.graalvm-home", "${GRAALVM_HOME:}");
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.tcp-socket-action", null);
        ((Map) slots[1]).put("quarkus.native.debug.enabled", "false");
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.exec-action", null);
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.exec-action", null);
        ((Map) slots[1]).put("quarkus.container-image.tag", "SNAPSHOT");
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.exec-action", null);
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.exec-action", null);
        ((Map) slots[1]).put("quarkus.knative.revisionAutoScaling.target-utilization-percentage", null);
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.success-threshold", "1");
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.initial-delay", "0");
        ((Map) slots[1]).put("quarkus..locales", "${user.language:en}-${user.country:}");
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.timeout", "10s");
        ((Map) slots[1]).put("quarkus.arc.config-properties-default-naming-strategy", "kebab-case");
        ((Map) slots[1]).put("quarkus.native.enable-jni", "true");
        ((Map) slots[1]).put("quarkus.platform.group-id", "io.quarkus");
        ((Map) slots[1]).put("quarkus.kubernetes.replicas", "1");
        ((Map) slots[1]).put("quarkus.knative.name", "sampleapp");
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.period", "30s");
        ((Map) slots[1]).put("quarkus.knative.globalAutoScaling.requests-per-second", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.password", null);
        ((Map) slots[1]).put("quarkus.knative.namespace", null);
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.exec-action", null);
        ((Map) slots[1]).put("quarkus.openshift.env.configmaps", null);
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.failure-threshold", "3");
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.tcp-socket-action", null);
        ((Map) slots[1]).put("quarkus.native.container-runtime-options", null);
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.http-action-path", null);
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.failure-threshold", "3");
        ((Map) slots[1]).put("quarkus.kubernetes-client.client-cert-file", null);
        ((Map) slots[1]).put("quarkus.http.ssl.client-auth", "NONE");
        ((Map) slots[1]).put("quarkus.knative.arguments", null);
        ((Map) slots[1]).put("quarkus.kubernetes.image-pull-policy", "Always");
        ((Map) slots[1]).put("quarkus.live-reload.watched-resources", null);
        ((Map) slots[1]).put("quarkus.kubernetes.deployment-target", null);
        ((Map) slots[1]).put("quarkus.openshift.version", "SNAPSHOT");
        ((Map) slots[1]).put("quarkus.arc.auto-inject-fields", "true");
        ((Map) slots[1]).put("quarkus.arc.auto-producer-methods", "true");
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.http-action-path", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.request-timeout", "PT10S");
        ((Map) slots[1]).put("quarkus.kubernetes.version", "SNAPSHOT");
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.http-action-path", null);
        ((Map) slots[1]).put("quarkus.knative.env.configmaps", null);
        ((Map) slots[1]).put("quarkus.kubernetes.env.configmaps", null);
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.period", "30s");
        ((Map) slots[1]).put("quarkus.http.auth.realm", "Quarkus");
        ((Map) slots[1]).put("quarkus.knative.image-pull-policy", "Always");
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.period", "30s");
        ((Map) slots[1]).put("quarkus.http.auth.form.landing-page", "/index.html");
        ((Map) slots[1]).put("quarkus.http.auth.proactive", "true");
        ((Map) slots[1]).put("quarkus.test.native-image-profile", "prod");
        ((Map) slots[1]).put("quarkus.native.report-exception-stack-traces", "true");
        ((Map) slots[1]).put("quarkus.test.profile", "test");
        ((Map) slots[1]).put("quarkus.ssl.native", null);
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.http-action-path", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.client-cert-data", null);
        ((Map) slots[1]).put("quarkus.openshift.readinessProbe.failure-threshold", "3");
        ((Map) slots[1]).put("quarkus.jib.base-registry-username", null);
        ((Map) slots[1]).put("quarkus.knative.max-scale", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.http-proxy", null);
        ((Map) slots[1]).put("quarkus.native.resources.includes", null);
        ((Map) slots[1]).put("quarkus.openshift.env.secrets", null);
        ((Map) slots[1]).put("quarkus.native.add-all-charsets", "false");
        ((Map) slots[1]).put("quarkus.application.name", "sampleapp");
        ((Map) slots[1]).put("quarkus.jib.jvm-entrypoint", null);
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.failure-threshold", "3");
        ((Map) slots[1]).put("quarkus.package.output-name", null);
        ((Map) slots[1]).put("quarkus.knative.part-of", null);
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.initial-delay", "0");
        ((Map) slots[1]).put("quarkus.kubernetes-client.client-key-algo", null);
        ((Map) slots[1]).put("quarkus.knative.add-build-timestamp", "true");
        ((Map) slots[1]).put("quarkus.knative.readinessProbe.tcp-socket-action", null);
        ((Map) slots[1]).put("quarkus.native.java-home", "/Users/devuser/.sdkman/candidates/java/11.0.7.j9-adpt");
        ((Map) slots[1]).put("quarkus.kubernetes.livenessProbe.failure-threshold", "3");
        ((Map) slots[1]).put("quarkus.openshift.image-pull-secrets", null);
        ((Map) slots[1]).put("quarkus.openshift.node-port", null);
        ((Map) slots[1]).put("quarkus.test.native-image-wait-time", "PT5M");
        ((Map) slots[1]).put("quarkus.kubernetes.service-type", "ClusterIP");
        ((Map) slots[1]).put("quarkus.kubernetes-client.ca-cert-data", null);
        ((Map) slots[1]).put("quarkus.knative.image-pull-secrets", null);
        ((Map) slots[1]).put("quarkus.application.version", "SNAPSHOT");
        ((Map) slots[1]).put("quarkus.arc.selected-alternatives", null);
        ((Map) slots[1]).put("quarkus.native.builder-image", "quay.io/quarkus/ubi-quarkus-native-image:20.1.0-java11");
        ((Map) slots[1]).put("quarkus.container-image.builder", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.watch-reconnect-interval", "PT1S");
        ((Map) slots[1]).put("quarkus.kubernetes.env.secrets", null);
        ((Map) slots[1]).put("quarkus.kubernetes-client.ca-cert-file", null);
        ((Map) slots[1]).put("quarkus.platform.version", "1.7.1.Final");
        ((Map) slots[1]).put("quarkus.swagger-ui.path", "/swagger-ui");
        ((Map) slots[1]).put("quarkus.native.debug-build-process", "false");
        ((Map) slots[1]).put("quarkus.native.dump-proxies", "false");
        ((Map) slots[1]).put("quarkus.container-image.username", null);
        ((Map) slots[1]).put("quarkus.package.main-class", null);
        ((Map) slots[1]).put("quarkus.swagger-ui.always-include", "true");
        ((Map) slots[1]).put("quarkus.kubernetes.command", null);
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.timeout", "10s");
        ((Map) slots[1]).put("quarkus.native.enable-server", "false");
        ((Map) slots[1]).put("quarkus.http.auth.form.redirect-after-login", "true");
        ((Map) slots[1]).put("quarkus.debug.reflection", "false");
        ((Map) slots[1]).put("quarkus.native.enable-https-url-handler", "false");
        ((Map) slots[1]).put("quarkus.openshift.host", null);
        ((Map) slots[1]).put("quarkus.package.type", "jar");
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.tcp-socket-action", null);
        ((Map) slots[1]).put("quarkus.knative.working-dir", null);
        ((Map) slots[1]).put("quarkus.resteasy.gzip.max-input", "10M");
        ((Map) slots[1]).put("quarkus.knative.service-account", null);
        ((Map) slots[1]).put("quarkus.native.enable-all-security-services", "false");
        ((Map) slots[1]).put("quarkus.openshift.expose", "false");
        ((Map) slots[1]).put("quarkus.native.report-errors-at-runtime", "false");
        ((Map) slots[1]).put("quarkus.openshift.add-build-timestamp", "true");
        ((Map) slots[1]).put("quarkus.package.uber-jar", "false");
        ((Map) slots[1]).put("quarkus.jib.jvm-arguments", "-Dquarkus.http.host=0.0.0.0,-Djava.util.logging.manager=org.jboss.logmanager.LogManager");
        ((Map) slots[1]).put("quarkus.security.jaxrs.deny-unannotated-endpoints", "false");
        ((Map) slots[1]).put("quarkus.native.enable-reports", "false");
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.period", "30s");
        ((Map) slots[1]).put("quarkus.jib.native-entrypoint", null);
        ((Map) slots[1]).put("quarkus.native.container-build", "false");
        ((Map) slots[1]).put("quarkus.native.cleanup-server", "false");
        ((Map) slots[1]).put("quarkus.knative.revisionAutoScaling.auto-scaler-class", null);
        ((Map) slots[1]).put("quarkus.knative.min-scale", null);
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.tcp-socket-action", null);
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.timeout", "10s");
        ((Map) slots[1]).put("quarkus.jni.enable", "true");
        ((Map) slots[1]).put("quarkus.package.user-providers-directory", null);
        ((Map) slots[1]).put("quarkus.resteasy.path", "/");
        ((Map) slots[1]).put("quarkus.kubernetes.service-account", null);
        ((Map) slots[1]).put("quarkus.container-image.insecure", "false");
        ((Map) slots[1]).put("quarkus.container-image.name", "sampleapp");
        ((Map) slots[1]).put("quarkus.http.auth.form.error-page", "/error.html");
        ((Map) slots[1]).put("quarkus.kubernetes-client.rolling-timeout", "PT15M");
        ((Map) slots[1]).put("quarkus.kubernetes.name", "sampleapp");
        ((Map) slots[1]).put("quarkus.openshift.livenessProbe.failure-threshold", "3");
        ((Map) slots[1]).put("quarkus.container-image.password", null);
        ((Map) slots[1]).put("quarkus.knative.livenessProbe.http-action-path", null);
        ((Map) slots[1]).put("quarkus.native.additional-build-args", null);
        ((Map) slots[1]).put("quarkus.http.auth.form.new-cookie-interval", "PT1M");
        ((Map) slots[1]).put("quarkus.http.console-path", "/quarkus");
        ((Map) slots[1]).put("quarkus.knative.cluster-local", "false");
        ((Map) slots[1]).put("quarkus.kubernetes.readinessProbe.success-threshold", "1");
        ((Map) slots[1]).put("quarkus.container-image.registry", null);
        ((Map) slots[1]).put("quarkus.arc.transform-unproxyable-classes", "true");
        ((Map) slots[1]).put("quarkus.openshift.service-account", null);
        
        // Slot 2 receives the same map reference as slot 1, not a copy, so the map passed below is
        // exactly the one just filled. Any put or remove through either slot before the call would
        // therefore change what the recorder receives, since both slots point at one object.
        slots[2] = slots[1];

        // The recorder is created only once the table is complete and is used for a single call.
        // Its return is not kept, and nothing is stored in the context with putValue, so unlike
        // the injection setup task this task publishes no value for others to read. Because the
        // slot array is local to deploy, each run uses a new recorder and a new map.
        slots[0] = new ConfigChangeRecorder();

        ((ConfigChangeRecorder) slots[0]).handleConfigChange((Map) slots[2]);
        

    }
}
