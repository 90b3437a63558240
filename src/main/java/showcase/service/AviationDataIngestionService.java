package showcase.service;

import com.google.gson.JsonObject;

import io.pelbenor.dataScience.service.ModelDataSetService;
import io.pelbenor.preprocess.SecurityToken;
import io.pelbenor.preprocess.SecurityTokenContainer;
import io.pelbenor.restClient.NetworkException;
import io.pelbenor.restClient.OAuthClient;
import io.pelbenor.restClient.OAuthException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Ingests the aviation showcase's flight data: signs the showcase in as its OAuth client (settings
 * showcase.clientId and showcase.clientSecret), so that the client id is the principal whose
 * database receives the data, and stores the flight file of the resources as a training data set.
 * The ids of the stored data sets are registered here (in memory, for the service's lifetime).
 */
@ApplicationScoped
public class AviationDataIngestionService {
    /**
     * CSV with a header line; the columns are departure hour, distance in 1000 km, weather
     * severity 0-5, airport congestion 0-10 and the class (0 on time, 1 delayed).
     */
    public static final String DATA_FILE = "/showcase/aviation-flights.csv";

    private final List<Long> dataSetIds = new CopyOnWriteArrayList<>();

    private ModelDataSetService modelDataSetService;

    private OAuthClient oAuthClient;

    private SecurityTokenContainer securityTokenContainer;

    /**
     * Authenticates the showcase, puts its token into the container for the rest of the request,
     * stores the flight data as a training data set and registers its id.
     *
     * @throws ShowcaseAuthenticationException when no token is issued
     */
    public void startIngestion() {
        String clientId = ConfigProvider.getConfig().getValue("showcase.clientId", String.class);
        String clientSecret = ConfigProvider.getConfig().getValue("showcase.clientSecret", String.class);
        JsonObject token;
        try {
            token = oAuthClient.getAccessToken(clientId, clientSecret);
        } catch (OAuthException | NetworkException e) {
            throw new ShowcaseAuthenticationException(e);
        }
        securityTokenContainer.setSecurityToken(new SecurityToken(clientId, token.get("access_token").getAsString()));

        JsonObject dataSet = new JsonObject();
        dataSet.addProperty("format", "csv");
        dataSet.addProperty("numberOfLabels", 2);
        dataSet.addProperty("data", readFlights());
        registerDataSetId(modelDataSetService.storeTrainingDataSet(dataSet));
    }

    /**
     * The registered data set ids, oldest first.
     */
    public List<Long> getDataSetIds() {
        return new ArrayList<>(dataSetIds);
    }

    public void registerDataSetId(long dsId) {
        dataSetIds.add(dsId);
    }

    /**
     * The data file's rows without its header line.
     */
    private static String readFlights() {
        try (InputStream in = AviationDataIngestionService.class.getResourceAsStream(DATA_FILE)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.substring(text.indexOf('\n') + 1).trim();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
