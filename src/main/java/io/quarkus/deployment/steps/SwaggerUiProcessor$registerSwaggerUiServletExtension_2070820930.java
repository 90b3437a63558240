/*
 * Creates the Swagger UI handler for files under "META-INF/swagger-ui-files", served at
 * "/swagger-ui", and stores it in the startup context under "proxykey56".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;

public class SwaggerUiProcessor$registerSwaggerUiServletExtension_2070820930 implements StartupTask {
    public SwaggerUiProcessor$registerSwaggerUiServletExtension_2070820930() {

    }

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiServletExtension");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SwaggerUiRecorder();
        // Both paths are literals and the step reads nothing from the context, so moving the UI
        // files or the UI path means changing these two strings.
        java.lang.String resourcesDir = "META-INF/swagger-ui-files";
        java.lang.String uiPath = "/swagger-ui";
        java.lang.Object swaggerUiHandler = ((SwaggerUiRecorder)slots[0]).handler(resourcesDir, uiPath);
        context.putValue("proxykey56", swaggerUiHandler);
    }
}
