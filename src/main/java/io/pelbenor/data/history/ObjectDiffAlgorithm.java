package io.pelbenor.data.history;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import javax.enterprise.context.ApplicationScoped;

/**
 * Diffs and merges JSON objects in the style of a JSON merge patch (RFC 7386): the diff holds the
 * changed and new keys, nested objects diffed recursively, and removed keys as JSON null, so
 * merge(diff(m, o), o) equals m. As in a merge patch, a key whose value is JSON null cannot be
 * told from a removed key.
 */
@ApplicationScoped
public class ObjectDiffAlgorithm {

    /**
     * Applies the patch to a copy of the original; the original is left unchanged.
     */
    public JsonObject merge(JsonObject patch, JsonObject original) {
        JsonObject merged = original.deepCopy();
        for (Map.Entry<String, JsonElement> entry : patch.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            JsonElement old = merged.get(key);
            if (value.isJsonNull()) {
                merged.remove(key);
            } else if (value.isJsonObject() && old != null && old.isJsonObject()) {
                merged.add(key, merge(value.getAsJsonObject(), old.getAsJsonObject()));
            } else {
                merged.add(key, value.deepCopy());
            }
        }
        return merged;
    }

    /**
     * The patch that turns originalObject into modifiedObject; empty when they are equal.
     */
    public JsonObject diff(JsonObject modifiedObject, JsonObject originalObject) {
        JsonObject patch = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : modifiedObject.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            JsonElement old = originalObject.get(key);
            if (value.isJsonObject() && old != null && old.isJsonObject()) {
                JsonObject nested = diff(value.getAsJsonObject(), old.getAsJsonObject());
                if (nested.size() > 0) {
                    patch.add(key, nested);
                }
            } else if (old == null || !value.toString().equals(old.toString())) {
                patch.add(key, value.deepCopy());
            }
        }
        for (String key : originalObject.keySet()) {
            if (!modifiedObject.has(key)) {
                patch.add(key, JsonNull.INSTANCE);
            }
        }
        return patch;
    }
}
