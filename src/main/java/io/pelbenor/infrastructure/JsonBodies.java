package io.pelbenor.infrastructure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Request bodies and JSON answers shared by the endpoints.
 */
public final class JsonBodies {
    private JsonBodies() {
    }

    /**
     * The body as a JSON object, or null when it is empty, malformed or not an object.
     */
    public static JsonObject parseObject(String body) {
        JsonElement json = parse(body);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
    }

    /**
     * The body as a JSON object or array, or null when it is empty, malformed or neither.
     */
    public static JsonElement parse(String body) {
        try {
            JsonElement json = JsonParser.parseString(body == null ? "" : body);
            return json.isJsonObject() || json.isJsonArray() ? json : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static Response ok(JsonElement answer) {
        return Response.ok(answer.toString(), MediaType.APPLICATION_JSON).build();
    }

    /**
     * The answer, or 404 with {"error": message} when it is null.
     */
    public static Response okOrNotFound(JsonElement answer, String message) {
        return answer == null ? error(Response.Status.NOT_FOUND, message) : ok(answer);
    }

    /**
     * An answer with the status and {"error": message}.
     */
    public static Response error(Response.Status status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return Response.status(status).entity(error.toString()).type(MediaType.APPLICATION_JSON).build();
    }
}
