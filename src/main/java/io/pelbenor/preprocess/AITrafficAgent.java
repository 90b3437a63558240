package io.pelbenor.preprocess;

import com.google.gson.JsonObject;

import io.pelbenor.dashboard.service.ModelTrafficService;
import io.pelbenor.data.history.service.DataReplayService;

import javax.inject.Singleton;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

/**
 * Records the AI traffic that the request set in AITrafficContainer into the principal's traffic
 * chain, one object per model id, and clears the container; a request without traffic records
 * nothing.
 */
@Provider
@Singleton
public class AITrafficAgent implements ContainerResponseFilter {
    private AITrafficContainer aiTrafficContainer;

    private DataReplayService dataReplayService;

    // Written by the bean; the principal's token already chooses the database the chain is kept in.
    private SecurityTokenContainer securityTokenContainer;

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
        JsonObject traffic = aiTrafficContainer.getTraffic();
        if (traffic == null) {
            return;
        }
        try {
            dataReplayService.addToDiffChain(traffic.get("modelId").getAsString(),
                    ModelTrafficService.TRAFFIC_CHAIN_ID, traffic);
        } finally {
            aiTrafficContainer.clear();
        }
    }
}
