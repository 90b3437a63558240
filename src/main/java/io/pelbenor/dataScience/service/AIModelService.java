package io.pelbenor.dataScience.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory;
import io.pelbenor.infrastructure.MongoDBJsonStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.NoSuchElementException;

import javax.inject.Singleton;

import org.deeplearning4j.nn.conf.MultiLayerConfiguration;
import org.deeplearning4j.nn.multilayer.MultiLayerNetwork;
import org.deeplearning4j.util.ModelSerializer;
import org.nd4j.evaluation.EvaluationAveraging;
import org.nd4j.evaluation.classification.Evaluation;

/**
 * Trains packaged models on stored data sets and evaluates trained ones. A trained network is kept
 * in the store under its model id as {"modelId", "score", "network": base64 of the
 * ModelSerializer bytes}.
 */
@Singleton
public class AIModelService {
    public static final String COLLECTION = "trainedModels";

    private AIPlatformDataSetIteratorFactory aiPlatformDataSetIteratorFactory;

    private ModelDataSetService modelDataSetService;

    private MongoDBJsonStore mongoDBJsonStore;

    private PackagingService packagingService;

    /**
     * Builds the network from the package's configuration, fits it for the given epochs on the
     * data sets (one minibatch each), keeps it and answers {"modelId", "dataSetIds", "epochs",
     * "score"} with the final score.
     *
     * @throws NoSuchElementException when the package or a data set does not exist
     */
    public JsonObject trainModel(long modelId, long[] dataSetIds, int epochs) {
        String model = packagingService.getModel(modelId);
        if (model == null) {
            throw new NoSuchElementException("Model " + modelId + " not found");
        }
        JsonArray ids = new JsonArray();
        for (long dataSetId : dataSetIds) {
            requireDataSet(dataSetId);
            ids.add(dataSetId);
        }
        MultiLayerNetwork network = new MultiLayerNetwork(MultiLayerConfiguration.fromJson(model));
        network.init();
        network.fit(aiPlatformDataSetIteratorFactory.getInstance(dataSetIds), epochs);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ModelSerializer.writeModel(network, bytes, false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject trained = new JsonObject();
        trained.addProperty("modelId", modelId);
        trained.addProperty("score", network.score());
        trained.addProperty("network", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        mongoDBJsonStore.storeData(COLLECTION, modelId, trained);

        JsonObject result = new JsonObject();
        result.addProperty("modelId", modelId);
        result.add("dataSetIds", ids);
        result.addProperty("epochs", epochs);
        result.addProperty("score", network.score());
        return result;
    }

    /**
     * Evaluates the trained network on the data set and answers {"modelId", "dataSetId",
     * "accuracy", "precision", "recall", "f1"} (precision, recall and F1 macro-averaged).
     *
     * @throws NoSuchElementException when the model or the data set does not exist
     * @throws IllegalStateException when the model is packaged but not trained yet
     */
    public JsonObject evaluateModel(long modelId, long dataSetId) {
        JsonElement trained = mongoDBJsonStore.readData(COLLECTION, modelId);
        if (trained == null) {
            if (packagingService.getModelPackage(modelId) == null) {
                throw new NoSuchElementException("Model " + modelId + " not found");
            }
            throw new IllegalStateException("Model " + modelId + " is not trained yet");
        }
        requireDataSet(dataSetId);
        byte[] bytes = Base64.getDecoder().decode(trained.getAsJsonObject().get("network").getAsString());
        MultiLayerNetwork network;
        try {
            network = ModelSerializer.restoreMultiLayerNetwork(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Evaluation evaluation = network.evaluate(aiPlatformDataSetIteratorFactory.getInstance(new long[] {dataSetId}));

        JsonObject result = new JsonObject();
        result.addProperty("modelId", modelId);
        result.addProperty("dataSetId", dataSetId);
        result.addProperty("accuracy", evaluation.accuracy());
        result.addProperty("precision", evaluation.precision(EvaluationAveraging.Macro));
        result.addProperty("recall", evaluation.recall(EvaluationAveraging.Macro));
        result.addProperty("f1", evaluation.f1(EvaluationAveraging.Macro));
        return result;
    }

    private void requireDataSet(long dataSetId) {
        if (modelDataSetService.readDataSet(dataSetId) == null) {
            throw new NoSuchElementException("Data set " + dataSetId + " not found");
        }
    }
}
