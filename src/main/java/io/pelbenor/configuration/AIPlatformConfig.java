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
        if (mongoDBHost == null || mongoDBHost.isBlank()) {
            throw new IllegalStateException("mongodbHost is not set");
        }
        try {
            port = Integer.parseInt(mongoDBPort.trim());
        } catch (RuntimeException e) {
            throw new IllegalStateException("mongodbPort is not a port number: " + mongoDBPort, e);
        }
    }

    public String getMongoDBHost() {
        return mongoDBHost;
    }

    public int getMongoDBPort() {
        return port;
    }
}
