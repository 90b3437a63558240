/*
 * Carries a ConfigProperty annotation value built at runtime: defaultValue() and name() return the
 * constructor's two strings unchanged, and AnnotationLiteral supplies annotationType, equals and
 * hashCode.
 */
package org.eclipse.microprofile.config.inject;

import javax.enterprise.util.AnnotationLiteral;

@SuppressWarnings("ALL")
public class ConfigProperty_Shared_AnnotationLiteral
        extends AnnotationLiteral<ConfigProperty>
        implements ConfigProperty {

    private final String defaultValue;
    private final String name;

    /**
     * Argument order is defaultValue first, then name.
     */
    public ConfigProperty_Shared_AnnotationLiteral(String defaultValue, String name) {
        this.defaultValue = defaultValue;
        this.name = name;
    }

    @Override
    public String defaultValue() {
        return defaultValue;
    }

    @Override
    public String name() {
        return name;
    }
}
