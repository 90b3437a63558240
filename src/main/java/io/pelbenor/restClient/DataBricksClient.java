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
 * Runs jobs on Databricks: submits a one-time run on the cluster of the setting
 * databricks.clusterId to the setting databricks.url with the bearer token of the setting
 * databricks.token, reads the run's output from its sibling runs/get-output once the run has
 * ended, and keeps each run in the store (collection "databricksRuns", under its run id).
 */
@ApplicationScoped
public class DataBricksClient {
    public static final String COLLECTION = "databricksRuns";

    private Http http;

    private MongoDBJsonStore mongoDBJsonStore;

    /**
     * Submits a run of the job named by the context's "jobName" with the input's members as its
     * notebook parameters (Databricks parameters are strings, so objects and arrays go as JSON
     * text), waits for it to end and answers {"runId", "jobName", "output"}, where output is the
     * JSON the notebook exits with.
     *
     * @throws DataBricksProcessException when Databricks cannot be reached, does not answer 200 or
     *         the run does not succeed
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
        submit.addProperty("existing_cluster_id",
                ConfigProvider.getConfig().getValue("databricks.clusterId", String.class));
        submit.add("notebook_task", notebookTask);

        URI url = URI.create(ConfigProvider.getConfig().getValue("databricks.url", String.class));
        long runId = send(jobName, request(url).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(submit.toString()))).get("run_id").getAsLong();
        JsonObject run;
        JsonObject state;
        String lifeCycleState;
        try {
            while (true) {
                run = send(jobName, request(url.resolve("get-output?run_id=" + runId)).GET());
                state = run.getAsJsonObject("metadata").getAsJsonObject("state");
                lifeCycleState = state.get("life_cycle_state").getAsString();
                if (!lifeCycleState.equals("PENDING") && !lifeCycleState.equals("RUNNING")
                        && !lifeCycleState.equals("TERMINATING")) {
                    break;
                }
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DataBricksProcessException("Interrupted while running job " + jobName, e);
        }

        JsonObject stored = new JsonObject();
        stored.add("jobContext", jobContext);
        stored.add("request", submit);
        stored.add("run", run);
        mongoDBJsonStore.storeData(COLLECTION, runId, stored);

        JsonElement resultState = state.get("result_state");
        if (!lifeCycleState.equals("TERMINATED") || resultState == null
                || !resultState.getAsString().equals("SUCCESS")) {
            throw new DataBricksProcessException("Run " + runId + " of job " + jobName + " did not succeed: "
                    + (state.has("state_message") ? state.get("state_message").getAsString() : state));
        }
        JsonObject result = new JsonObject();
        result.addProperty("runId", runId);
        result.addProperty("jobName", jobName);
        try {
            result.add("output", JsonParser.parseString(
                    run.getAsJsonObject("notebook_output").get("result").getAsString()));
        } catch (RuntimeException e) {
            throw new DataBricksProcessException("Run " + runId + " of job " + jobName
                    + " gave no JSON output: " + run, e);
        }
        return result;
    }

    private static HttpRequest.Builder request(URI uri) {
        String token = ConfigProvider.getConfig().getValue("databricks.token", String.class);
        return HttpRequest.newBuilder(uri).header("Authorization", "Bearer " + token);
    }

    /**
     * Sends a request to Databricks and answers its JSON object.
     */
    private JsonObject send(String jobName, HttpRequest.Builder request) throws DataBricksProcessException {
        HttpRequest built = request.build();
        HttpResponse<String> response;
        try {
            response = http.getHttpClient().send(built, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new DataBricksProcessException("Databricks at " + built.uri() + " cannot be reached: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DataBricksProcessException("Interrupted while running job " + jobName, e);
        }
        if (response.statusCode() != 200) {
            throw new DataBricksProcessException("Databricks refused job " + jobName + " ("
                    + response.statusCode() + "): " + response.body());
        }
        try {
            return JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new DataBricksProcessException("Databricks answered job " + jobName + " with no JSON object: "
                    + response.body(), e);
        }
    }
}
