/*
 * Drives the service over HTTP as one principal: it stores a CSV training data set, packages a
 * two-layer network, trains the model and evaluates it, then reads the model traffic dashboard.
 * Each step reads the id it needs from the previous answer, so the calls must run in this order.
 * The dashboard answers with a JSON object keyed by model id, whose array holds the recorded
 * requests in call order. The test therefore expects the train request and then the eval request,
 * and it expects a second principal to get an empty object.
 */
package io.pelbenor.dashboard;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.TestService;

import org.deeplearning4j.nn.conf.NeuralNetConfiguration;
import org.deeplearning4j.nn.conf.layers.DenseLayer;
import org.deeplearning4j.nn.conf.layers.OutputLayer;
import org.junit.jupiter.api.Test;
import org.nd4j.linalg.activations.Activation;
import org.nd4j.linalg.learning.config.Adam;
import org.nd4j.linalg.lossfunctions.LossFunctions;

/**
 * The model traffic dashboard (J6): a model trained and evaluated as one principal shows both
 * calls under its id, and another principal sees none of it.
 */
public class DashboardTest {

    @Test
    public void showsTheTrainingAndEvaluationOfThePrincipalsModels() {
        String alice = "traffic-alice";
        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            // Labels cycle through 0, 1, 2. For example, i = 4 gives label 1 and the row
            // "1.0,1,1,0.2,1": four features, then the label, which matches nIn(4) and
            // numberOfLabels 3.
            int label = i % 3;
            csv.append(label + 0.1 * (i % 4)).append(',').append(label).append(',')
                    .append(2 - label).append(',').append(0.05 * i).append(',').append(label).append('\n');
        }
        JsonObject dataSet = new JsonObject();
        dataSet.addProperty("format", "csv");
        dataSet.addProperty("numberOfLabels", 3);
        dataSet.addProperty("data", csv.toString());
        // The id is later concatenated unquoted into JSON text, so it has to be numeric for the
        // train and eval bodies to parse.
        String dataSetId = post("/dataset/training", alice, dataSet).get("dataSetId").getAsString();
        JsonObject modelPackage = new JsonObject();
        modelPackage.addProperty("name", "traffic");
        // DL4J's toJson output is parsed and added as a nested JSON object rather than as a
        // string.
        modelPackage.add("model", JsonParser.parseString(new NeuralNetConfiguration.Builder().seed(1)
                .updater(new Adam(0.05)).list()
                .layer(new DenseLayer.Builder().nIn(4).nOut(6).activation(Activation.RELU).build())
                .layer(new OutputLayer.Builder(LossFunctions.LossFunction.MCXENT).nIn(6).nOut(3)
                        .activation(Activation.SOFTMAX).build())
                .build().toJson()));
        String modelId = post("/aimodel/package", alice, modelPackage).get("modelId").getAsString();
        // This exact JsonObject is later compared with the request the dashboard recorded, so it
        // is built once and the same object is posted.
        JsonObject train = JsonParser.parseString("{\"modelId\":" + modelId + ",\"dataSetIds\":[" + dataSetId + "],\"epochs\":2}")
                .getAsJsonObject();
        post("/trainModel", alice, train);
        JsonObject eval = JsonParser.parseString("{\"modelId\":" + modelId + ",\"dataSetId\":" + dataSetId + "}").getAsJsonObject();
        post("/liveModel/eval", alice, eval);

        // The traffic object's keys are model ids as strings, so the id read from the package
        // answer selects this model's array.
        JsonArray traffic = JsonParser.parseString(TestService.call("GET", "/dashboard/modelTraffic", alice, null).body())
                .getAsJsonObject().getAsJsonArray(modelId);
        assertEquals(2, traffic.size());
        // JsonElement equality compares trees, so key order does not matter, but every value must
        // match the posted body.
        assertEquals(train, traffic.get(0).getAsJsonObject().get("request"));
        assertEquals(eval, traffic.get(1).getAsJsonObject().get("request"));
        // This is a raw string comparison, so the answer for a principal with no models must be
        // exactly {} with no whitespace.
        assertEquals("{}", TestService.call("GET", "/dashboard/modelTraffic", "traffic-bob", null).body());
    }

    /**
     * Asserts status 200 with the body as the failure message, so a failing step shows the
     * server's error text. A body that is not a JSON object would throw here.
     */
    private static JsonObject post(String path, String principal, JsonObject body) {
        var response = TestService.call("POST", path, principal, body.toString());
        assertEquals(200, response.statusCode(), response.body());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }
}
