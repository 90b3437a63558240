package io.pelbenor.dashboard.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.pelbenor.data.history.service.DataReplayService;
import io.pelbenor.dataIngestion.service.ChainNotFoundException;
import io.pelbenor.preprocess.SecurityTokenContainer;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;

/**
 * The AI traffic that AITrafficAgent recorded for the current principal, grouped by model id.
 */
@ApplicationScoped
public class ModelTrafficService {
    /**
     * The id of the traffic chain; the chain lives in the principal's own database, so the
     * name is the same for every principal.
     */
    public static final String TRAFFIC_CHAIN_ID = "modelTraffic";

    private DataReplayService dataReplayService;

    // Written by the bean; the principal already chooses the database the chain is read from.
    private SecurityTokenContainer securityTokenContainer;

    /**
     * Each model id with its traffic states ({"modelId", "request", "result"}) in the order they
     * were recorded; empty when nothing was recorded.
     */
    public Map<String, JsonArray> getModelTraffic() {
        Map<String, JsonArray> traffic = new LinkedHashMap<>();
        try {
            for (JsonElement state : dataReplayService.replayDiffChain(TRAFFIC_CHAIN_ID)) {
                String modelId = state.getAsJsonObject().get("modelId").getAsString();
                traffic.computeIfAbsent(modelId, id -> new JsonArray()).add(state);
            }
        } catch (ChainNotFoundException e) {
            return traffic;
        }
        return traffic;
    }
}
