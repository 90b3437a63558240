package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.openapi.runtime.OpenApiHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter304369008 implements StartupTask {

    

    public VertxHttpProcessor$initializeRouter304369008() {
    }



    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Thirteen slots match indices 0 through 12; each route object and handler is parked in a
        // slot before it is cast back out.
        Object[] results = new Object[13];

        deploy_0(context, results);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new VertxHttpRecorder();
        VertxHttpRecorder vertxHttpRecorder = ((VertxHttpRecorder)results[0]);
        Supplier supplier = ((Supplier)context.getValue("proxykey24"));
        RuntimeValue runtimeValue = vertxHttpRecorder.initializeRouter(supplier);
        // The router must be stored before any addRoute call, because each call fetches it from
        // the context under this key.
        context.putValue("proxykey58", runtimeValue);
        results[1] = new BasicRoute();
        BasicRoute basicRoute = ((BasicRoute)results[1]);
        basicRoute.setPath("/openapi");
        results[2] = basicRoute;
        BasicRoute basicRoute2 = ((BasicRoute)results[2]);
        results[3] = new OpenApiHandler();
        OpenApiHandler openApiHandler = ((OpenApiHandler)results[3]);
        results[4] = openApiHandler;
        OpenApiHandler openApiHandler2 = ((OpenApiHandler)results[4]);
        RuntimeValue runtimeValue2 = ((RuntimeValue)context.getValue("proxykey58"));
        // Converting BLOCKING to its name and back yields the same constant; this is the only
        // route registered as BLOCKING, and the other four use NORMAL.
        HandlerType handlerType = HandlerType.valueOf(HandlerType.BLOCKING.name());
        vertxHttpRecorder.addRoute(runtimeValue2, basicRoute2, openApiHandler2, handlerType);
        results[5] = new BasicRoute();
        BasicRoute basicRoute3 = ((BasicRoute)results[5]);
        basicRoute3.setPath("/");
        Integer n = Integer.valueOf(10001);
        basicRoute3.setOrder(n);
        results[6] = basicRoute3;
        BasicRoute basicRoute4 = ((BasicRoute)results[6]);
        RuntimeValue runtimeValue3 = ((RuntimeValue)context.getValue("proxykey58"));
        Handler handler = ((Handler)context.getValue("proxykey54"));
        HandlerType handlerType2 = HandlerType.valueOf(HandlerType.NORMAL.name());
        vertxHttpRecorder.addRoute(runtimeValue3, basicRoute4, handler, handlerType2);
        results[7] = new BasicRoute();
        BasicRoute basicRoute5 = ((BasicRoute)results[7]);
        basicRoute5.setPath("/*");
        Integer n2 = Integer.valueOf(10001);
        basicRoute5.setOrder(n2);
        results[8] = basicRoute5;
        BasicRoute basicRoute6 = ((BasicRoute)results[8]);
        RuntimeValue runtimeValue4 = ((RuntimeValue)context.getValue("proxykey58"));
        Handler handler2 = ((Handler)context.getValue("proxykey54"));
        HandlerType handlerType3 = HandlerType.valueOf(HandlerType.NORMAL.name());
        vertxHttpRecorder.addRoute(runtimeValue4, basicRoute6, handler2, handlerType3);
        results[9] = new BasicRoute();
        BasicRoute basicRoute7 = ((BasicRoute)results[9]);
        basicRoute7.setPath("/swagger-ui");
        results[10] = basicRoute7;
        BasicRoute basicRoute8 = ((BasicRoute)results[10]);
        RuntimeValue runtimeValue5 = ((RuntimeValue)context.getValue("proxykey58"));
        Handler handler3 = ((Handler)context.getValue("proxykey56"));
        HandlerType handlerType4 = HandlerType.valueOf(HandlerType.NORMAL.name());
        vertxHttpRecorder.addRoute(runtimeValue5, basicRoute8, handler3, handlerType4);
        results[11] = new BasicRoute();
        BasicRoute basicRoute9 = ((BasicRoute)results[11]);
        basicRoute9.setPath("/swagger-ui/*");
        results[12] = basicRoute9;
        BasicRoute basicRoute10 = ((BasicRoute)results[12]);
        RuntimeValue runtimeValue6 = ((RuntimeValue)context.getValue("proxykey58"));
        Handler handler4 = ((Handler)context.getValue("proxykey56"));
        HandlerType handlerType5 = HandlerType.valueOf(HandlerType.NORMAL.name());
        vertxHttpRecorder.addRoute(runtimeValue6, basicRoute10, handler4, handlerType5);
    }

    


}
