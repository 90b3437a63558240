/*
 * Starts, on first use, a stubs process and the service itself, then sends HTTP requests to the
 * service. start is synchronized and caches the base URL in a static field, so the setup runs once
 * per JVM and every call reaches the same service. It loads application.properties, replaces the
 * hosts, ports and URLs with local addresses on free ports, writes the result to a temporary file
 * for the stubs process and copies it into system properties for the service. atOnce runs one call
 * many times on eight threads and returns the answers in submission order.
 */
package io.pelbenor;

import io.quarkus.runner.ApplicationImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Starts, once for the whole test run, the stand-ins of stubs/ (built by the README's command) in
 * their own process and the real service in this JVM, each on a free port of this machine, and
 * sends requests to the service.
 */
public final class TestService {
    /**
     * Shared by every call, including those that atOnce runs concurrently.
     */
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    /**
     * Null until start finishes; it is written and read only inside the synchronized start.
     */
    private static String baseUrl;

    private TestService() {
    }

    public static HttpResponse<String> call(String method, String path, String principal, String body) {
        try {
            // start() makes sure the service runs and returns its base URL; path is appended as
            // is, so it must begin with a slash.
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(start() + path))
                    .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
            if (principal != null) {
                // The Principal header is sent only when a principal is given.
                request.header("Principal", principal);
            }
            if (body != null) {
                request.header("Content-Type", "application/json");
            }
            return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            // Checked failures, including those from start, are wrapped, so callers of call need
            // no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The answers of the given number of calls, made 8 at a time, in order; a call's failure fails
     * the test.
     */
    public static <T> List<T> atOnce(int times, Callable<T> call) throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        try {
            List<T> answers = new ArrayList<>();
            // invokeAll waits for all tasks and returns their futures in list order, so answers
            // keep call order; with times 20, all 20 calls run, at most 8 at once. get rethrows a
            // failed call's exception wrapped in ExecutionException.
            for (Future<T> answer : pool.invokeAll(Collections.nCopies(times, call))) {
                answers.add(answer.get());
            }
            return answers;
        } finally {
            // shutdown lets the pool's threads end once idle, even after a get has thrown.
            pool.shutdown();
        }
    }

    /**
     * The service's base URL; starts the stand-ins and the service on the first call.
     */
    public static synchronized String start() throws Exception {
        // Later calls return at once; the setup below runs only on the first call.
        if (baseUrl != null) {
            return baseUrl;
        }
        Properties settings = new Properties();
        // application.properties from the test classpath is the starting point; only the five keys
        // below are replaced.
        try (var in = TestService.class.getResourceAsStream("/application.properties")) {
            settings.load(in);
        }
        settings.setProperty("mongodbHost", "127.0.0.1");
        // Each freePort call gives a port that is free at that moment; it is released at once and
        // bound later by the stubs process or by the service.
        settings.setProperty("mongodbPort", String.valueOf(freePort()));
        settings.setProperty("oauth.tokenUrl", "http://127.0.0.1:" + freePort() + "/oauth/token");
        settings.setProperty("databricks.url", "http://127.0.0.1:" + freePort() + "/api/2.0/jobs/runs/submit");
        settings.setProperty("quarkus.http.port", String.valueOf(freePort()));
        // The settings file reaches the stubs process by its path, given as the only program
        // argument.
        File file = File.createTempFile("stand-ins", ".properties");
        file.deleteOnExit();
        try (Writer writer = new FileWriter(file)) {
            settings.store(writer, null);
        }
        Process standIns = new ProcessBuilder("java", "-cp", "stubs/target/stubs.jar" + File.pathSeparator + "stubs/target/lib/*",
                "stubs.StandIns", file.getPath()).redirectErrorStream(true).start();
        // The hook ends the stubs process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(standIns::destroy));
        BufferedReader output = new BufferedReader(new InputStreamReader(standIns.getInputStream()));
        // Blocks until the stubs process prints its first line; any other first line, or null at
        // end of stream, fails the setup.
        String line = output.readLine();
        if (!"stand-ins started".equals(line)) {
            throw new IllegalStateException("stand-ins did not start: " + line);
        }
        // Keeps reading the rest of the stubs output so the pipe does not fill and block that
        // process; as a daemon thread it does not keep the JVM alive.
        Thread drain = new Thread(() -> output.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
        // The settings become system properties before the application starts, so the service
        // reads the same ports and URLs as the stubs process.
        settings.forEach((key, value) -> System.setProperty((String) key, (String) value));
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[0]);
        Runtime.getRuntime().addShutdownHook(new Thread(application::stop));
        // Built from the port the service was told to listen on through quarkus.http.port.
        baseUrl = "http://127.0.0.1:" + settings.getProperty("quarkus.http.port");
        return baseUrl;
    }

    private static int freePort() throws Exception {
        // Port 0 lets the operating system choose a free port; the socket is closed when the
        // method returns.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
