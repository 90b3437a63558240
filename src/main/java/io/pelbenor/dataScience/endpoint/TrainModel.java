/*
 * Serves the trainModel POST. It reads the model id, the data set ids and the epochs from the
 * body, refuses bad values with one shared 400 message and runs AIModelService.trainModel. Only on
 * success does it record the request and the result as the model's traffic before answering.
 */
package io.pelbenor.dataScience.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.service.AIModelService;
import io.pelbenor.infrastructure.JsonBodies;
import io.pelbenor.preprocess.AITrafficContainer;

import java.util.NoSuchElementException;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.deeplearning4j.exception.DL4JException;

/**
 * Trains a packaged model on stored data sets and records the call as the model's traffic.
 */
@Path("trainModel")
@Singleton
public class TrainModel {
    public static final int DEFAULT_EPOCHS = 50;

    private AITrafficContainer aiTrafficContainer;

    private AIModelService trainingAIModelService;

    /**
     * Takes {"modelId": id, "dataSetIds": [id, ...], "epochs": n (optional, default 50)} and answers
     * the model id and the final score; 400 for a malformed request or a failing training, 404 for
     * an unknown model or data set.
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response trainModel(String body) {
        JsonObject request = JsonBodies.parseObject(body);
        long modelId;
        long[] dataSetIds;
        int epochs;
        // A missing or wrongly typed field, or a null request from a malformed body, throws inside
        // this block, for example a NullPointerException, ClassCastException or
        // NumberFormatException. All of these are caught as RuntimeException.
        try {
            modelId = request.get("modelId").getAsLong();
            JsonArray ids = request.getAsJsonArray("dataSetIds");
            dataSetIds = new long[ids.size()];
            for (int i = 0; i < dataSetIds.length; i++) {
                dataSetIds[i] = ids.get(i).getAsLong();
            }
            epochs = request.has("epochs") ? request.get("epochs").getAsInt() : DEFAULT_EPOCHS;
        } catch (RuntimeException e) {
            return badRequest();
        }
        // Some values parse but are still refused: an empty id list, or an epoch count below 1
        // such as "epochs": 0.
        if (dataSetIds.length == 0 || epochs < 1) {
            return badRequest();
        }
        JsonObject result;
        // NoSuchElementException marks an unknown model or data set and maps to 404.
        // Configuration, data or DL4J failures map to 400.
        try {
            result = trainingAIModelService.trainModel(modelId, dataSetIds, epochs);
        } catch (NoSuchElementException e) {
            return JsonBodies.error(Response.Status.NOT_FOUND, e.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | DL4JException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "Training failed: " + e.getMessage());
        }
        // Traffic is recorded only after a successful training, because every error return above
        // skips this line.
        aiTrafficContainer.setTraffic(String.valueOf(modelId), request, result);
        return JsonBodies.ok(result);
    }

    private Response badRequest() {
        return JsonBodies.error(Response.Status.BAD_REQUEST,
                "The body must be {\"modelId\": id, \"dataSetIds\": [id, ...]} with an optional \"epochs\" >= 1");
    }
}
