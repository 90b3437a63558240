package io.pelbenor.infrastructure;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.FindOneAndUpdateOptions;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.ReturnDocument;
import com.mongodb.client.model.Updates;

import io.pelbenor.configuration.AIPlatformConfig;
import io.pelbenor.preprocess.SecurityToken;
import io.pelbenor.preprocess.SecurityTokenContainer;

import javax.inject.Singleton;

import org.bson.Document;

/**
 * Keeps JSON in MongoDB, in the database of the current request's principal ("aiplatform" when
 * there is none). Each stored value is a document {_id: id, data: value}.
 */
@Singleton
public class MongoDBJsonStore {
    private AIPlatformConfig aiPlatformConfig;

    private SecurityTokenContainer securityTokenContainer;

    private MongoClient mongoClient;

    public void start() {
        mongoClient = MongoClients.create("mongodb://" + aiPlatformConfig.getMongoDBHost() + ":"
                + aiPlatformConfig.getMongoDBPort());
    }

    public void stop() {
        mongoClient.close();
    }

    public MongoDatabase getDatabase() {
        SecurityToken securityToken = securityTokenContainer.getSecurityToken();
        String principal = securityToken == null ? null : securityToken.getPrincipal();
        // MongoDB refuses database names that are empty or hold / \ . " space or NUL; '%' is
        // escaped too, so that two principals never share a database.
        return mongoClient.getDatabase(principal == null || principal.isEmpty() ? "aiplatform"
                : principal.replace("%", "%25").replace(".", "%2E").replace(" ", "%20").replace("/", "%2F")
                        .replace("\\", "%5C").replace("\"", "%22").replace("\0", "%00"));
    }

    /**
     * The next id of the collection: 1, 2, 3, and so on.
     */
    public synchronized long nextId(String collection) {
        Document counter = getDatabase().getCollection("counters").findOneAndUpdate(
                Filters.eq("_id", collection), Updates.inc("value", 1L),
                new FindOneAndUpdateOptions().upsert(true).returnDocument(ReturnDocument.AFTER));
        return ((Number) counter.get("value")).longValue();
    }

    /**
     * Stores the value under a new id and returns that id.
     */
    public long storeData(String collection, JsonElement data) {
        long id = nextId(collection);
        storeData(collection, id, data);
        return id;
    }

    /**
     * Stores the value under the given id, in place of any value there.
     */
    public void storeData(String collection, Object id, JsonElement data) {
        Document document = Document.parse("{\"data\":" + data + "}").append("_id", id);
        getDatabase().getCollection(collection).replaceOne(Filters.eq("_id", id), document,
                new ReplaceOptions().upsert(true));
    }

    /**
     * The value stored under the id, or null when there is none.
     */
    public JsonElement readData(String collection, Object id) {
        Document document = getDatabase().getCollection(collection).find(Filters.eq("_id", id)).first();
        if (document == null) {
            return null;
        }
        return JsonParser.parseString(document.toJson()).getAsJsonObject().get("data");
    }
}
