package io.pelbenor.preprocess;

import com.google.gson.JsonObject;

import javax.inject.Singleton;

/**
 * Holds the AI traffic of the request that the current thread serves: a JSON object with the
 * model id ("modelId"), the request and the result. The container is a singleton, so the traffic
 * lives in a ThreadLocal.
 */
@Singleton
public class AITrafficContainer {
    private final ThreadLocal<JsonObject> trafficContainer = new ThreadLocal<>();

    public JsonObject getTraffic() {
        return trafficContainer.get();
    }

    public void setTraffic(String modelId, JsonObject request, JsonObject result) {
        JsonObject traffic = new JsonObject();
        traffic.addProperty("modelId", modelId);
        traffic.add("request", request);
        traffic.add("result", result);
        trafficContainer.set(traffic);
    }

    public void clear() {
        trafficContainer.remove();
    }
}
