/*
 * Stands in for AviationDataIngestionService: it subclasses the service and forwards each
 * overridden call to the instance held by the application context, fetching or creating that
 * instance through the bean on every call.
 */
package showcase.service;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.List;

import javax.enterprise.context.spi.CreationalContext;

@SuppressWarnings("ALL")
public class AviationDataIngestionService_ClientProxy extends AviationDataIngestionService implements ClientProxy {

    private final AviationDataIngestionService_Bean bean;
    private final InjectableContext context;

    public AviationDataIngestionService_ClientProxy(AviationDataIngestionService_Bean bean) {
        this.bean = bean;
        // The context is captured once, so the proxy must be constructed while the bean's scope is
        // active.
        this.context = Arc.container().getActiveContext(bean.getScope());
    }

    @Override
    public List getDataSetIds() {
        // bean is still null while the superclass constructor runs, so any of these methods called
        // from it falls back to the superclass code.
        if (bean != null) {
            return arc$delegate().getDataSetIds();
        }
        return super.getDataSetIds();
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        }
        return super.toString();
    }

    @Override
    public void startIngestion() {
        if (bean != null) {
            arc$delegate().startIngestion();
        } else {
            super.startIngestion();
        }
    }

    @Override
    public void registerDataSetId(long dsId) {
        if (bean != null) {
            arc$delegate().registerDataSetId(dsId);
        } else {
            super.registerDataSetId(dsId);
        }
    }

    private AviationDataIngestionService arc$delegate() {
        AviationDataIngestionService_Bean bean = this.bean;
        InjectableContext context = this.context;
        // Asks the context for an existing instance first; only when there is none does it make a
        // creational context so the context can build one through the bean.
        AviationDataIngestionService instance = context.get(bean);
        if (instance == null) {
            CreationalContext<AviationDataIngestionService> creationalContext = new CreationalContextImpl<>(bean);
            instance = context.get(bean, creationalContext);
        }
        return instance;
    }

    /**
     * Exposes the instance behind the proxy, resolved the same way as for a forwarded call.
     */
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }
}
