package io.pelbenor.restClient;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.pelbenor.dataScience.model.DataBricksProcessException;
import io.pelbenor.infrastructure.Http;
import io.pelbenor.infrastructure.MongoDBJsonStore;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Runs jobs on Databricks: submits a one-time run to the setting databricks.url with the bearer
 * token of the setting databricks.token, and keeps each run in the store (collection
 * "databricksRuns", under its run id).
 */
@ApplicationScoped
public class DataBricksClient {
    public static final String COLLECTION = "databricksRuns";

    private Http http;

    private MongoDBJsonStore mongoDBJsonStore;

    /**
     * Submits a run of the job named by the context's "jobName" with the input's members as its
     * notebook parameters (Databricks parameters are strings, so objects and arrays go as JSON
     * text), and answers {"runId", "jobName", "output"} from Databricks' answer.
     *
     * @throws DataBricksProcessException when Databricks cannot be reached or does not answer 200
     */
    public JsonElement invokeDatabricksModel(JsonObject jobContext, JsonObject modelInput)
            throws DataBricksProcessException {
        String jobName = jobContext.get("jobName").getAsString();
        JsonObject parameters = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : modelInput.entrySet()) {
            JsonElement value = entry.getValue();
            parameters.addProperty(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        JsonObject notebookTask = new JsonObject();
        notebookTask.addProperty("notebook_path", "/Jobs/" + jobName);
        notebookTask.add("base_parameters", parameters);
        JsonObject submit = new JsonObject();
        submit.addProperty("run_name", jobName);
        submit.add("notebook_task", notebookTask);

        String url = ConfigProvider.getConfig().getValue("databricks.url", String.class);
        String token = ConfigProvider.getConfig().getValue("databricks.token", String.class);
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .header("Authorization", "Bearer " + token)
                .POST(HttpRequest.BodyPublishers.ofString(submit.toString())).build();
        HttpResponse<String> response;
        try {
            response = http.getHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new DataBricksProcessException("Databricks at " + url + " cannot be reached: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DataBricksProcessException("Interrupted while running job " + jobName, e);
        }
        if (response.statusCode() != 200) {
            throw new DataBricksProcessException("Databricks refused job " + jobName + " ("
                    + response.statusCode() + "): " + response.body());
        }
        JsonObject run;
        try {
            run = JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new DataBricksProcessException("Databricks answered job " + jobName + " with no run: "
                    + response.body(), e);
        }
        long runId = run.get("run_id").getAsLong();

        JsonObject stored = new JsonObject();
        stored.add("jobContext", jobContext);
        stored.add("request", submit);
        stored.add("run", run);
        mongoDBJsonStore.storeData(COLLECTION, runId, stored);

        JsonObject result = new JsonObject();
        result.addProperty("runId", runId);
        result.addProperty("jobName", jobName);
        result.add("output", run.get("output"));
        return result;
    }
}
