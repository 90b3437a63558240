package io.pelbenor.dataScience.dl4j;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.service.ModelDataSetService;
import io.pelbenor.infrastructure.MongoDBJsonStore;
import io.pelbenor.preprocess.SecurityToken;
import io.pelbenor.preprocess.SecurityTokenContainer;

import java.io.IOException;

import javax.enterprise.context.ApplicationScoped;

import org.nd4j.common.loader.Loader;
import org.nd4j.common.loader.Source;
import org.nd4j.linalg.dataset.DataSet;
import org.nd4j.linalg.factory.Nd4j;

/**
 * Loads a stored data set as one DL4J DataSet: the source's path is the data set id; each CSV row
 * gives the features and, in its last column, the class 0..n-1, one-hot encoded over the data
 * set's numberOfLabels. Implements the raw Loader, as its client proxy declares load returning
 * Object; load returns a DataSet.
 *
 * DL4J may call load on its prefetch thread, where the request's token is not set, so a loader
 * made by AIPlatformDataSetIteratorFactory carries the caller's token and reads on it.
 */
@ApplicationScoped
public class AIPlatformDataSetLoader implements Loader {
    private MongoDBJsonStore mongoDBJsonStore;

    private SecurityTokenContainer securityTokenContainer;

    private SecurityToken securityToken;

    public AIPlatformDataSetLoader() {
    }

    /**
     * A loader that reads on the given token, whatever thread calls it.
     */
    public AIPlatformDataSetLoader(MongoDBJsonStore mongoDBJsonStore, SecurityTokenContainer securityTokenContainer,
            SecurityToken securityToken) {
        this.mongoDBJsonStore = mongoDBJsonStore;
        this.securityTokenContainer = securityTokenContainer;
        this.securityToken = securityToken;
    }

    public MongoDBJsonStore getMongoDBJsonStore() {
        return mongoDBJsonStore;
    }

    public void setMongoDBJsonStore(MongoDBJsonStore mongoDBJsonStore) {
        this.mongoDBJsonStore = mongoDBJsonStore;
    }

    public SecurityTokenContainer getSecurityTokenContainer() {
        return securityTokenContainer;
    }

    public void setSecurityTokenContainer(SecurityTokenContainer securityTokenContainer) {
        this.securityTokenContainer = securityTokenContainer;
    }

    /**
     * Reads the data set with the loader's token set in the container (the thread's own token is
     * put back afterwards); a missing data set is an IOException.
     */
    public Object load(Source source) throws IOException {
        JsonElement dataSet;
        SecurityToken threadToken = securityTokenContainer.getSecurityToken();
        securityTokenContainer.setSecurityToken(securityToken);
        try {
            dataSet = mongoDBJsonStore.readData(ModelDataSetService.COLLECTION, Long.parseLong(source.getPath()));
        } finally {
            securityTokenContainer.setSecurityToken(threadToken);
        }
        if (dataSet == null) {
            throw new IOException("Data set " + source.getPath() + " not found");
        }
        float[][][] parsed = parse(dataSet.getAsJsonObject());
        return new DataSet(Nd4j.create(parsed[0]), Nd4j.create(parsed[1]));
    }

    /**
     * The data set's CSV rows as {features, one-hot labels}. ModelDataSetService checks each data
     * set with it before storing, because a load failing on DL4J's prefetch thread can leave the
     * training waiting forever.
     *
     * @throws IllegalArgumentException when "numberOfLabels" or "data" is missing, a row has not the
     *         first row's number of columns (at least two), a value is not a number or a class is not
     *         in 0..numberOfLabels-1
     */
    public static float[][][] parse(JsonObject dataSet) {
        if (!dataSet.has("numberOfLabels") || !dataSet.has("data")) {
            throw new IllegalArgumentException("A data set needs \"numberOfLabels\" and \"data\"");
        }
        int numberOfLabels = dataSet.get("numberOfLabels").getAsInt();
        String[] rows = dataSet.get("data").getAsString().trim().split("\\s*\\R\\s*");
        int columns = rows[0].split(",").length;
        float[][] features = new float[rows.length][columns - 1];
        float[][] labels = new float[rows.length][numberOfLabels];
        for (int r = 0; r < rows.length; r++) {
            String[] values = rows[r].split("\\s*,\\s*");
            if (values.length != columns || columns < 2) {
                throw new IllegalArgumentException("Row " + (r + 1) + " has " + values.length
                        + " columns, expected " + Math.max(columns, 2));
            }
            for (int c = 0; c < columns - 1; c++) {
                features[r][c] = Float.parseFloat(values[c]);
            }
            int label = Integer.parseInt(values[columns - 1]);
            if (label < 0 || label >= numberOfLabels) {
                throw new IllegalArgumentException("Row " + (r + 1) + ": class " + label + " is not in 0.."
                        + (numberOfLabels - 1));
            }
            labels[r][label] = 1;
        }
        return new float[][][] {features, labels};
    }
}
