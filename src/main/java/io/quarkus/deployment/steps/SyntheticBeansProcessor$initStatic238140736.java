/*
 * Runs during static init, second in ApplicationImpl's list. It passes ArcRecorder a fresh, empty
 * HashMap and keeps no reference to it. A later run-time task adds entries to that map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic238140736 implements StartupTask {
    public SyntheticBeansProcessor$initStatic238140736() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        // Slot 0 is the recorder and slot 1 the map, so two entries.
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // No synthetic bean is static-init; this only creates ArcRecorder.supplierMap, which
        // SyntheticBeansProcessor.initRuntime fills later.
        slots[1] = new java.util.HashMap ();
        // The map is created before the recorder and passed to it unfilled.
        slots[0] = new ArcRecorder();
        ((ArcRecorder)slots[0]).initStaticSupplierBeans((java.util.Map)slots[1]);
    }
}
