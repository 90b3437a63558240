package io.pelbenor.dataIngestion.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.pelbenor.dataIngestion.service.IngestionService;
import io.pelbenor.dataIngestion.service.MapperService;
import io.pelbenor.infrastructure.JsonBodies;

import java.util.function.Supplier;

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
        return ingest(() -> mapperService.map(JsonParser.parseString(body).getAsJsonArray()),
                "expected a JSON array of objects");
    }

    /**
     * The body is {"sourceData": "<xml>"}.
     */
    @POST
    @Path("mapXml")
    @Produces(MediaType.APPLICATION_JSON)
    public Response mapXml(String body) {
        return ingest(() -> mapperService.mapXml(JsonParser.parseString(body).getAsJsonObject()),
                "expected {\"sourceData\": \"<xml>\"}");
    }

    @GET
    @Path("dataLake/{dataLakeId}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response readDataLake(@PathParam("dataLakeId") long dataLakeId) {
        return JsonBodies.okOrNotFound(ingestionService.readDataLakeData(dataLakeId),
                "no data lake entry " + dataLakeId);
    }

    /**
     * Ingests the records that mapping makes of the body; 400 with expected when the body is not
     * of the expected shape, with the message of an IllegalArgumentException the mapping throws.
     */
    private Response ingest(Supplier<JsonArray> mapping, String expected) {
        JsonArray mapped;
        try {
            mapped = mapping.get();
        } catch (JsonParseException | IllegalStateException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, expected);
        } catch (IllegalArgumentException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, e.getMessage());
        }
        return JsonBodies.ok(ingestionService.ingestDevModelData(mapped.toString()));
    }
}
