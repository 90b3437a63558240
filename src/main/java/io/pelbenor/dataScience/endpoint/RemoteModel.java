package io.pelbenor.dataScience.endpoint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.model.DataBricksProcessException;
import io.pelbenor.dataScience.service.ModelDataSetService;
import io.pelbenor.dataScience.service.PackagingService;
import io.pelbenor.infrastructure.JsonBodies;
import io.pelbenor.restClient.DataBricksClient;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Runs a packaged model remotely on Databricks: the package's name is the job (model-<id> when it
 * has none), a stored data set its input.
 */
@Path("remoteModel")
@Singleton
public class RemoteModel {
    private DataBricksClient dataBricksClient;

    private ModelDataSetService modelDataSetService;

    private PackagingService packagingService;

    /**
     * Takes {"modelId": id, "dataSetId": id} and answers the run ({"runId", "jobName", "output"});
     * 400 for a malformed request, 404 for an unknown model or data set, 502 when Databricks fails.
     */
    @POST
    @Path("invoke")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response invoke(String body) {
        return LiveModel.withModelAndDataSet(JsonBodies.parseObject(body), this::invoke);
    }

    private Response invoke(long modelId, long dataSetId) {
        JsonObject modelPackage = packagingService.getModelPackage(modelId);
        if (modelPackage == null) {
            return JsonBodies.error(Response.Status.NOT_FOUND, "Model " + modelId + " not found");
        }
        JsonObject dataSet = modelDataSetService.readDataSet(dataSetId);
        if (dataSet == null) {
            return JsonBodies.error(Response.Status.NOT_FOUND, "Data set " + dataSetId + " not found");
        }
        JsonObject jobContext = new JsonObject();
        // A package need not have a name; its job is then named after its id.
        jobContext.addProperty("jobName", modelPackage.has("name") ? modelPackage.get("name").getAsString()
                : "model-" + modelId);
        jobContext.addProperty("modelId", modelId);
        jobContext.addProperty("dataSetId", dataSetId);
        JsonElement run;
        try {
            run = dataBricksClient.invokeDatabricksModel(jobContext, dataSet);
        } catch (DataBricksProcessException e) {
            return JsonBodies.error(Response.Status.BAD_GATEWAY, e.getMessage());
        }
        return JsonBodies.ok(run);
    }
}
