/*
 * Declares the Vertx instance as a synthetic singleton bean with the Default and Any qualifiers.
 * The object is not built here: create takes a Supplier from ArcRecorder.supplierMap under a fixed
 * key and returns what it supplies, and it throws CreationException when the map has no entry yet.
 * get goes through the active Singleton context, so create runs once and the same Vertx is handed
 * out afterwards. The map must therefore be filled before the first lookup.
 */
package io.vertx.core;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.CreationException;
import javax.enterprise.inject.Default;
import javax.inject.Singleton;

/**
 * Synthetic singleton bean for io.vertx.core.Vertx; its instance comes from the supplier that a
 * startup task registered in ArcRecorder.supplierMap under
 * "io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c".
 */
public class Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean implements InjectableBean, Supplier {

    /**
     * Only Vertx is listed, not Object, so this bean matches by the Vertx type alone.
     */
    private final Set types;
    private final Set<Annotation> qualifiers;

    public Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.vertx.core.Vertx", true, cl));
            this.types = Collections.unmodifiableSet(types);
            Set<Annotation> qualifiers = new HashSet<>();
            // Default lets the bean match injection points that name no qualifier; Any lets it
            // match lookups qualified with Any.
            qualifiers.add(Default.Literal.INSTANCE);
            qualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "7c31d5064e6d5db248fafa10f188ca6323f3f983";
    }

    public Object get() {
        return this;
    }

    public Kind getKind() {
        return Kind.SYNTHETIC;
    }

    public Object create(CreationalContext ctx) {
        // The key must equal the one under which the Supplier was put into supplierMap; any other
        // key leads to the exception below.
        Supplier supplier = (Supplier) ArcRecorder.supplierMap.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c");
        if (supplier == null) {
            // Lookups made before the map is filled fail here instead of yielding null.
            throw new CreationException("Synthetic bean instance not initialized yet: io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c");
        }
        // The supplier's value is returned as is; the Singleton context stores it for later calls.
        return supplier.get();
    }

    public Object get(CreationalContext ctx) {
        // Returns Object and leaves the cast to callers; the Singleton context runs create only on
        // the first call.
        return Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return Vertx.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
