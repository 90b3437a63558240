package io.pelbenor;

import com.google.gson.JsonObject;

import io.pelbenor.configuration.AIPlatformConfig;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The service's status and the MongoDB it uses.
 */
@Path("microservice")
@Singleton
public class Microservice {
    private AIPlatformConfig aiPlatformConfig;

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public String microservice() {
        JsonObject status = new JsonObject();
        status.addProperty("product", "AI platform service");
        status.addProperty("status", "up");
        status.addProperty("mongodbHost", aiPlatformConfig.getMongoDBHost());
        status.addProperty("mongodbPort", aiPlatformConfig.getMongoDBPort());
        return status.toString();
    }
}
