/*
 * Builds a map from the property names mongodbHost and mongodbPort to sets of type names, each set
 * holding only java.lang.String, and passes it to ConfigRecorder.validateConfigProperties.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ConfigRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Collection;
import java.util.Map;

/**
 * Startup task for the ConfigBuildStep.validateConfigProperties build step:
 * validates the injected config properties and their types.
 */
public class ConfigBuildStep$validateConfigProperties1249763973 implements StartupTask {

    @Override
    public void deploy(StartupContext context)  {
        context.setCurrentBuildStepName("ConfigBuildStep.validateConfigProperties");
        // Seven slots: index 0 holds the recorder, 1 to 4 the two sets, and 5 and 6 the map.
        Object[] res = new Object[7];

        deploy_0(context, res);
    }

    public void deploy_0(StartupContext context, Object[] locals) {

        // The map is created first in slot 5 and filled only after both sets exist; slot 6 later
        // refers to the same map object.
        locals[5] = new java.util.HashMap();



        locals[1] = new java.util.HashSet();
        Object hostTypes = locals[1];
        ((Collection) hostTypes).add("java.lang.String");
        locals[2] = hostTypes;

        // Each property gets its own HashSet, so a change to one set's contents leaves the other
        // unchanged.
        locals[3] = new java.util.HashSet();
        Object portTypes = locals[3];
        ((Collection) portTypes).add("java.lang.String");
        locals[4] = portTypes;


        Object configProperties = locals[5];
        Object hostTypesValue = locals[2];
        ((Map) configProperties).put("mongodbHost", hostTypesValue);

        Object portTypesValue = locals[4];
        ((Map) configProperties).put("mongodbPort", portTypesValue);



        locals[6] = configProperties;

        locals[0] = new io.quarkus.arc.runtime.ConfigRecorder();

        Object validatedProperties = locals[6];
        ((ConfigRecorder) locals[0]).validateConfigProperties((Map) validatedProperties);


    }

}
