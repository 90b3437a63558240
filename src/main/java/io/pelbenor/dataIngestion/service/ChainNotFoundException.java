package io.pelbenor.dataIngestion.service;

/**
 * A diff chain that the store does not hold.
 */
public class ChainNotFoundException extends Exception {
    public ChainNotFoundException(String message) {
        super(message);
    }
}
