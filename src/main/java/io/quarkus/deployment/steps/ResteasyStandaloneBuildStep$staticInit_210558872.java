/*
 * Assembles a QuarkusResteasyDeployment during static init and passes it, with root path "/", to
 * the recorder's staticInit. deploy_0 works on a 41-slot array: each odd slot from 1 to 37 holds a
 * new collection and the next even slot an alias to it, slot 39 holds the deployment, slot 40 a
 * second reference to it and slot 0 the recorder. Only the scanned resource list and the provider
 * list receive entries, and every other collection reaches the deployment empty. Setters then copy
 * those collections and a set of fixed flags, limits and strings onto the deployment before
 * staticInit runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$staticInit_210558872 implements StartupTask {
    public ResteasyStandaloneBuildStep$staticInit_210558872() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        // Slot 40 is the highest index written, so the array needs at least 41 elements; a smaller
        // one would throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[41]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The deployment is created first and parked in slot 39, then read back only after every
        // collection slot has been filled.
        slots[39] = new io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment();
        // Each setter below reads the even alias slot, which refers to the same object as the odd
        // slot created here, so entries added through either reference are present under the
        // other.
        slots[1] = new java.util.HashMap ();
        slots[2] = slots[1];
        slots[3] = new java.util.HashMap ();
        slots[4] = slots[3];
        slots[5] = new java.util.ArrayList ();
        slots[6] = slots[5];
        slots[7] = new java.util.HashMap ();
        slots[8] = slots[7];
        slots[9] = new java.util.ArrayList ();
        slots[10] = slots[9];
        slots[11] = new java.util.ArrayList ();
        slots[12] = slots[11];
        slots[13] = new java.util.ArrayList ();
        // Entries are added to the slot 13 list in this order, and it ends up holding twelve
        // class names.
        java.util.List scannedResources = (java.util.List)slots[13];
        scannedResources.add("io.pelbenor.dataScience.endpoint.TrainModel");
        scannedResources.add("io.pelbenor.dataScience.endpoint.LiveModel");
        scannedResources.add("io.pelbenor.dataScience.endpoint.ModelDataSet");
        scannedResources.add("io.pelbenor.security.OAuthAuthenticate");
        scannedResources.add("showcase.endpoint.AviationDataIngestion");
        scannedResources.add("showcase.endpoint.TrainAviationAIModel");
        scannedResources.add("io.pelbenor.data.history.endpoint.DataReplay");
        scannedResources.add("io.pelbenor.dataIngestion.endpoint.DataMapper");
        scannedResources.add("io.pelbenor.Microservice");
        scannedResources.add("io.pelbenor.dataScience.endpoint.AIModelPackaging");
        scannedResources.add("io.pelbenor.dashboard.endpoint.Dashboard");
        scannedResources.add("io.pelbenor.dataScience.endpoint.RemoteModel");
        // Slot 14 aliases the full list of scanned resource names.
        slots[14] = scannedResources;
        // The collections from here to slot 38 receive no entries, so the matching deployment
        // properties are set to empty lists or maps.
        slots[15] = new java.util.ArrayList ();
        slots[16] = slots[15];
        slots[17] = new java.util.HashMap ();
        slots[18] = slots[17];
        slots[19] = new java.util.ArrayList ();
        // Slot 20 ends up pointing at the slot 19 list with all five provider names.
        java.util.List providerList = (java.util.List)slots[19];
        providerList.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerList.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerList.add("io.pelbenor.preprocess.AITrafficAgent");
        providerList.add("io.pelbenor.preprocess.SecurityTokenProcessor");
        providerList.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        slots[20] = providerList;
        slots[21] = new java.util.ArrayList ();
        slots[22] = slots[21];
        slots[23] = new java.util.ArrayList ();
        slots[24] = slots[23];
        slots[25] = new java.util.HashMap ();
        slots[26] = slots[25];
        slots[27] = new java.util.ArrayList ();
        slots[28] = slots[27];
        slots[29] = new java.util.ArrayList ();
        slots[30] = slots[29];
        slots[31] = new java.util.ArrayList ();
        slots[32] = slots[31];
        slots[33] = new java.util.ArrayList ();
        slots[34] = slots[33];
        slots[35] = new java.util.ArrayList ();
        slots[36] = slots[35];
        slots[37] = new java.util.TreeMap ();
        slots[38] = slots[37];
        // Each collection setter takes its value from the even slot of a pair; for example,
        // resource classes come from slot 6, the alias of the empty list created in slot 5.
        io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment deployment = (io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment)slots[39];
        java.util.Map languageExtensions = (java.util.Map)slots[2];
        deployment.setLanguageExtensions(languageExtensions);
        java.util.Map constructedDefaultContextObjects = (java.util.Map)slots[4];
        deployment.setConstructedDefaultContextObjects(constructedDefaultContextObjects);
        java.util.List resourceClasses = (java.util.List)slots[6];
        deployment.setResourceClasses(resourceClasses);
        // Boolean settings are literal constants: wider request matching, deployment-sensitive
        // factories, container form params, the async job service and security are FALSE, while
        // built-in registration and adding a charset are TRUE.
        java.lang.Boolean widerRequestMatching = java.lang.Boolean.FALSE;
        deployment.setWiderRequestMatching(widerRequestMatching);
        java.util.Map defaultContextObjects = (java.util.Map)slots[8];
        deployment.setDefaultContextObjects(defaultContextObjects);
        java.lang.Boolean deploymentSensitiveFactoryEnabled = java.lang.Boolean.FALSE;
        deployment.setDeploymentSensitiveFactoryEnabled(deploymentSensitiveFactoryEnabled);
        java.lang.Boolean registerBuiltin = java.lang.Boolean.TRUE;
        deployment.setRegisterBuiltin(registerBuiltin);
        java.util.List resourceFactories = (java.util.List)slots[10];
        deployment.setResourceFactories(resourceFactories);
        java.lang.Boolean useContainerFormParams = java.lang.Boolean.FALSE;
        deployment.setUseContainerFormParams(useContainerFormParams);
        java.util.List jndiResources = (java.util.List)slots[12];
        deployment.setJndiResources(jndiResources);
        // Scanned resource classes come from slot 14, so this is the one resource list that
        // carries the twelve names added above; resource classes, actual resource classes and
        // resources stay empty.
        java.util.List scannedResourceClasses = (java.util.List)slots[14];
        deployment.setScannedResourceClasses(scannedResourceClasses);
        java.util.List actualResourceClasses = (java.util.List)slots[16];
        deployment.setActualResourceClasses(actualResourceClasses);
        // Both async job limits are 100 and the maximum wait is 300000L, and all three are set
        // even though asyncJobServiceEnabled is set to FALSE further down.
        Integer asyncJobServiceMaxJobResults = Integer.valueOf(100);
        deployment.setAsyncJobServiceMaxJobResults(asyncJobServiceMaxJobResults);
        Integer asyncJobServiceThreadPoolSize = Integer.valueOf(100);
        deployment.setAsyncJobServiceThreadPoolSize(asyncJobServiceThreadPoolSize);
        java.util.Map scannedResourceClassesWithBuilder = (java.util.Map)slots[18];
        deployment.setScannedResourceClassesWithBuilder(scannedResourceClassesWithBuilder);
        java.lang.String asyncJobServiceBasePath = "/asynch/jobs";
        deployment.setAsyncJobServiceBasePath(asyncJobServiceBasePath);
        java.lang.Boolean asyncJobServiceEnabled = java.lang.Boolean.FALSE;
        deployment.setAsyncJobServiceEnabled(asyncJobServiceEnabled);
        java.lang.Boolean addCharset = java.lang.Boolean.TRUE;
        deployment.setAddCharset(addCharset);
        // Provider classes come from slot 20 and carry the five names added above, while the
        // actual and scanned provider lists (slots 30 and 32) and the providers list (slot 36)
        // stay empty.
        java.util.List providerClasses = (java.util.List)slots[20];
        deployment.setProviderClasses(providerClasses);
        // The injector factory is given as a fully qualified class name string, not as a class
        // reference, so a wrong name is not caught when this code compiles.
        java.lang.String injectorFactoryClass = "io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory";
        deployment.setInjectorFactoryClass(injectorFactoryClass);
        java.util.List resources = (java.util.List)slots[22];
        deployment.setResources(resources);
        long asyncJobServiceMaxWait = 300000L;
        deployment.setAsyncJobServiceMaxWait(asyncJobServiceMaxWait);
        java.util.List jndiComponentResources = (java.util.List)slots[24];
        deployment.setJndiComponentResources(jndiComponentResources);
        java.util.Map mediaTypeMappings = (java.util.Map)slots[26];
        deployment.setMediaTypeMappings(mediaTypeMappings);
        java.util.List unwrappedExceptions = (java.util.List)slots[28];
        deployment.setUnwrappedExceptions(unwrappedExceptions);
        java.util.List actualProviderClasses = (java.util.List)slots[30];
        deployment.setActualProviderClasses(actualProviderClasses);
        java.util.List scannedProviderClasses = (java.util.List)slots[32];
        deployment.setScannedProviderClasses(scannedProviderClasses);
        java.util.List scannedJndiComponentResources = (java.util.List)slots[34];
        deployment.setScannedJndiComponentResources(scannedJndiComponentResources);
        java.lang.Boolean securityEnabled = java.lang.Boolean.FALSE;
        deployment.setSecurityEnabled(securityEnabled);
        java.util.List providers = (java.util.List)slots[36];
        deployment.setProviders(providers);
        // Properties use a TreeMap, so keys are kept in sorted order.
        java.util.TreeMap properties = (java.util.TreeMap)slots[38];
        deployment.setProperties(properties);
        // Slot 40 receives the same deployment as slot 39 and is read back as the
        // ResteasyDeployment type that staticInit takes, which succeeds only because
        // QuarkusResteasyDeployment is assignable to it.
        slots[40] = deployment;
        slots[0] = new ResteasyStandaloneRecorder();
        org.jboss.resteasy.spi.ResteasyDeployment resteasyDeployment = (org.jboss.resteasy.spi.ResteasyDeployment)slots[40];
        // The deployment is mounted at the root path, so the staticInit call receives "/" together
        // with the fully configured deployment.
        java.lang.String rootPath = "/";
        ((ResteasyStandaloneRecorder)slots[0]).staticInit(resteasyDeployment, rootPath);
    }
}
