package io.quarkus.deployment.steps;

import io.smallrye.openapi.api.OpenApiConfigImpl;
import io.smallrye.openapi.api.OpenApiDocument;
import io.smallrye.openapi.runtime.OpenApiProcessor;
import io.smallrye.openapi.runtime.io.Format;
import io.smallrye.openapi.runtime.io.OpenApiSerializer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.jandex.Indexer;

/**
 * Build-time generator of the OpenAPI documents that OpenApiHandler serves (what Quarkus's
 * SmallRyeOpenApiProcessor does during the build): it indexes the compiled classes, scans their
 * JAX-RS resources with SmallRye OpenAPI and writes META-INF/quarkus-generated-openapi-doc.YAML and
 * .JSON into the classes directory. Run by the pom at process-classes with that directory as its
 * argument.
 */
public class SmallRyeOpenApiProcessor {

    public static void main(String[] args) throws Exception {
        Path classes = Paths.get(args[0]);
        Indexer indexer = new Indexer();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(classes)) {
            classFiles = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path classFile : classFiles) {
            try (InputStream in = Files.newInputStream(classFile)) {
                indexer.index(in);
            }
        }
        OpenApiConfigImpl config = new OpenApiConfigImpl(ConfigProvider.getConfig());
        OpenApiDocument document = OpenApiDocument.INSTANCE;
        document.reset();
        document.config(config);
        document.modelFromAnnotations(OpenApiProcessor.modelFromAnnotations(config,
                Thread.currentThread().getContextClassLoader(), indexer.complete()));
        document.initialize();
        Path metaInf = Files.createDirectories(classes.resolve("META-INF"));
        for (Format format : Format.values()) {
            Files.write(metaInf.resolve("quarkus-generated-openapi-doc." + format),
                    OpenApiSerializer.serialize(document.get(), format).getBytes(StandardCharsets.UTF_8));
        }
    }
}
