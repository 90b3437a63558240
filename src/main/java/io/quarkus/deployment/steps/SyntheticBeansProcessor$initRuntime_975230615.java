/*
 * Collects suppliers for four synthetic beans into a map and passes it to
 * ArcRecorder.initRuntimeSupplierBeans. Each key identifies a bean and each value is read from the
 * startup context; in this document "proxykey24", "proxykey32" and "proxykey33" are stored by the
 * Vert.x core step, which must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
    public SyntheticBeansProcessor$initRuntime_975230615() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[1] = new java.util.HashMap ();
        java.util.Map beanSuppliers = (java.util.Map)slots[1];
        // The two EventLoopGroup keys differ only in their suffix, so each must stay paired with
        // its own value, "proxykey33" and "proxykey32"; swapping them gives each bean the other's
        // supplier.
        beanSuppliers.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", context.getValue("proxykey33"));
        beanSuppliers.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey24"));
        beanSuppliers.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey29"));
        beanSuppliers.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", context.getValue("proxykey32"));
        slots[2] = beanSuppliers;
        slots[0] = new ArcRecorder();
        // Slot 2 aliases the map with all four entries.
        java.util.Map<java.lang.String, java.util.function.Supplier<?>> supplierMap = (java.util.Map)slots[2];
        ((ArcRecorder)slots[0]).initRuntimeSupplierBeans(supplierMap);
    }
}
