package io.quarkus.runtime.annotations;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Annotation literal for the CommandLineArguments qualifier, which has no members.
 */
@SuppressWarnings("ALL")
public class CommandLineArguments_Shared_AnnotationLiteral
        extends AnnotationLiteral<CommandLineArguments>
        implements CommandLineArguments {
}
