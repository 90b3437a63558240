package io.pelbenor.dataScience.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader;
import io.pelbenor.infrastructure.MongoDBJsonStore;

import javax.enterprise.context.ApplicationScoped;

/**
 * Keeps data sets ({"format":"csv","numberOfLabels":n,"data":"rows, last column the class"}) in
 * the store. Training and evaluation data sets share one collection and one id sequence; each is
 * stored with its "type". A data set whose CSV the loader cannot read is refused with an
 * IllegalArgumentException.
 */
@ApplicationScoped
public class ModelDataSetService {
    public static final String COLLECTION = "dataSets";

    private MongoDBJsonStore mongoDBJsonStore;

    public long storeTrainingDataSet(JsonObject dataSetJson) {
        return store(dataSetJson, "training");
    }

    public long storeEvalDataSet(JsonObject dataSetJson) {
        return store(dataSetJson, "evaluation");
    }

    /**
     * The data set stored under the id, or null when there is none.
     */
    public JsonObject readDataSet(long id) {
        JsonElement dataSet = mongoDBJsonStore.readData(COLLECTION, id);
        return dataSet == null ? null : dataSet.getAsJsonObject();
    }

    /**
     * Stores a copy of the data set with its type.
     *
     * @throws IllegalArgumentException when its CSV does not fit AIPlatformDataSetLoader.parse
     */
    private long store(JsonObject dataSetJson, String type) {
        AIPlatformDataSetLoader.parse(dataSetJson);
        JsonObject dataSet = dataSetJson.deepCopy();
        dataSet.addProperty("type", type);
        return mongoDBJsonStore.storeData(COLLECTION, dataSet);
    }
}
