package io.netty.channel;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.BossEventLoopGroup;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.CreationException;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Singleton;

/**
 * Synthetic singleton bean for io.netty.channel.EventLoopGroup; its instance comes from the supplier that a
 * startup task registered in ArcRecorder.supplierMap under
 * "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d".
 */
public class EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean implements InjectableBean, Supplier {

    private final Set types;
    private final Set<Annotation> qualifiers;

    public EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set types = new HashSet();
            types.add(Class.forName("io.netty.channel.EventLoopGroup", true, cl));
            this.types = Collections.unmodifiableSet(types);
            Set<Annotation> qualifiers = new HashSet<>();
            qualifiers.add(new AnnotationLiteral<BossEventLoopGroup>() { });
            qualifiers.add(Any.Literal.INSTANCE);
            this.qualifiers = Collections.unmodifiableSet(qualifiers);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "6ef9dd9271a740aaa271e8a1efa2231088d015f4";
    }

    public Object get() {
        return this;
    }

    public Kind getKind() {
        return Kind.SYNTHETIC;
    }

    public Object create(CreationalContext ctx) {
        Supplier supplier = (Supplier) ArcRecorder.supplierMap.get("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d");
        if (supplier == null) {
            throw new CreationException("Synthetic bean instance not initialized yet: io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d");
        }
        return supplier.get();
    }

    public Object get(CreationalContext ctx) {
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
        return EventLoopGroup.class;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
