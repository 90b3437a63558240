/*
 * Calls the data mapper endpoints over HTTP. A JSON array of records is flattened to dotted keys
 * and stored. The answer carries the mapped data and a dataLakeId, and a later GET under that id
 * must return the same whole answer. The second test lists bodies each endpoint rejects with 400,
 * and an unknown id that answers 404.
 */
package io.pelbenor.dataIngestion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.TestService;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * The data mapper job through the running service, and its error answers.
 */
public class DataMapperTest {
    @Test
    public void mapsIngestsAndReadsBack() {
        HttpResponse<String> mapped = TestService.call("POST", "/dataMapper/map", null,
                "[{\"id\":1,\"flight\":{\"from\":\"TLV\",\"to\":\"JFK\"}},"
                        + "{\"id\":2,\"flight\":{\"from\":\"LHR\",\"to\":\"CDG\"}}]");
        // The body is the failure message, so a mapping error shows the server's text.
        assertEquals(200, mapped.statusCode(), mapped.body());
        JsonObject answer = JsonParser.parseString(mapped.body()).getAsJsonObject();
        // Each nested flight object becomes the top-level keys flight.from and flight.to, while id
        // stays as it is.
        assertEquals(JsonParser.parseString("[{\"id\":1,\"flight.from\":\"TLV\",\"flight.to\":\"JFK\"},"
                + "{\"id\":2,\"flight.from\":\"LHR\",\"flight.to\":\"CDG\"}]"), answer.get("data"));

        // The id is read as a long and placed in the path.
        HttpResponse<String> read = TestService.call("GET",
                "/dataMapper/dataLake/" + answer.get("dataLakeId").getAsLong(), null, null);
        assertEquals(200, read.statusCode());
        // Both data and dataLakeId must match what the map call answered.
        assertEquals(answer, JsonParser.parseString(read.body()));
    }

    @Test
    public void badBodiesAnswer400AndUnknownIds404() {
        assertEquals(400, TestService.call("POST", "/dataMapper/map", null, "").statusCode());
        assertEquals(400, TestService.call("POST", "/dataMapper/map", null, "[{\"a\":").statusCode());
        // The array parses, but its elements are numbers rather than record objects.
        assertEquals(400, TestService.call("POST", "/dataMapper/map", null, "[1,2]").statusCode());
        assertEquals(400, TestService.call("POST", "/dataMapper/mapXml", null, "").statusCode());
        // Unclosed XML inside sourceData.
        assertEquals(400, TestService.call("POST", "/dataMapper/mapXml", null,
                "{\"sourceData\":\"<a><b>\"}").statusCode());
        // A well-formed object with no sourceData field.
        assertEquals(400, TestService.call("POST", "/dataMapper/mapXml", null, "{}").statusCode());
        // An id expected to have no stored entry.
        assertEquals(404, TestService.call("GET", "/dataMapper/dataLake/987654321", null, null).statusCode());
    }
}
