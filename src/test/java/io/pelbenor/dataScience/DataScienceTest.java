/*
 * Covers the data science endpoints over HTTP under a principal header: storing and reading data
 * sets, packaging a network configuration, training, and live evaluation. The costly training runs
 * once, lazily, in the synchronized train(), and its results sit in static fields shared by the
 * tests that need a trained model. dataSet builds three well separated classes with an optional
 * label shift, so a trained model scores high on unshifted rows and low on shifted ones. Other
 * tests check that a second principal gets 404 for these ids, and check the 400 and 404 answers
 * for bad requests.
 */
package io.pelbenor.dataScience;

import static io.pelbenor.TestService.atOnce;
import static io.pelbenor.TestService.call;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.deeplearning4j.nn.conf.NeuralNetConfiguration;
import org.deeplearning4j.nn.conf.layers.DenseLayer;
import org.deeplearning4j.nn.conf.layers.OutputLayer;
import org.junit.jupiter.api.Test;
import org.nd4j.linalg.activations.Activation;
import org.nd4j.linalg.learning.config.Adam;
import org.nd4j.linalg.lossfunctions.LossFunctions;

/**
 * Data sets (J8), model packages (J9), training (J10) and live evaluation (J11) through the
 * service, each principal seeing only its own data (J4), and their error paths.
 */
public class DataScienceTest {
    private static final String ALICE = "ds-alice";

    /** A 4-in, 3-out network configuration. */
    private static final String MODEL = new NeuralNetConfiguration.Builder().seed(42).updater(new Adam(0.05)).list()
            .layer(new DenseLayer.Builder().nIn(4).nOut(8).activation(Activation.RELU).build())
            .layer(new OutputLayer.Builder(LossFunctions.LossFunction.MCXENT).nIn(8).nOut(3)
                    .activation(Activation.SOFTMAX).build())
            .build().toJson();

    /**
     * Null until train() first succeeds; it doubles as the flag that makes training run only once.
     */
    private static JsonObject training;

    /**
     * Set by train(); it stays 0 until then, so it must be read only after train() has run.
     */
    private static long evalDataSet;

    private static long shiftedEvalDataSet;

    /**
     * Well separated three-class rows, 4 features; the class of row i is (i % 3 + shift) % 3.
     */
    private static String dataSet(int rows, int shift) {
        StringBuilder csv = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // j = (i * 7 % 10) / 10.0 stays below 1, so the first feature, c * 2 + j, falls in
            // disjoint ranges per class: [0,1), [2,3) and [4,5).
            int c = i % 3;
            double j = i * 7 % 10 / 10.0;
            // Worked example: i = 3 gives c = 0 and j = 0.1, so the features are 0.1, 0.05, 1.1
            // and 0.1, followed by the label (0 + shift) % 3.
            csv.append(c * 2 + j).append(',').append(c + j / 2).append(',').append(1 - c + j).append(',').append(j)
                    .append(',').append((c + shift) % 3).append('\n');
        }
        JsonObject dataSet = new JsonObject();
        dataSet.addProperty("format", "csv");
        dataSet.addProperty("numberOfLabels", 3);
        dataSet.addProperty("data", csv.toString());
        return dataSet.toString();
    }

    private static JsonObject ok(HttpResponse<String> response) {
        assertEquals(200, response.statusCode(), response.body());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /**
     * Returns modelId when the answer has one, else dataSetId, so the same helper serves both the
     * package and the data set endpoints.
     */
    private static long post(String path, String principal, String body) {
        JsonObject answer = ok(call("POST", path, principal, body));
        return answer.get(answer.has("modelId") ? "modelId" : "dataSetId").getAsLong();
    }

    /**
     * Trains, once, a packaged model as alice on two training data sets, and stores the evaluation
     * data sets: one labelled like the training data, one with every label shifted. DL4J loads the
     * training data sets on its prefetch thread, so this also shows the caller's token reaching it
     * (J4).
     */
    private static synchronized JsonObject train() {
        // The method is synchronized, so two tests reaching this point at once still train only
        // one model.
        if (training == null) {
            long modelId = post("/aimodel/package", ALICE, "{\"name\":\"three\",\"model\":" + MODEL + "}");
            // Two training sets of 45 and 30 rows, both unshifted.
            long first = post("/dataset/training", ALICE, dataSet(45, 0));
            long second = post("/dataset/training", ALICE, dataSet(30, 0));
            String request = "{\"modelId\":" + modelId + ",\"dataSetIds\":[" + first + "," + second + "],\"epochs\":25}";
            // A load failing on DL4J's prefetch thread leaves the training waiting forever.
            training = assertTimeoutPreemptively(Duration.ofMinutes(1), () -> ok(call("POST", "/trainModel", ALICE, request)));
            // The evaluation sets are stored after training, so their ids are set by the time
            // train() returns.
            evalDataSet = post("/dataset/evaluation", ALICE, dataSet(30, 0));
            shiftedEvalDataSet = post("/dataset/evaluation", ALICE, dataSet(30, 1));
        }
        return training;
    }

    /**
     * Java evaluates the dataSetId argument before this body calls train(). Callers passing
     * evalDataSet or shiftedEvalDataSet must therefore call train() first.
     */
    private static String eval(long dataSetId) {
        return "{\"modelId\":" + train().get("modelId") + ",\"dataSetId\":" + dataSetId + "}";
    }

    @Test
    public void storesAndReadsDataSets() {
        String body = dataSet(6, 0);
        long id = post("/dataset/training", ALICE, body);
        JsonObject stored = ok(call("GET", "/dataset/" + id, ALICE, null));
        assertEquals(JsonParser.parseString(body).getAsJsonObject().get("data"), stored.get("data"));
        // The type comes from the endpoint the data set was posted to.
        assertEquals("training", stored.get("type").getAsString());
        assertEquals("evaluation", ok(call("GET", "/dataset/" + post("/dataset/evaluation", ALICE, body), ALICE, null))
                .get("type").getAsString());
    }

    @Test
    public void givesDataSetsStoredAtTheSameTimeByANewPrincipalDistinctIds() throws Exception {
        // A principal unique to this run, so it starts with no stored data sets.
        String principal = "ds-new-" + System.nanoTime();
        // Eight stores at once; duplicate ids would collapse in the set and leave fewer than 8.
        Set<Long> distinct = new HashSet<>(atOnce(8, () -> post("/dataset/training", principal, dataSet(6, 0))));
        assertEquals(8, distinct.size(), distinct.toString());
    }

    @Test
    public void packagesAModel() {
        long id = post("/aimodel/package", ALICE, "{\"name\":\"pkg\",\"model\":" + MODEL + "}");
        JsonObject modelPackage = ok(call("GET", "/aimodel/package/" + id, ALICE, null));
        assertEquals("pkg", modelPackage.get("name").getAsString());
        // The model is stored as a JSON tree equal to the posted configuration.
        assertEquals(JsonParser.parseString(MODEL), modelPackage.get("model"));
    }

    @Test
    public void trainsAPackagedModel() {
        // The training answer carries the score, which must lie in [0, 1).
        double score = train().get("score").getAsDouble();
        assertTrue(score >= 0 && score < 1, training.toString());
        assertEquals(2, training.getAsJsonArray("dataSetIds").size());
    }

    @Test
    public void evaluatesTheTrainedModelOnTheDataItIsGiven() {
        // Called first so that evalDataSet and shiftedEvalDataSet are set before eval(...) reads
        // them.
        train();
        JsonObject right = ok(call("POST", "/liveModel/eval", ALICE, eval(evalDataSet)));
        JsonObject wrong = ok(call("POST", "/liveModel/eval", ALICE, eval(shiftedEvalDataSet)));
        for (String figure : new String[] {"accuracy", "precision", "recall", "f1"}) {
            // At least 0.8 on correctly labelled rows and at most 0.2 on shifted ones, for each of
            // the four figures.
            assertTrue(right.get(figure).getAsDouble() >= 0.8, right.toString());
            assertTrue(wrong.get(figure).getAsDouble() <= 0.2, wrong.toString());
        }
    }

    @Test
    public void averagesTheFiguresOverBothClassesOfATwoClassModel() {
        // This relies on DL4J's JSON spacing. Only the output layer has nout 3 (the dense layer
        // has 8), so only that layer changes to 2 outputs.
        String twoClasses = MODEL.replace("\"nout\" : 3", "\"nout\" : 2");
        long modelId = post("/aimodel/package", ALICE, "{\"name\":\"two\",\"model\":" + twoClasses + "}");
        // Every training row is class 0.
        long classZero = post("/dataset/training", ALICE, "{\"numberOfLabels\":2,\"data\":\"1,2,3,4,0\\n2,3,4,5,0\\n3,4,5,6,0\"}");
        ok(call("POST", "/trainModel", ALICE, "{\"modelId\":" + modelId + ",\"dataSetIds\":[" + classZero + "],\"epochs\":25}"));
        // Three class-0 rows and one class-1 row.
        long mixed = post("/dataset/evaluation", ALICE, "{\"numberOfLabels\":2,\"data\":\"1,2,3,4,0\\n2,3,4,5,0\\n3,4,5,6,0\\n1,1,1,1,1\"}");
        JsonObject figures = ok(call("POST", "/liveModel/eval", ALICE, "{\"modelId\":" + modelId + ",\"dataSetId\":" + mixed + "}"));
        // If the model answers class 0 for all four rows, accuracy is 3/4 = 0.75. Recall averaged
        // over both classes is (1 + 0) / 2 = 0.5.
        assertEquals(0.75, figures.get("accuracy").getAsDouble(), 1e-6, figures.toString());
        assertEquals(0.5, figures.get("recall").getAsDouble(), 1e-6, figures.toString());
    }

    @Test
    public void keepsEachPrincipalsDataApart() {
        String modelId = train().get("modelId").getAsString();
        // Ids belonging to the first principal are answered 404 to a second principal.
        assertEquals(404, call("GET", "/dataset/" + evalDataSet, "ds-bob", null).statusCode());
        assertEquals(404, call("GET", "/aimodel/package/" + modelId, "ds-bob", null).statusCode());
        assertEquals(404, call("POST", "/liveModel/eval", "ds-bob", eval(evalDataSet)).statusCode());
        // A principal containing a dot must still be able to store and read its data.
        long dotted = post("/dataset/training", "ds.carol", dataSet(6, 0));
        assertEquals(200, call("GET", "/dataset/" + dotted, "ds.carol", null).statusCode());
    }

    @Test
    public void answersMalformedRequestsAndUnknownIds() {
        assertEquals(400, call("POST", "/dataset/training", ALICE, "").statusCode());
        // The data field is null.
        assertEquals(400, call("POST", "/dataset/training", ALICE, "{\"numberOfLabels\":2,\"data\":null}").statusCode());
        // Label 2 is out of range when numberOfLabels is 2, which allows labels 0 and 1.
        assertEquals(400, call("POST", "/dataset/evaluation", ALICE, "{\"numberOfLabels\":2,\"data\":\"1,2,2\"}").statusCode());
        assertEquals(404, call("GET", "/dataset/999999", ALICE, null).statusCode());
        // The model is a string, not a network configuration.
        assertEquals(400, call("POST", "/aimodel/package", ALICE, "{\"name\":\"x\",\"model\":\"nope\"}").statusCode());
        assertEquals(404, call("GET", "/aimodel/package/999999", ALICE, null).statusCode());

        long untrained = post("/aimodel/package", ALICE, "{\"name\":\"new\",\"model\":" + MODEL + "}");
        // Three features, while the model expects 4 inputs.
        long threeFeatures = post("/dataset/training", ALICE, "{\"numberOfLabels\":3,\"data\":\"1,2,3,0\\n3,2,1,2\"}");
        // No dataSetIds.
        assertEquals(400, call("POST", "/trainModel", ALICE, "{\"modelId\":" + untrained + "}").statusCode());
        assertEquals(404, call("POST", "/trainModel", ALICE, "{\"modelId\":999999,\"dataSetIds\":[" + threeFeatures + "]}").statusCode());
        assertEquals(404, call("POST", "/trainModel", ALICE, "{\"modelId\":" + untrained + ",\"dataSetIds\":[999999]}").statusCode());
        // The ids exist but the shapes clash, so training fails and the answer is 400 with
        // "Training failed" in the body.
        HttpResponse<String> mismatch = call("POST", "/trainModel", ALICE,
                "{\"modelId\":" + untrained + ",\"dataSetIds\":[" + threeFeatures + "],\"epochs\":1}");
        assertEquals(400, mismatch.statusCode());
        assertTrue(mismatch.body().contains("Training failed"), mismatch.body());
        // A model that was packaged but never trained is refused with 400 rather than evaluated.
        HttpResponse<String> notTrained = call("POST", "/liveModel/eval", ALICE, "{\"modelId\":" + untrained + ",\"dataSetId\":" + threeFeatures + "}");
        assertEquals(400, notTrained.statusCode());
        assertTrue(notTrained.body().contains("not trained"), notTrained.body());
        // No dataSetId.
        assertEquals(400, call("POST", "/liveModel/eval", ALICE, "{\"modelId\":" + untrained + "}").statusCode());
    }
}
