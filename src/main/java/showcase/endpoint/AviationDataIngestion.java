package showcase.endpoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.pelbenor.infrastructure.JsonBodies;
import io.pelbenor.restClient.NetworkException;

import java.util.List;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import showcase.service.AviationDataIngestionService;
import showcase.service.ShowcaseAuthenticationException;

/**
 * Starts the aviation showcase's data ingestion and lists the data sets it registered.
 */
@Path("aviation")
@Singleton
public class AviationDataIngestion {
    private AviationDataIngestionService aviationDataIngestionService;

    /**
     * Ingests the flight data and answers {"dataSetIds": [...]} with the ids this ingestion
     * stored; 401 when the token server refuses the showcase, 503 when it cannot be reached.
     */
    @POST
    @Path("ingestion")
    @Produces(MediaType.APPLICATION_JSON)
    public Response startIngestion() {
        JsonArray ids;
        try {
            ids = ingest(aviationDataIngestionService);
        } catch (ShowcaseAuthenticationException e) {
            return authenticationError(e);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataSetIds", ids);
        return JsonBodies.ok(answer);
    }

    /**
     * Answers {"dataSetIds": [...]} with every id registered since the service started.
     */
    @GET
    @Path("ingestion")
    @Produces(MediaType.APPLICATION_JSON)
    public String getDataSetIds() {
        JsonObject answer = new JsonObject();
        answer.add("dataSetIds", toJson(aviationDataIngestionService.getDataSetIds()));
        return answer.toString();
    }

    /**
     * Runs an ingestion and answers the ids it registered (those added after the ones known
     * before it); one ingestion runs at a time, so no other one's ids are among them.
     */
    static synchronized JsonArray ingest(AviationDataIngestionService service) {
        int known = service.getDataSetIds().size();
        service.startIngestion();
        List<Long> ids = service.getDataSetIds();
        return toJson(ids.subList(known, ids.size()));
    }

    /**
     * 401 when the token server refused the showcase, 503 when it could not be reached.
     */
    static Response authenticationError(ShowcaseAuthenticationException e) {
        Response.Status status = e.getCause() instanceof NetworkException
                ? Response.Status.SERVICE_UNAVAILABLE : Response.Status.UNAUTHORIZED;
        return JsonBodies.error(status, e.getMessage());
    }

    private static JsonArray toJson(List<Long> ids) {
        JsonArray array = new JsonArray();
        ids.forEach(array::add);
        return array;
    }
}
