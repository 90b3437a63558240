package io.pelbenor.dataScience.model;

/**
 * A Databricks run could not be submitted or was refused.
 */
public class DataBricksProcessException extends Exception {
    public DataBricksProcessException(String message) {
        super(message);
    }

    public DataBricksProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
