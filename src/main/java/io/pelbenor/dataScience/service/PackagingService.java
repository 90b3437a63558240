package io.pelbenor.dataScience.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.infrastructure.MongoDBJsonStore;

import javax.enterprise.context.ApplicationScoped;

/**
 * Keeps model packages ({"name":..., "model": <DL4J MultiLayerConfiguration JSON>}) in the store.
 */
@ApplicationScoped
public class PackagingService {
    public static final String COLLECTION = "modelPackages";

    private MongoDBJsonStore mongoDBJsonStore;

    /**
     * Stores the package given as JSON text and answers {"modelId": id}.
     */
    public JsonObject performPackaging(String modelJson) {
        long modelId = mongoDBJsonStore.storeData(COLLECTION, JsonParser.parseString(modelJson));
        JsonObject answer = new JsonObject();
        answer.addProperty("modelId", modelId);
        return answer;
    }

    /**
     * The package's model configuration as JSON text (the "model" may be given as an object or as
     * a string holding it), or null when there is no such package.
     */
    public String getModel(long id) {
        JsonObject modelPackage = getModelPackage(id);
        if (modelPackage == null) {
            return null;
        }
        JsonElement model = modelPackage.get("model");
        return model.isJsonPrimitive() ? model.getAsString() : model.toString();
    }

    /**
     * The package stored under the id, or null when there is none.
     */
    public JsonObject getModelPackage(long id) {
        JsonElement modelPackage = mongoDBJsonStore.readData(COLLECTION, id);
        return modelPackage == null ? null : modelPackage.getAsJsonObject();
    }
}
