package io.pelbenor.data.history.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.pelbenor.data.history.ObjectDiffAlgorithm;
import io.pelbenor.dataIngestion.service.ChainNotFoundException;
import io.pelbenor.infrastructure.MongoDBJsonStore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BinaryOperator;

import javax.enterprise.context.ApplicationScoped;

/**
 * Diff chains: successive states of JSON objects or arrays, kept in the store as a list of
 * entries {"oid": optional object id, "full": state} for a state with nothing to diff against and
 * {"oid": ..., "diff": patch} for every other one that the patch rebuilds (a JSON null value
 * needs a full state). The patch is taken against the chain's latest state, or against the
 * latest state of the same oid when one is given; an array is diffed element by element. Replay
 * rebuilds every full state with merge, in order.
 */
@ApplicationScoped
public class DataReplayService {
    private static final String CHAINS = "diffChains";

    private MongoDBJsonStore mongoDBJsonStore;

    private ObjectDiffAlgorithm objectDiffAlgorithm;

    /**
     * Starts a chain with the payload as its first state and returns the new chain's id.
     */
    public String generateDiffChain(JsonObject payload) {
        return generate(payload);
    }

    public String generateDiffChain(JsonArray payload) {
        return generate(payload);
    }

    /**
     * Adds the payload as the chain's next state; a chain that does not exist is started under
     * that id.
     */
    public void addToDiffChain(String chainId, JsonObject payload) {
        add(null, chainId, payload);
    }

    public void addToDiffChain(String chainId, JsonArray payload) {
        add(null, chainId, payload);
    }

    /**
     * Adds the payload as the next state of the object oid within the chain.
     */
    public void addToDiffChain(String oid, String chainId, JsonObject payload) {
        add(oid, chainId, payload);
    }

    public void addToDiffChain(String oid, String chainId, JsonArray payload) {
        add(oid, chainId, payload);
    }

    /**
     * The full states of the chain, in the order they were added.
     */
    public List<JsonElement> replayDiffChain(String chainId) throws ChainNotFoundException {
        JsonArray entries = readChain(chainId);
        if (entries == null) {
            throw new ChainNotFoundException("no diff chain " + chainId);
        }
        return replay(entries);
    }

    /**
     * Generated ids come from the store's counter, skipping ids already taken by chains that were
     * started under an id of the caller's choosing.
     */
    private synchronized String generate(JsonElement payload) {
        String chainId;
        do {
            chainId = String.valueOf(mongoDBJsonStore.nextId(CHAINS));
        } while (readChain(chainId) != null);
        add(null, chainId, payload);
        return chainId;
    }

    private synchronized void add(String oid, String chainId, JsonElement payload) {
        JsonArray entries = readChain(chainId);
        if (entries == null) {
            entries = new JsonArray();
        }
        JsonElement base = latest(entries, replay(entries), oid);
        JsonObject entry = new JsonObject();
        if (oid != null) {
            entry.addProperty("oid", oid);
        }
        JsonElement diff = null;
        if (base != null && base.isJsonObject() && payload.isJsonObject()) {
            diff = objectDiffAlgorithm.diff(payload.getAsJsonObject(), base.getAsJsonObject());
        } else if (base != null && base.isJsonArray() && payload.isJsonArray()) {
            diff = elementwise(payload.getAsJsonArray(), base.getAsJsonArray(), objectDiffAlgorithm::diff);
        }
        if (diff != null && rebuild(diff, base).equals(payload)) {
            entry.add("diff", diff);
        } else {
            entry.add("full", payload);
        }
        entries.add(entry);
        // Kept as JSON text, so that keys holding '.' or '$' and every value pass MongoDB unchanged.
        mongoDBJsonStore.storeData(CHAINS, chainId, new JsonPrimitive(entries.toString()));
    }

    private JsonArray readChain(String chainId) {
        JsonElement chain = mongoDBJsonStore.readData(CHAINS, chainId);
        return chain == null ? null : JsonParser.parseString(chain.getAsString()).getAsJsonArray();
    }

    private List<JsonElement> replay(JsonArray entries) {
        List<JsonElement> states = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonElement state = entry.get("full");
            if (state == null) {
                state = rebuild(entry.get("diff"),
                        latest(entries, states, entry.has("oid") ? entry.get("oid").getAsString() : null));
            }
            states.add(state);
        }
        return states;
    }

    /**
     * The state that the patch (of an object or an array) makes of the base.
     */
    private JsonElement rebuild(JsonElement patch, JsonElement base) {
        return patch.isJsonObject()
                ? objectDiffAlgorithm.merge(patch.getAsJsonObject(), base.getAsJsonObject())
                : elementwise(patch.getAsJsonArray(), base.getAsJsonArray(), objectDiffAlgorithm::merge);
    }

    /**
     * The latest of the states (the first states.size() entries' states) that belongs to oid, or
     * the latest of all when oid is null; null when there is none.
     */
    private JsonElement latest(JsonArray entries, List<JsonElement> states, String oid) {
        for (int i = states.size() - 1; i >= 0; i--) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            if (oid == null || entry.has("oid") && oid.equals(entry.get("oid").getAsString())) {
                return states.get(i);
            }
        }
        return null;
    }

    /**
     * Element i is combine (diff or merge) applied to the two objects at i, or the element itself
     * where either is not an object.
     */
    private JsonArray elementwise(JsonArray array, JsonArray original, BinaryOperator<JsonObject> combine) {
        JsonArray combined = new JsonArray();
        for (int i = 0; i < array.size(); i++) {
            JsonElement element = array.get(i);
            if (element.isJsonObject() && i < original.size() && original.get(i).isJsonObject()) {
                combined.add(combine.apply(element.getAsJsonObject(), original.get(i).getAsJsonObject()));
            } else {
                combined.add(element);
            }
        }
        return combined;
    }
}
