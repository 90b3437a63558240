/*
 * Hands the recorder the set of static paths it may serve during static init. The set has exactly
 * two entries, "/" and "/index.html", and is fully built before staticInit receives it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$staticInit1552494919 implements StartupTask {
    public StaticResourcesProcessor$staticInit1552494919() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        // Slot 0 is the recorder and slot 1 the path set.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The paths of the files under META-INF/resources; an index.html also answers its
        // directory.
        slots[1] = new java.util.HashSet ();
        java.util.Set knownPaths = (java.util.Set)slots[1];
        // A HashSet ignores duplicates, so adding the same path twice would still leave one entry.
        knownPaths.add("/");
        knownPaths.add("/index.html");
        slots[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder)slots[0]).staticInit(knownPaths);
    }
}
