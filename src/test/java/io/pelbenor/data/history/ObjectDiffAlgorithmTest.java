/*
 * Runs ObjectDiffAlgorithm on one pair of objects. diff(modified, original) keeps only the changed
 * and added keys, recurses into nested objects, marks removed keys with null, and replaces arrays
 * and values that change type whole. merge(diff, original) must rebuild the modified object
 * without altering original, and the round trip must work in both directions.
 */
package io.pelbenor.data.history;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

/**
 * Diff and merge: nested objects, removed keys, arrays and values changing type.
 */
public class ObjectDiffAlgorithmTest {
    private final ObjectDiffAlgorithm algorithm = new ObjectDiffAlgorithm();

    @Test
    public void diffKeepsOnlyChangesAndMergeRebuildsTheModifiedObject() {
        JsonObject original = json("{\"a\":1,\"b\":{\"c\":2,\"d\":{\"e\":3}},\"gone\":true,\"list\":[1,2],\"t\":{\"x\":1}}");
        JsonObject modified = json("{\"a\":1,\"b\":{\"c\":5,\"d\":{\"e\":3}},\"list\":[1,2,3],\"t\":7,\"new\":{\"y\":null}}");
        JsonObject diff = algorithm.diff(modified, original);
        // Worked through: b.c goes 2→5, so only {"c":5} is kept under b, while the unchanged b.d
        // and a are dropped. The list [1,2]→[1,2,3] is kept whole, the type change of t gives 7,
        // and the removed "gone" becomes null.
        assertEquals(json("{\"b\":{\"c\":5},\"list\":[1,2,3],\"t\":7,\"new\":{\"y\":null},\"gone\":null}"), diff);
        assertEquals(modified, algorithm.merge(diff, original));
        // The original must still be unchanged after the merge above.
        assertEquals(json("{\"a\":1,\"b\":{\"c\":2,\"d\":{\"e\":3}},\"gone\":true,\"list\":[1,2],\"t\":{\"x\":1}}"), original);
        assertEquals(original, algorithm.merge(algorithm.diff(original, modified), modified));
        // Equal objects give an empty diff.
        assertEquals(new JsonObject(), algorithm.diff(original, original.deepCopy()));
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
