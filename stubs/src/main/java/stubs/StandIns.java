/*
 * Starts the stand-ins of the outside services — MongoDB, the OAuth token server and the
 * Databricks jobs endpoint — on this machine, at the host and ports named in the service's
 * settings file (default src/main/resources/application.properties), and runs until stopped.
 */
package stubs;

import java.io.FileReader;
import java.io.Reader;
import java.net.URI;
import java.util.Properties;

public class StandIns {
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (Reader reader = new FileReader(args.length > 0 ? args[0] : "src/main/resources/application.properties")) {
            settings.load(reader);
        }
        MongoStandIn.start(settings.getProperty("mongodbHost"), Integer.parseInt(settings.getProperty("mongodbPort")));
        OAuthServer.start(URI.create(settings.getProperty("oauth.tokenUrl")).getPort(),
                settings.getProperty("showcase.clientId"), settings.getProperty("showcase.clientSecret"));
        DatabricksServer.start(URI.create(settings.getProperty("databricks.url")).getPort(),
                settings.getProperty("databricks.token"));
        System.out.println("stand-ins started");
    }
}
