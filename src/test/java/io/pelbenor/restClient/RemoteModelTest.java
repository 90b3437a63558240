/*
 * Runs a packaged model through /remoteModel/invoke on a stored data set and checks the job's
 * output. It also expects 404 for unknown ids and 502 when the remote service refuses the token.
 * The token comes from a system property that the test overwrites and restores in finally. The 502
 * case therefore only passes if the service reads that property on each call.
 */
package io.pelbenor.restClient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.TestService;

import java.net.http.HttpResponse;

import org.deeplearning4j.nn.conf.NeuralNetConfiguration;
import org.deeplearning4j.nn.conf.layers.OutputLayer;
import org.junit.jupiter.api.Test;

/**
 * J12: a packaged model run on Databricks (the stand-in) with a stored data set; unknown ids 404,
 * a refused Databricks token 502.
 */
public class RemoteModelTest {
    private static final String PRINCIPAL = "remote-model-test";

    /**
     * Returns modelId when the answer has one, else dataSetId, so the same helper serves both
     * store endpoints.
     */
    private static long store(String path, String body) {
        HttpResponse<String> response = TestService.call("POST", path, PRINCIPAL, body);
        assertEquals(200, response.statusCode(), response.body());
        JsonObject answer = JsonParser.parseString(response.body()).getAsJsonObject();
        return answer.get(answer.has("modelId") ? "modelId" : "dataSetId").getAsLong();
    }

    private static HttpResponse<String> invoke(long modelId, long dataSetId) {
        return TestService.call("POST", "/remoteModel/invoke", PRINCIPAL,
                "{\"modelId\":" + modelId + ",\"dataSetId\":" + dataSetId + "}");
    }

    @Test
    public void runsTheModelsJobOnTheDataSetAndRejectsUnknownIdsAndARefusedToken() throws Exception {
        // A single output layer with 2 inputs and 2 outputs, otherwise default settings.
        String model = new NeuralNetConfiguration.Builder().list()
                .layer(new OutputLayer.Builder().nIn(2).nOut(2).build()).build().toJson();
        long modelId = store("/aimodel/package", "{\"name\":\"delays\",\"model\":" + model + "}");
        // Three rows with labels 0, 1 and 1.
        long dataSetId = store("/dataset/training", "{\"format\":\"csv\",\"numberOfLabels\":2,\"data\":\"1,2,0\\n5,6,1\\n9,1,1\"}");

        HttpResponse<String> response = invoke(modelId, dataSetId);
        assertEquals(200, response.statusCode(), response.body());
        JsonObject output = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("output");
        // The job reports the 3 rows it was given.
        assertEquals(3, output.get("rows").getAsInt());
        // Counting the labels gives class 0 once and class 1 twice. The comparison is on the raw
        // JSON text, so key order and spacing must match.
        assertEquals("{\"0\":1,\"1\":2}", output.get("classCounts").toString());

        // Ids 1000 above the stored ones are expected not to exist.
        assertEquals(404, invoke(modelId + 1000, dataSetId).statusCode());
        assertEquals(404, invoke(modelId, dataSetId + 1000).statusCode());

        // The current value is saved so that finally can put it back for later calls.
        String token = System.getProperty("databricks.token");
        System.setProperty("databricks.token", "wrong");
        try {
            HttpResponse<String> refused = invoke(modelId, dataSetId);
            assertEquals(502, refused.statusCode());
            // The 502 body must carry the remote service's 403 refusal.
            assertTrue(refused.body().contains("403"), refused.body());
        } finally {
            System.setProperty("databricks.token", token);
        }
    }
}
