package io.pelbenor.data.history.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.data.history.service.DataReplayService;
import io.pelbenor.dataIngestion.service.ChainNotFoundException;
import io.pelbenor.infrastructure.JsonBodies;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Diff chains over HTTP: start a chain with a JSON object or array, add states to it and replay
 * its full states. A body that is empty, malformed or neither an object nor an array answers 400,
 * an unknown chain 404.
 */
@Path("replay")
@Singleton
public class DataReplay {
    private DataReplayService dataReplayService;

    /**
     * Starts a chain with the body as its first state; answers {"chainId": id}.
     */
    @POST
    @Path("chain")
    @Produces(MediaType.APPLICATION_JSON)
    public Response generateDiffChain(String body) {
        JsonElement payload = JsonBodies.parse(body);
        if (payload == null) {
            return badRequest();
        }
        String chainId = payload.isJsonObject() ? dataReplayService.generateDiffChain(payload.getAsJsonObject())
                : dataReplayService.generateDiffChain(payload.getAsJsonArray());
        return chainId(chainId);
    }

    /**
     * Adds the body as the chain's next state, diffed against the latest state of the object oid
     * when that is given; a chain that does not exist is started under that id.
     */
    @POST
    @Path("chain/{chainId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response addToDiffChain(@PathParam("chainId") String chainId, @QueryParam("oid") String oid, String body) {
        JsonElement payload = JsonBodies.parse(body);
        if (payload == null) {
            return badRequest();
        }
        if (payload.isJsonObject() && oid == null) {
            dataReplayService.addToDiffChain(chainId, payload.getAsJsonObject());
        } else if (payload.isJsonObject()) {
            dataReplayService.addToDiffChain(oid, chainId, payload.getAsJsonObject());
        } else if (oid == null) {
            dataReplayService.addToDiffChain(chainId, payload.getAsJsonArray());
        } else {
            dataReplayService.addToDiffChain(oid, chainId, payload.getAsJsonArray());
        }
        return chainId(chainId);
    }

    /**
     * Answers the JSON array of the chain's full states, in order.
     */
    @GET
    @Path("chain/{chainId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response replayDiffChain(@PathParam("chainId") String chainId) {
        JsonArray states = new JsonArray();
        try {
            for (JsonElement state : dataReplayService.replayDiffChain(chainId)) {
                states.add(state);
            }
        } catch (ChainNotFoundException e) {
            return JsonBodies.error(Response.Status.NOT_FOUND, e.getMessage());
        }
        return JsonBodies.ok(states);
    }

    private Response chainId(String chainId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("chainId", chainId);
        return JsonBodies.ok(answer);
    }

    private Response badRequest() {
        return JsonBodies.error(Response.Status.BAD_REQUEST, "the body must be a JSON object or array");
    }
}
