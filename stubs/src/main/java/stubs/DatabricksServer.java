/*
 * Stand-in for the Databricks jobs endpoint: a plain HTTP server (JDK HttpServer) that takes
 * one-time run submissions at POST /api/2.0/jobs/runs/submit and answers their output at
 * GET /api/2.0/jobs/runs/get-output?run_id=<id>. Both refuse a missing bearer token (401) or one
 * other than the token it is given at start (403). A submission needs run_name,
 * existing_cluster_id and the notebook parameter "data" (400 otherwise) and is answered at once
 * with {"run_id"} alone; the run then "executes" the named job on its own thread: on the CSV rows
 * of "data", whose last column is the class, it computes {"job", "rows", "featureMeans",
 * "classCounts"}. Until that is done the run is RUNNING; then get-output answers it TERMINATING
 * once and TERMINATED after that, SUCCESS (or FAILED, with the error as its state_message), with
 * the output as JSON text in notebook_output.result. An unknown run gets 400
 * RESOURCE_DOES_NOT_EXIST.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class DatabricksServer {
    private static final AtomicLong RUN_IDS = new AtomicLong(1000);

    /** The answer of get-output for each run, by run id. */
    private static final Map<Long, JsonObject> RUNS = new ConcurrentHashMap<>();

    // The end state of each run that get-output has not yet answered TERMINATING.
    private static final Map<Long, JsonObject> ENDED = new ConcurrentHashMap<>();

    public static HttpServer start(int port, String token) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/2.0/jobs/runs/submit", exchange -> {
            if (!authorized(exchange, token, "POST")) {
                return;
            }
            String job;
            String data;
            try {
                JsonObject submit = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                job = submit.get("run_name").getAsString();
                submit.get("existing_cluster_id").getAsString();
                data = submit.getAsJsonObject("notebook_task").getAsJsonObject("base_parameters")
                        .get("data").getAsString();
            } catch (RuntimeException e) {
                OAuthServer.answer(exchange, 400, error("INVALID_PARAMETER_VALUE",
                        "run_name, existing_cluster_id and the notebook parameter data are required: " + e));
                return;
            }
            long runId = RUN_IDS.incrementAndGet();
            RUNS.put(runId, output(runId, "RUNNING", null, "", null));
            JsonObject answer = new JsonObject();
            answer.addProperty("run_id", runId);
            OAuthServer.answer(exchange, 200, answer.toString());
            new Thread(() -> {
                JsonObject ended;
                try {
                    ended = output(runId, "TERMINATED", "SUCCESS", "", run(job, data).toString());
                } catch (RuntimeException e) {
                    ended = output(runId, "TERMINATED", "FAILED", e.toString(), null);
                }
                RUNS.put(runId, output(runId, "TERMINATING", null, "", null));
                ENDED.put(runId, ended);
            }).start();
        });
        server.createContext("/api/2.0/jobs/runs/get-output", exchange -> {
            if (!authorized(exchange, token, "GET")) {
                return;
            }
            String query = exchange.getRequestURI().getQuery();
            JsonObject run = null;
            if (query != null && query.matches("run_id=\\d{1,18}")) {
                run = RUNS.get(Long.parseLong(query.substring("run_id=".length())));
            }
            if (run == null) {
                OAuthServer.answer(exchange, 400, error("RESOURCE_DOES_NOT_EXIST", "Run " + query + " does not exist"));
                return;
            }
            OAuthServer.answer(exchange, 200, run.toString());
            long runId = run.getAsJsonObject("metadata").get("run_id").getAsLong();
            JsonObject ended = ENDED.remove(runId);
            if (ended != null) {
                RUNS.put(runId, ended);
            }
        });
        server.start();
        return server;
    }

    /**
     * Checks the bearer token and the method, answering the refusal when either is wrong.
     */
    private static boolean authorized(HttpExchange exchange, String token, String method) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            OAuthServer.answer(exchange, 401, error("UNAUTHENTICATED", "No bearer token"));
            return false;
        }
        if (!authorization.substring("Bearer ".length()).equals(token)) {
            OAuthServer.answer(exchange, 403, error("PERMISSION_DENIED", "Invalid access token"));
            return false;
        }
        if (!method.equals(exchange.getRequestMethod())) {
            OAuthServer.answer(exchange, 405, error("INVALID_REQUEST", method + " only"));
            return false;
        }
        return true;
    }

    /**
     * A get-output answer: the run's state and, once it has succeeded, the notebook's result.
     */
    private static JsonObject output(long runId, String lifeCycleState, String resultState, String message,
            String result) {
        JsonObject state = new JsonObject();
        state.addProperty("life_cycle_state", lifeCycleState);
        if (resultState != null) {
            state.addProperty("result_state", resultState);
        }
        state.addProperty("state_message", message);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("run_id", runId);
        metadata.add("state", state);
        JsonObject output = new JsonObject();
        output.add("metadata", metadata);
        if (result != null) {
            JsonObject notebookOutput = new JsonObject();
            notebookOutput.addProperty("result", result);
            output.add("notebook_output", notebookOutput);
        }
        return output;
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
