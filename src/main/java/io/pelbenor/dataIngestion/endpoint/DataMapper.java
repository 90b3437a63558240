package io.pelbenor.dataIngestion.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.pelbenor.dataIngestion.service.IngestionService;
import io.pelbenor.dataIngestion.service.MapperService;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Maps JSON or XML records (MapperService) and ingests each mapped result into the data lake;
 * answers {"dataLakeId": id, "data": the mapped records}. A malformed or empty body answers 400,
 * an unknown data lake id 404.
 */
@Path("dataMapper")
@Singleton
public class DataMapper {
    private IngestionService ingestionService;

    private MapperService mapperService;

    /**
     * The body is a JSON array of JSON objects.
     */
    @POST
    @Path("map")
    @Produces(MediaType.APPLICATION_JSON)
    public Response map(String body) {
        JsonArray mapped;
        try {
            mapped = mapperService.map(JsonParser.parseString(body).getAsJsonArray());
        } catch (JsonParseException | IllegalStateException e) {
            return error(Response.Status.BAD_REQUEST, "expected a JSON array of objects");
        }
        return Response.ok(ingestionService.ingestDevModelData(mapped.toString()).toString()).build();
    }

    /**
     * The body is {"sourceData": "<xml>"}.
     */
    @POST
    @Path("mapXml")
    @Produces(MediaType.APPLICATION_JSON)
    public Response mapXml(String body) {
        JsonArray mapped;
        try {
            mapped = mapperService.mapXml(JsonParser.parseString(body).getAsJsonObject());
        } catch (JsonParseException | IllegalStateException e) {
            return error(Response.Status.BAD_REQUEST, "expected {\"sourceData\": \"<xml>\"}");
        } catch (IllegalArgumentException e) {
            return error(Response.Status.BAD_REQUEST, e.getMessage());
        }
        return Response.ok(ingestionService.ingestDevModelData(mapped.toString()).toString()).build();
    }

    @GET
    @Path("dataLake/{dataLakeId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response readDataLake(@PathParam("dataLakeId") long dataLakeId) {
        JsonObject data = ingestionService.readDataLakeData(dataLakeId);
        if (data == null) {
            return error(Response.Status.NOT_FOUND, "no data lake entry " + dataLakeId);
        }
        return Response.ok(data.toString()).build();
    }

    private Response error(Response.Status status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return Response.status(status).entity(error.toString()).type(MediaType.APPLICATION_JSON).build();
    }
}
