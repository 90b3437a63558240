/*
 * Calls MapperService directly, with no container, to fix its mapping rules. map flattens each
 * record's nested objects into dotted keys at every depth. mapXml turns each child of the XML root
 * into one flat record. Malformed input must throw rather than produce a partial result.
 */
package io.pelbenor.dataIngestion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.dataIngestion.service.MapperService;

import org.junit.jupiter.api.Test;

/**
 * The mapping rules of MapperService (it needs no store for them).
 */
public class MapperServiceTest {
    private final MapperService mapper = new MapperService();

    private static JsonArray array(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    /**
     * Wraps the XML in the {"sourceData": xml} shape that the /dataMapper/mapXml body uses.
     */
    private JsonArray mapXml(String xml) {
        JsonObject source = new JsonObject();
        source.addProperty("sourceData", xml);
        return mapper.mapXml(source);
    }

    @Test
    public void flattensEveryDepthAndKeepsArraysAndOtherValues() {
        // Worked through: a.b.c.d becomes the key "a.b.c.d", and the null under a.b.e is kept. The
        // array a.f is kept as is, with its inner objects left unflattened. The empty object j
        // yields no key, and an empty record stays {}.
        assertEquals(array("[{\"a.b.c.d\":1,\"a.b.e\":null,\"a.f\":[{\"g\":{\"h\":2}},3],\"i\":\"x\"},{}]"),
                mapper.map(array("[{\"a\":{\"b\":{\"c\":{\"d\":1},\"e\":null},\"f\":[{\"g\":{\"h\":2}},3]},"
                        + "\"i\":\"x\",\"j\":{}},{}]")));
        // A record that is an array, not an object, throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> mapper.map(array("[[1]]")));
    }

    @Test
    public void mapsEachRootChildToARecordOfItsChildren() {
        // The whitespace text between the two flight elements yields no record.
        assertEquals(array("[{\"from\":\"TLV\",\"to\":\"JFK\"},{\"from\":\"LHR\",\"to\":\"CDG\"}]"),
                mapXml("<flights><flight><from>TLV</from><to>JFK</to></flight>\n"
                        + "  <flight><from>LHR</from><to>CDG</to></flight></flights>"));
        // nested elements become dotted keys; attributes are left out; empty elements give ""
        assertEquals(array("[{\"from.city\":\"TLV\",\"from.gate\":\"\",\"to\":\"\"},{}]"),
                mapXml("<flights><flight no=\"7\"><from><city>TLV</city><gate/></from><to></to></flight>"
                        + "<flight/></flights>"));
        // Unbalanced tags throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapXml("<flights><flight></flights>"));
    }
}
