package io.pelbenor.dataScience.endpoint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Request bodies and error answers shared by the data science endpoints.
 */
final class JsonBodies {
    private JsonBodies() {
    }

    /**
     * The body as a JSON object, or null when it is empty, malformed or not an object.
     */
    static JsonObject parseObject(String body) {
        try {
            JsonElement json = JsonParser.parseString(body == null ? "" : body);
            return json.isJsonObject() ? json.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    static Response ok(JsonObject answer) {
        return Response.ok(answer.toString(), MediaType.APPLICATION_JSON).build();
    }

    /**
     * An answer with the status and {"error": message}.
     */
    static Response error(Response.Status status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return Response.status(status).entity(error.toString()).type(MediaType.APPLICATION_JSON).build();
    }
}
