/*
 * Serves the dataset REST resource. Both POST routes share store, which parses the body and passes
 * it to the matching ModelDataSetService method, so training and evaluation sets differ only in
 * the method chosen. The GET route answers a stored set by id, or 404.
 */
package io.pelbenor.dataScience.endpoint;

import com.google.gson.JsonObject;

import io.pelbenor.dataScience.service.ModelDataSetService;
import io.pelbenor.infrastructure.JsonBodies;
import io.pelbenor.infrastructure.MongoDBJsonStore;
import io.pelbenor.preprocess.SecurityTokenContainer;

import java.util.function.ToLongFunction;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Stores training and evaluation data sets ({"format":"csv","numberOfLabels":n,"data":"..."}) of
 * the caller's principal and reads them back; an empty or malformed body, or CSV the loader cannot
 * read, answers 400.
 */
@Path("dataset")
@Singleton
public class ModelDataSet {
    private ModelDataSetService modelDataSetService;

    private MongoDBJsonStore mongoDBJsonStore;

    private SecurityTokenContainer securityTokenContainer;

    @POST
    @Path("training")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response storeTrainingDataSet(String body) {
        return store(body, modelDataSetService::storeTrainingDataSet);
    }

    @POST
    @Path("evaluation")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response storeEvalDataSet(String body) {
        return store(body, modelDataSetService::storeEvalDataSet);
    }

    @GET
    @Path("{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response readDataSet(@PathParam("id") long id) {
        // readDataSet answers null for an unknown id, and okOrNotFound turns that into 404.
        return JsonBodies.okOrNotFound(modelDataSetService.readDataSet(id), "Data set " + id + " not found");
    }

    /**
     * Stores the body as a data set and answers {"dataSetId": id}.
     */
    private Response store(String body, ToLongFunction<JsonObject> storeDataSet) {
        JsonObject dataSet = JsonBodies.parseObject(body);
        // parseObject gives null for an empty body, malformed JSON or a JSON array, and each of
        // these is answered 400 before anything is stored.
        if (dataSet == null) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "The body must be a JSON data set object");
        }
        long dataSetId;
        // The service checks the set with AIPlatformDataSetLoader.parse. Gson accessors used on
        // the wrong JSON type throw IllegalStateException or UnsupportedOperationException, and a
        // non-numeric CSV value throws NumberFormatException, which is an
        // IllegalArgumentException. Each of these becomes 400 instead of a server error.
        try {
            dataSetId = storeDataSet.applyAsLong(dataSet);
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "Malformed data set: " + e.getMessage());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("dataSetId", dataSetId);
        return JsonBodies.ok(answer);
    }
}
