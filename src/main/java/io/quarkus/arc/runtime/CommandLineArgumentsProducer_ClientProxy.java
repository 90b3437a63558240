/*
 * Stands in for CommandLineArgumentsProducer at injection points. Each public method resolves the
 * current contextual instance through arc$delegate and forwards the call, so getCommandLineArgs
 * and setCommandLineArgs act on the one instance held by the application context.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.function.Supplier;

/**
 * Client proxy forwarding to the current application-scoped CommandLineArgumentsProducer.
 */
public class CommandLineArgumentsProducer_ClientProxy extends CommandLineArgumentsProducer implements ClientProxy {

    private final CommandLineArgumentsProducer_Bean bean;
    private final InjectableContext context;

    public CommandLineArgumentsProducer_ClientProxy(CommandLineArgumentsProducer_Bean bean) {
        this.bean = bean;
        // The active context for the bean's scope is fetched once here and reused by every call.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    private CommandLineArgumentsProducer arc$delegate() {
        Object instance = context.get(bean);
        if (instance == null) {
            // When there is no instance yet, this second get creates one through the bean's create
            // with a new creational context.
            instance = context.get(bean, new CreationalContextImpl(bean));
        }
        return (CommandLineArgumentsProducer) instance;
    }

    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    public String[] getCommandLineArgs() {
        // bean is final and set in the constructor, so it is null only while the superclass
        // constructor runs; calls made then run the superclass's own method.
        if (bean != null) {
            return arc$delegate().getCommandLineArgs();
        }
        return super.getCommandLineArgs();
    }

    public void setCommandLineArgs(Supplier<String[]> commandLineArgs) {
        if (bean != null) {
            arc$delegate().setCommandLineArgs(commandLineArgs);
            return;
        }
        super.setCommandLineArgs(commandLineArgs);
    }

    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }
}
