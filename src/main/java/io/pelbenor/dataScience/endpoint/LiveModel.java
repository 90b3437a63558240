package io.pelbenor.dataScience.endpoint;

import com.google.gson.JsonObject;

import io.pelbenor.dataScience.service.AIModelService;
import io.pelbenor.infrastructure.JsonBodies;
import io.pelbenor.infrastructure.MongoDBJsonStore;
import io.pelbenor.preprocess.AITrafficContainer;

import java.util.NoSuchElementException;
import java.util.function.BiFunction;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.deeplearning4j.exception.DL4JException;

/**
 * Evaluates a trained model on a stored data set and records the call as the model's traffic.
 */
@Path("liveModel")
@Singleton
public class LiveModel {
    private AIModelService aiModelService;

    private AITrafficContainer aiTrafficContainer;

    private MongoDBJsonStore mongoDBJsonStore;

    /**
     * Takes {"modelId": id, "dataSetId": id} and answers accuracy, precision, recall and f1; 400
     * for a malformed request or a model not trained yet, 404 for an unknown model or data set.
     */
    @POST
    @Path("eval")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response evaluate(String body) {
        JsonObject request = JsonBodies.parseObject(body);
        return withModelAndDataSet(request, (modelId, dataSetId) -> evaluate(request, modelId, dataSetId));
    }

    /**
     * What answer makes of the request's "modelId" and "dataSetId"; 400 when the request (null
     * for a malformed body) does not hold both.
     */
    static Response withModelAndDataSet(JsonObject request, BiFunction<Long, Long, Response> answer) {
        long modelId;
        long dataSetId;
        try {
            modelId = request.get("modelId").getAsLong();
            dataSetId = request.get("dataSetId").getAsLong();
        } catch (RuntimeException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "The body must be {\"modelId\": id, \"dataSetId\": id}");
        }
        return answer.apply(modelId, dataSetId);
    }

    private Response evaluate(JsonObject request, long modelId, long dataSetId) {
        JsonObject result;
        try {
            result = aiModelService.evaluateModel(modelId, dataSetId);
        } catch (NoSuchElementException e) {
            return JsonBodies.error(Response.Status.NOT_FOUND, e.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | DL4JException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, e.getMessage());
        }
        aiTrafficContainer.setTraffic(String.valueOf(modelId), request, result);
        return JsonBodies.ok(result);
    }
}
