/*
 * Tests the DL4J data set loader and iterator factory without the service, wired by hand to a
 * store subclass that answers according to the token currently held in the shared
 * SecurityTokenContainer. The factory is given the token when getInstance runs. Its iterator must
 * load with that token even on a thread holding no token or another one, and must leave that
 * thread's own token in place. The last test checks the static CSV parser on its own.
 */
package io.pelbenor.dataScience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory;
import io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader;
import io.pelbenor.infrastructure.MongoDBJsonStore;
import io.pelbenor.preprocess.SecurityToken;
import io.pelbenor.preprocess.SecurityTokenContainer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.deeplearning4j.datasets.iterator.AsyncDataSetIterator;
import org.junit.jupiter.api.Test;
import org.nd4j.common.loader.LocalFileSource;
import org.nd4j.linalg.dataset.DataSet;
import org.nd4j.linalg.dataset.api.iterator.DataSetIterator;
import org.nd4j.linalg.factory.Nd4j;

/**
 * The loader and iterator factory over a store that keeps data set 1 and 2 for alice only (the
 * database of any other principal is empty), without the running service.
 */
public class AIPlatformDataSetLoaderTest {
    /**
     * Shared by the store subclass, which reads tokens from it, and by the factory. A token set on
     * one thread is not seen by another, as the second test relies on.
     */
    private final SecurityTokenContainer tokens = new SecurityTokenContainer();

    private final AIPlatformDataSetIteratorFactory factory = new AIPlatformDataSetIteratorFactory();

    /**
     * Wiring order is store into loader, loader into factory, then the token container into the
     * factory.
     */
    public AIPlatformDataSetLoaderTest() {
        MongoDBJsonStore store = new MongoDBJsonStore() {
            @Override
            public JsonElement readData(String collection, Object id) {
                SecurityToken token = tokens.getSecurityToken();
                // Null stands for "not found": no token, another principal, or an id above 2. The
                // id is cast to Long, so callers must pass boxed longs.
                if (token == null || !"alice".equals(token.getPrincipal()) || (Long) id > 2) {
                    return null;
                }
                // Id 1 gives two rows and id 2 gives one. The \\n in Java source becomes a JSON \n
                // escape, which parses to a newline.
                return JsonParser.parseString("{\"numberOfLabels\":3,\"data\":\""
                        + ((Long) id == 1 ? "1,2,0\\n3,4,2" : "5,6,1") + "\"}");
            }
        };
        AIPlatformDataSetLoader loader = new AIPlatformDataSetLoader();
        loader.setMongoDBJsonStore(store);
        factory.setAiPlatformDataSetLoader(loader);
        factory.setSecurityTokenContainer(tokens);
    }

    @Test
    public void iteratesTheDataSetsInOrderWithOneHotLabels() {
        tokens.setSecurityToken(new SecurityToken("alice", null));
        DataSetIterator iterator = factory.getInstance(new long[] {1, 2});
        DataSet first = iterator.next();
        // The last column is the label and the first two are the features.
        assertEquals(Nd4j.create(new float[][] {{1, 2}, {3, 4}}), first.getFeatures());
        // One-hot labels: label 0 gives [1,0,0] and label 2 gives [0,0,1].
        assertEquals(Nd4j.create(new float[][] {{1, 0, 0}, {0, 0, 1}}), first.getLabels());
        // Data set 2 holds a single row.
        assertEquals(1, iterator.next().getFeatures().rows());
        assertFalse(iterator.hasNext());
    }

    @Test
    public void readsOnTheCallersTokenOnAnotherThreadAndRestoresThatThreadsToken() throws Exception {
        tokens.setSecurityToken(new SecurityToken("alice", null));
        DataSetIterator iterator = factory.getInstance(new long[] {1, 2});
        // Clearing the caller's token means the prefetch thread can only load through the token
        // captured at getInstance.
        tokens.setSecurityToken(null);
        // The timeout keeps a load that fails on the prefetch thread from hanging the test.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            DataSetIterator prefetching = new AsyncDataSetIterator(iterator);
            int examples = 0;
            while (prefetching.hasNext()) {
                examples += prefetching.next().numExamples();
            }
            // 2 rows from data set 1 plus 1 from data set 2 gives 3.
            assertEquals(3, examples);
        });

        SecurityToken bob = new SecurityToken("bob", null);
        List<Object> seen = new ArrayList<>();
        // This thread holds another principal's token, for which the store returns null. The reset
        // and next must still load the first principal's data, and the thread's own token must be
        // the same object afterwards.
        Thread thread = new Thread(() -> {
            tokens.setSecurityToken(bob);
            iterator.reset();
            seen.add(iterator.next());
            seen.add(tokens.getSecurityToken());
        });
        thread.start();
        thread.join();
        assertTrue(seen.get(0) instanceof DataSet);
        assertSame(bob, seen.get(1));
    }

    @Test
    public void refusesAMissingDataSet() {
        tokens.setSecurityToken(new SecurityToken("bob", null));
        // This loader is built with the second principal's token, so the store returns null for
        // every id.
        AIPlatformDataSetLoader bobs = new AIPlatformDataSetLoader(
                factory.getAiPlatformDataSetLoader().getMongoDBJsonStore(), tokens, tokens.getSecurityToken());
        // The source path "1" is taken as the data set id.
        IOException missing = assertThrows(IOException.class, () -> bobs.load(new LocalFileSource("1")));
        assertTrue(missing.getMessage().contains("1 not found"));
    }

    @Test
    public void parsesOnlyWellFormedCsv() {
        // Each case must fail: a short second row, label 3 with only 3 labels (0 to 2), a
        // non-number, empty data, and a row with no feature.
        for (String data : new String[] {"1,2,0\\n3,1", "1,2,3", "1,x,0", "", "7"}) {
            JsonObject dataSet = JsonParser.parseString("{\"numberOfLabels\":3,\"data\":\"" + data + "\"}").getAsJsonObject();
            assertThrows(IllegalArgumentException.class, () -> AIPlatformDataSetLoader.parse(dataSet), data);
        }
        // No data or label count at all.
        assertThrows(IllegalArgumentException.class, () -> AIPlatformDataSetLoader.parse(new JsonObject()));
        // Spaces around fields, a \r\n line end and a trailing newline must all be accepted; the
        // check needs the first array returned to have length 2.
        assertEquals(2, AIPlatformDataSetLoader.parse(
                JsonParser.parseString("{\"numberOfLabels\":3,\"data\":\" 1, 2 ,0\\r\\n3,4,2\\n\"}").getAsJsonObject())[0].length);
    }
}
