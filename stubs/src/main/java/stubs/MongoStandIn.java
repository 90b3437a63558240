/*
 * Stand-in for MongoDB: an in-memory MongoDB wire-protocol server (mongo-java-server's memory
 * backend). It keeps nothing on disk; all data is gone when the process ends.
 */
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {
    public static MongoServer start(String host, int port) {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind(host, port);
        return server;
    }
}
