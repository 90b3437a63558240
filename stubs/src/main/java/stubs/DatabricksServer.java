/*
 * Stand-in for the Databricks jobs endpoint: a plain HTTP server (JDK HttpServer) that takes
 * one-time run submissions at POST /api/2.0/jobs/runs/submit. It refuses a missing bearer token
 * (401) or one other than the token it is given at start (403). A run "executes" the named job
 * (run_name) on the notebook parameters it is sent: the "data" parameter, CSV rows whose last
 * column is the class, gives the output {"job", "rows", "featureMeans", "classCounts"}. It answers
 * the run at once, with a new run id, instead of a real cluster's later result.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class DatabricksServer {
    private static final AtomicLong RUN_IDS = new AtomicLong(1000);

    public static HttpServer start(int port, String token) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/2.0/jobs/runs/submit", exchange -> {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null || !authorization.startsWith("Bearer ")) {
                OAuthServer.answer(exchange, 401, error("UNAUTHENTICATED", "No bearer token"));
                return;
            }
            if (!authorization.substring("Bearer ".length()).equals(token)) {
                OAuthServer.answer(exchange, 403, error("PERMISSION_DENIED", "Invalid access token"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                OAuthServer.answer(exchange, 405, error("INVALID_REQUEST", "POST only"));
                return;
            }
            JsonObject output;
            String job;
            try {
                JsonObject submit = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                job = submit.get("run_name").getAsString();
                String data = submit.getAsJsonObject("notebook_task").getAsJsonObject("base_parameters")
                        .get("data").getAsString();
                output = run(job, data);
            } catch (RuntimeException e) {
                OAuthServer.answer(exchange, 400, error("INVALID_PARAMETER_VALUE",
                        "run_name and the notebook parameter data are required: " + e));
                return;
            }
            JsonObject state = new JsonObject();
            state.addProperty("life_cycle_state", "TERMINATED");
            state.addProperty("result_state", "SUCCESS");
            JsonObject run = new JsonObject();
            run.addProperty("run_id", RUN_IDS.incrementAndGet());
            run.addProperty("run_name", job);
            run.add("state", state);
            run.add("output", output);
            OAuthServer.answer(exchange, 200, run.toString());
        });
        server.start();
        return server;
    }

    /**
     * The job's output on CSV rows: row count, mean of each feature column, count of each class.
     */
    private static JsonObject run(String job, String csv) {
        double[] sums = null;
        Map<String, Integer> classCounts = new TreeMap<>();
        int rows = 0;
        for (String line : csv.trim().split("\\s*\\R\\s*")) {
            String[] values = line.split("\\s*,\\s*");
            if (sums == null) {
                sums = new double[values.length - 1];
            }
            for (int c = 0; c < sums.length; c++) {
                sums[c] += Double.parseDouble(values[c]);
            }
            classCounts.merge(values[values.length - 1], 1, Integer::sum);
            rows++;
        }
        JsonArray means = new JsonArray();
        for (double sum : sums) {
            means.add(sum / rows);
        }
        JsonObject counts = new JsonObject();
        classCounts.forEach(counts::addProperty);
        JsonObject output = new JsonObject();
        output.addProperty("job", job);
        output.addProperty("rows", rows);
        output.add("featureMeans", means);
        output.add("classCounts", counts);
        return output;
    }

    private static String error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("message", message);
        return error.toString();
    }
}
