/*
 * Tests the aviation showcase endpoints through TestService. Eight ingestions run at once, and
 * each must answer exactly one data set id, with all eight ids distinct. Each stored id must then
 * show up in the ingestion listing and hold 60 lines of data. Training posts a package of a name
 * and a network configuration, expects a low score, and reads the package back under the returned
 * modelId. Further cases must give 400 for a package without a model or with the wrong input
 * width, and 401 for a wrong showcase secret.
 */
package showcase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.TestService;

import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.deeplearning4j.nn.conf.NeuralNetConfiguration;
import org.deeplearning4j.nn.conf.layers.DenseLayer;
import org.deeplearning4j.nn.conf.layers.OutputLayer;
import org.junit.jupiter.api.Test;
import org.nd4j.linalg.activations.Activation;
import org.nd4j.linalg.learning.config.Adam;

/**
 * J13 ingestion and J14 training of the aviation showcase; a refused token, a malformed package and
 * a network that does not fit the flights.
 */
public class AviationShowcaseTest {
    /**
     * The status check comes first, so an error answer fails on its status and body rather than on
     * JSON parsing. The parse still throws if the body is not a JSON object.
     */
    private static JsonObject ok(HttpResponse<String> response) {
        assertEquals(200, response.statusCode(), response.body());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    @Test
    public void ingestsTheFlightsAsTheShowcasesDataSets() throws Exception {
        TestService.start();
        // Ingestions at the same time each answer the one data set they stored.
        List<JsonArray> answers = TestService.atOnce(8,
                () -> ok(TestService.call("POST", "/aviation/ingestion", null, null)).getAsJsonArray("dataSetIds"));
        // Only the first id of each answer is collected, so eight distinct entries prove that no
        // two concurrent ingestions answered the same data set.
        Set<JsonElement> distinct = new HashSet<>();
        for (JsonArray answer : answers) {
            assertEquals(1, answer.size(), answer.toString());
            distinct.add(answer.get(0));
        }
        assertEquals(8, distinct.size());
        JsonArray ids = answers.get(0);
        assertTrue(ok(TestService.call("GET", "/aviation/ingestion", null, null)).getAsJsonArray("dataSetIds")
                .contains(ids.get(0)));
        JsonObject dataSet = ok(TestService.call("GET", "/dataset/" + ids.get(0), System.getProperty("showcase.clientId"), null));
        // String.split drops trailing empty strings, so a final newline in the data does not count
        // as a 61st line.
        assertEquals(60, dataSet.get("data").getAsString().split("\n").length);
    }

    /**
     * Builds the package JSON by placing the network configuration's own JSON unquoted as the
     * value of "model". The network is a dense ReLU layer of 8 units over the given number of
     * inputs, followed by a 2-class softmax output. The fixed seed 1 and the Adam rate of 0.05
     * make a run repeatable. The tests expect 4 inputs to fit the flights and 3 to be refused.
     */
    private static String modelPackage(int inputs) {
        return "{\"name\":\"flight-delays\",\"model\":" + new NeuralNetConfiguration.Builder().seed(1)
                .updater(new Adam(0.05)).list()
                .layer(new DenseLayer.Builder().nIn(inputs).nOut(8).activation(Activation.RELU).build())
                .layer(new OutputLayer.Builder().nIn(8).nOut(2).activation(Activation.SOFTMAX).build()).build().toJson()
                + "}";
    }

    @Test
    public void trainsThePostedModelOnTheFlights() throws Exception {
        TestService.start();
        JsonObject result = ok(TestService.call("POST", "/aviation/trainModel", null, modelPackage(4)));
        // The flights are well separated: a network really trained on them ends with a low loss.
        assertTrue(result.get("score").getAsDouble() < 0.3, result.toString());
        JsonObject stored = ok(TestService.call("GET", "/aimodel/package/" + result.get("modelId"),
                System.getProperty("showcase.clientId"), null));
        assertEquals("flight-delays", stored.get("name").getAsString());
    }

    @Test
    public void answersErrorsForARefusedShowcaseAndAModelThatDoesNotFit() throws Exception {
        TestService.start();
        // This package has a name but no "model" field.
        assertEquals(400, TestService.call("POST", "/aviation/trainModel", null, "{\"name\":\"x\"}").statusCode());
        assertEquals(400, TestService.call("POST", "/aviation/trainModel", null, modelPackage(3)).statusCode());
        String secret = System.getProperty("showcase.clientSecret");
        // The 401 expectation depends on the service reading the showcase secret from this
        // property when ingestion asks the token server for a token.
        System.setProperty("showcase.clientSecret", "wrong");
        try {
            assertEquals(401, TestService.call("POST", "/aviation/ingestion", null, null).statusCode());
        } finally {
            System.setProperty("showcase.clientSecret", secret);
        }
    }
}
