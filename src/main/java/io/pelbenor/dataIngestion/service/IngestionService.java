package io.pelbenor.dataIngestion.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.pelbenor.infrastructure.MongoDBJsonStore;

import javax.enterprise.context.ApplicationScoped;

/**
 * The data lake: JSON kept in the store's "dataLake" collection. The JSON is kept as its text,
 * because the MongoDB driver refuses field names holding a dot, such as the mapper's dotted keys.
 */
@ApplicationScoped
public class IngestionService {
    private MongoDBJsonStore mongoDBJsonStore;

    /**
     * Stores the JSON text under a new id and answers {"dataLakeId": id, "data": the JSON}.
     */
    public JsonObject ingestDevModelData(String data) {
        long dataLakeId = mongoDBJsonStore.storeData("dataLake", new JsonPrimitive(data));
        return dataLakeEntry(dataLakeId, data);
    }

    /**
     * {"dataLakeId": id, "data": the JSON stored under the id}, or null when there is none.
     */
    public JsonObject readDataLakeData(long dataLakeId) {
        JsonElement stored = mongoDBJsonStore.readData("dataLake", dataLakeId);
        if (stored == null) {
            return null;
        }
        return dataLakeEntry(dataLakeId, stored.getAsString());
    }

    private JsonObject dataLakeEntry(long dataLakeId, String data) {
        JsonObject entry = new JsonObject();
        entry.addProperty("dataLakeId", dataLakeId);
        entry.add("data", JsonParser.parseString(data));
        return entry;
    }
}
