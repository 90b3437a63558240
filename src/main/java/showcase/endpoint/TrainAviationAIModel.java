package showcase.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.dataScience.endpoint.TrainModel;
import io.pelbenor.dataScience.service.AIModelService;
import io.pelbenor.dataScience.service.PackagingService;
import io.pelbenor.infrastructure.JsonBodies;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.deeplearning4j.exception.DL4JException;
import org.deeplearning4j.nn.conf.MultiLayerConfiguration;

import showcase.service.AviationDataIngestionService;
import showcase.service.ShowcaseAuthenticationException;

/**
 * Trains a model on the aviation data: ingests the flight data (as the showcase's principal),
 * packages the posted model and trains it on the data sets of that ingestion.
 */
@Path("aviation")
@Singleton
public class TrainAviationAIModel {
    private AviationDataIngestionService aviationDataIngestionService;

    private PackagingService packagingService;

    private AIModelService trainingAIModelService;

    /**
     * Takes a model package {"name":..., "model": <MultiLayerConfiguration JSON>} (4 inputs, 2
     * outputs for the flight data) and answers the training result {"modelId", "dataSetIds",
     * "epochs", "score"}; 400 for a malformed package or a failing training (e.g. a network
     * whose input size does not fit the flights), 401/503 as the ingestion.
     */
    @POST
    @Path("trainModel")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response trainModel(String body) {
        try {
            JsonElement model = JsonParser.parseString(body).getAsJsonObject().get("model");
            MultiLayerConfiguration.fromJson(model.isJsonPrimitive() ? model.getAsString() : model.toString());
        } catch (RuntimeException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST,
                    "The body must be {\"name\":..., \"model\": <MultiLayerConfiguration JSON>}");
        }
        JsonArray ids;
        try {
            ids = AviationDataIngestion.ingest(aviationDataIngestionService);
        } catch (ShowcaseAuthenticationException e) {
            return AviationDataIngestion.authenticationError(e);
        }
        long modelId = packagingService.performPackaging(body).get("modelId").getAsLong();
        long[] dataSetIds = new long[ids.size()];
        for (int i = 0; i < dataSetIds.length; i++) {
            dataSetIds[i] = ids.get(i).getAsLong();
        }
        JsonObject result;
        try {
            result = trainingAIModelService.trainModel(modelId, dataSetIds, TrainModel.DEFAULT_EPOCHS);
        } catch (IllegalArgumentException | IllegalStateException | DL4JException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "Training failed: " + e.getMessage());
        }
        return JsonBodies.ok(result);
    }
}
