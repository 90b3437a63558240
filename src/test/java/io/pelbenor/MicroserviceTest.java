/*
 * Exercises the running service over HTTP through TestService, which starts the service once for
 * the whole run. The tests check that the status answer matches the settings TestService chose,
 * that the API description and the index pages are served, and that a separate JVM started with an
 * empty mongodbHost exits with an error naming that setting.
 */
package io.pelbenor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The service starts and answers its status (J1), and serves its API description and index page
 * (J2); a required setting missing stops the start.
 */
public class MicroserviceTest {

    @Test
    public void answersItsStatusWithTheMongoDBInUse() {
        // The first call through TestService starts the service, so this test takes longer when it
        // runs first.
        HttpResponse<String> response = TestService.call("GET", "/microservice", null, null);
        assertEquals(200, response.statusCode());
        JsonObject status = JsonParser.parseString(response.body()).getAsJsonObject();
        assertEquals("127.0.0.1", status.get("mongodbHost").getAsString());
        // The expected port is read back from the system property that TestService.start set,
        // because that port is picked at run time.
        assertEquals(System.getProperty("mongodbPort"), status.get("mongodbPort").getAsString());
    }

    @Test
    public void servesTheApiDescriptionAndTheIndexPage() {
        String openapi = TestService.call("GET", "/openapi", null, null).body();
        // Each path only has to occur somewhere in the OpenAPI text; contains is a substring
        // check, so a longer path that includes one of these also satisfies it.
        for (String path : new String[] {"/microservice", "/replay", "/dashboard", "/dataMapper", "/dataset",
                "/aimodel", "/trainModel", "/liveModel", "/oauth", "/remoteModel", "/aviation"}) {
            assertTrue(openapi.contains(path), path);
        }
        HttpResponse<String> swagger = TestService.call("GET", "/swagger-ui/", null, null);
        assertEquals(200, swagger.statusCode());
        assertTrue(swagger.body().contains("/openapi"));
        assertTrue(TestService.call("GET", "/", null, null).body().contains("/swagger-ui/"));
        // An unknown path must give 404 rather than the index page.
        assertEquals(404, TestService.call("GET", "/nowhere", null, null).statusCode());
    }

    @Test
    public void doesNotStartWithoutTheMongoDBHost() throws Exception {
        // Runs GeneratedMain in a new JVM on the same classpath; -DmongodbHost= sets an empty
        // value, and the start is expected to fail because of it.
        Process process = new ProcessBuilder("java", "-DmongodbHost=", "-cp", System.getProperty("java.class.path"),
                "io.quarkus.runner.GeneratedMain").redirectErrorStream(true).start();
        // waitFor returns false when the process is still running after 60 seconds, which fails
        // the test.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertNotEquals(0, process.exitValue());
        // redirectErrorStream merged stderr into this stream, so the startup error text is read
        // here.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(output.contains("mongodbHost"), output);
    }
}
