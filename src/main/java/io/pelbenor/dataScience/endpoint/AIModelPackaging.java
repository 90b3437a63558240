/*
 * Serves the aimodel REST resource. A POST checks that the body's "model" is a DL4J
 * MultiLayerConfiguration before PackagingService stores the package, and a GET answers a stored
 * package by id. Both answer JSON through JsonBodies.
 */
package io.pelbenor.dataScience.endpoint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pelbenor.dataScience.service.PackagingService;
import io.pelbenor.infrastructure.JsonBodies;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.deeplearning4j.nn.conf.MultiLayerConfiguration;

/**
 * Packages models ({"name":..., "model": <MultiLayerConfiguration JSON>}) and reads packages back.
 */
@Path("aimodel")
@Singleton
public class AIModelPackaging {
    private PackagingService packagingService;

    /**
     * Stores the package when its "model" is a DL4J MultiLayerConfiguration (400 otherwise) and
     * answers {"modelId": id}.
     */
    @POST
    @Path("package")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response performPackaging(String body) {
        JsonObject modelPackage = JsonBodies.parseObject(body);
        if (modelPackage == null || !modelPackage.has("model")) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "The body must be {\"name\":..., \"model\": ...}");
        }
        JsonElement model = modelPackage.get("model");
        try {
            // The configuration is parsed only to check it, and the result is dropped. The model
            // text is taken the same way PackagingService.getModel takes it (a string's content or
            // an object's JSON), so a package that passes here can later be built for training.
            MultiLayerConfiguration.fromJson(model.isJsonPrimitive() ? model.getAsString() : model.toString());
        } catch (RuntimeException e) {
            return JsonBodies.error(Response.Status.BAD_REQUEST, "The model is not a MultiLayerConfiguration: "
                    + e.getMessage());
        }
        // The raw body, not the parsed object, is handed on, so the package is stored exactly as
        // sent.
        return JsonBodies.ok(packagingService.performPackaging(body));
    }

    @GET
    @Path("package/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public Response getModelPackage(@PathParam("id") long id) {
        return JsonBodies.okOrNotFound(packagingService.getModelPackage(id), "Model " + id + " not found");
    }
}
