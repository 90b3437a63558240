/*
 * Exercises the diff chain endpoints with no principal. POST /replay/chain starts a chain and
 * answers with its generated id. POST /replay/chain/{id} appends a state and answers 200 even for
 * an id never seen before. GET returns every state in the order added, as one JSON array. One test
 * reads the store directly to check that a state is kept whole the first time its object id
 * appears, and as a diff against that object's latest state afterwards.
 */
package io.pelbenor.data.history;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.pelbenor.TestService;
import io.pelbenor.infrastructure.MongoDBJsonStore;
import io.quarkus.arc.Arc;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

/**
 * Diff chains through the service (J5): replay of objects and arrays, what is stored, and the
 * error answers.
 */
public class DataReplayTest {

    @Test
    public void replaysEveryStateOfAChainOfObjectsOrArrays() {
        // Each row is one chain of three states, first of objects, then of arrays whose length and
        // element types change.
        for (String[] states : new String[][] {
                {"{\"a\":1,\"b\":{\"c\":2}}", "{\"a\":2,\"b\":{\"c\":2,\"d\":3}}", "{\"b\":{\"c\":2}}"},
                {"[{\"a\":1},2]", "[{\"a\":1,\"b\":2},3,\"x\"]", "[{\"b\":2}]"}}) {
            String chainId = json(TestService.call("POST", "/replay/chain", null, states[0]).body())
                    .getAsJsonObject().get("chainId").getAsString();
            // Only the second append's status is checked; the third is verified through the replay
            // that follows.
            assertEquals(200, TestService.call("POST", "/replay/chain/" + chainId, null, states[1]).statusCode());
            TestService.call("POST", "/replay/chain/" + chainId, null, states[2]);
            HttpResponse<String> replay = TestService.call("GET", "/replay/chain/" + chainId, null, null);
            assertEquals(200, replay.statusCode());
            // The replay must equal the three states joined into one array, e.g. [s0,s1,s2],
            // compared as JSON trees.
            assertEquals(json("[" + String.join(",", states) + "]"), json(replay.body()));
        }
    }

    @Test
    public void replaysNullValuesAndExactNumbersAndEveryStateOfConcurrentAdds() throws Exception {
        // The nanoTime suffix gives a chain id not used by earlier runs, so the replay holds only
        // this test's states.
        String chainId = "exact-" + System.nanoTime();
        add(chainId, "{\"id\":9007199254740992,\"b\":1}");
        // 9007199254740993 is one more than 2^53, so a double cannot hold it exactly. The null
        // value for b must be kept rather than dropped.
        add(chainId, "{\"id\":9007199254740993,\"b\":null}");
        // The comparison is on the raw body, so both ids must come back digit for digit.
        assertEquals("[{\"id\":9007199254740992,\"b\":1},{\"id\":9007199254740993,\"b\":null}]",
                TestService.call("GET", "/replay/chain/" + chainId, null, null).body());
        // Forty appends of the same state; afterwards the replay must hold 2 + 40 = 42 states, so
        // not one concurrent append may be lost.
        TestService.atOnce(40, () -> {
            add(chainId, "{\"n\":1}");
            return null;
        });
        assertEquals(42, json(TestService.call("GET", "/replay/chain/" + chainId, null, null).body()).getAsJsonArray().size());
    }

    @Test
    public void storesOnlyDiffsAgainstTheLatestStateOfTheSameObject() {
        String chainId = "oids-" + System.nanoTime();
        // The oid query parameter names the object within the chain; the first state of each oid
        // is expected to be stored full.
        add(chainId + "?oid=A", "{\"n\":1,\"x\":\"a\"}");
        add(chainId + "?oid=B", "{\"n\":1,\"x\":\"b\"}");
        add(chainId + "?oid=A", "{\"n\":2,\"x\":\"a\"}");
        // With no oid, this entry is expected to be stored as the diff {"y":true}, which is the
        // change from {"n":2,"x":"a"}, the state added just before it.
        add(chainId, "{\"n\":2,\"x\":\"a\",\"y\":true}");
        // B changes from an object to an array, and the expected store keeps this state full
        // rather than as a diff.
        add(chainId + "?oid=B", "[{\"n\":1}]");
        // The expected array diff is [{"m":2},5]: the first element holds only its added key, and
        // the new element 5 is kept whole.
        add(chainId + "?oid=B", "[{\"n\":1,\"m\":2},5]");
        assertEquals(json("[{\"oid\":\"A\",\"full\":{\"n\":1,\"x\":\"a\"}},{\"oid\":\"B\",\"full\":{\"n\":1,\"x\":\"b\"}},"
                + "{\"oid\":\"A\",\"diff\":{\"n\":2}},{\"diff\":{\"y\":true}},{\"oid\":\"B\",\"full\":[{\"n\":1}]},"
                + "{\"oid\":\"B\",\"diff\":[{\"m\":2},5]}]"), json(stored(chainId)));
        assertEquals(json("[{\"n\":1,\"x\":\"a\"},{\"n\":1,\"x\":\"b\"},{\"n\":2,\"x\":\"a\"},{\"n\":2,\"x\":\"a\",\"y\":true},"
                + "[{\"n\":1}],[{\"n\":1,\"m\":2},5]]"), json(TestService.call("GET", "/replay/chain/" + chainId, null, null).body()));
    }

    @Test
    public void answers404ForAnUnknownChainAnd400ForABodyThatIsNoObjectOrArray() {
        // A chain that was never created answers 404.
        assertEquals(404, TestService.call("GET", "/replay/chain/nope", null, null).statusCode());
        // The bodies are empty text, truncated JSON and a bare number; none of them is an object
        // or an array.
        for (String body : new String[] {"", "{\"a\":", "3"}) {
            assertEquals(400, TestService.call("POST", "/replay/chain", null, body).statusCode(), body);
            assertEquals(400, TestService.call("POST", "/replay/chain/nope", null, body).statusCode(), body);
        }
        // This checks again after the rejected POSTs to "nope" that a refused body did not create
        // the chain.
        assertEquals(404, TestService.call("GET", "/replay/chain/nope", null, null).statusCode());
    }

    private static void add(String chainPath, String state) {
        assertEquals(200, TestService.call("POST", "/replay/chain/" + chainPath, null, state).statusCode());
    }

    /**
     * The chain's entries as the store keeps them (the requests carry no principal, and neither
     * does this thread, so both use the default database).
     */
    private static String stored(String chainId) {
        // Looks up the service's own CDI bean in the same JVM, so it reads the entries the
        // requests wrote; the stored value is one JSON string.
        MongoDBJsonStore store = Arc.container().instance(MongoDBJsonStore.class).get();
        return store.readData("diffChains", chainId).getAsString();
    }

    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }
}
