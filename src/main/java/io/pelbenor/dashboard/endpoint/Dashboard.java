package io.pelbenor.dashboard.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.pelbenor.dashboard.service.ModelTrafficService;

import java.util.Map;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The dashboard of the caller's principal.
 */
@Path("dashboard")
@Singleton
public class Dashboard {
    private ModelTrafficService modelTrafficService;

    /**
     * Answers {"<modelId>": [traffic, ...], ...}; {} when no traffic was recorded.
     */
    @GET
    @Path("modelTraffic")
    @Produces(MediaType.APPLICATION_JSON)
    public String modelTraffic() {
        JsonObject traffic = new JsonObject();
        for (Map.Entry<String, JsonArray> entry : modelTrafficService.getModelTraffic().entrySet()) {
            traffic.add(entry.getKey(), entry.getValue());
        }
        return traffic.toString();
    }
}
