package io.pelbenor.configuration;

import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * The MongoDB host and port the platform uses, from the mongodbHost and mongodbPort settings.
 */
@Singleton
public class AIPlatformConfig {
    @ConfigProperty(name = "mongodbHost")
    String mongoDBHost;

    @ConfigProperty(name = "mongodbPort")
    String mongoDBPort;

    private int port;

    public void start() {
        port = Integer.parseInt(mongoDBPort);
    }

    public String getMongoDBHost() {
        return mongoDBHost;
    }

    public int getMongoDBPort() {
        return port;
    }
}
