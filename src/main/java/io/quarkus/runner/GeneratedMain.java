package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The jar's Main-Class: starts the application and waits until it is stopped.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
