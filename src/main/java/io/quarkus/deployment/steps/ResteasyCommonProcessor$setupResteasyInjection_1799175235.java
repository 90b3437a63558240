/*
 * At startup, wraps a single ClientProxyUnwrapper in a list and passes it, with the bean container
 * from the context, to ResteasyInjectorFactoryRecorder.setup. The result of setup is stored in the
 * context under proxykey51.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.arc.runtime.ClientProxyUnwrapper;
import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *Generated Task class for ResteasyCommonProcessor.setupResteasyInjection
 */
public class ResteasyCommonProcessor$setupResteasyInjection_1799175235 implements StartupTask {

     public void deploy(StartupContext context) {

        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        Object[] slots = new Object[5];

        deploy_0(context, slots);
    }

    public void deploy_0(StartupContext context, Object[] slots) {

        slots[3] = new ArrayList<>();
        slots[1] = new ClientProxyUnwrapper();
        
        slots[2] = slots[1];
        ((Collection) slots[3]).add(slots[2]);
        
        slots[4] = slots[3];

        slots[0] = new ResteasyInjectorFactoryRecorder();

        // Slot 4 refers to the same list as slot 3, so setup gets a list with exactly one element.
        // Its return value is the only thing this task leaves in the context.
        context.putValue("proxykey51", ((ResteasyInjectorFactoryRecorder) slots[0]).setup((BeanContainer) context.getValue("proxykey43"), (List) slots[4]));
        

    }
}
