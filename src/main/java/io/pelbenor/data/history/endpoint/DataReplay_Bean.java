/*
 * Registers the DataReplay endpoint class as a Singleton bean, with Path as its stereotype. Unlike
 * the proxied beans, get returns the real instance straight from the active Singleton context. The
 * create method builds a DataReplay and injects dataReplayService by reflection from the single
 * provider supplier.
 */
package io.pelbenor.data.history.endpoint;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import javax.ws.rs.Path;

public class DataReplay_Bean implements InjectableBean, Supplier {

   private final Set types;
   /**
    * Holds the Path annotation type, exposed through getStereotypes.
    */
   private final Set stereotypes;
   private final Supplier injectProviderSupplier1;

   public DataReplay_Bean(final Supplier injectProviderSupplier1) {
      try {
         final ClassLoader __cl = Thread.currentThread().getContextClassLoader();
         this.injectProviderSupplier1 = injectProviderSupplier1;
         final Set types = new HashSet();
         // Insertion order does not matter, since a HashSet keeps none.
         types.add(Class.forName("java.lang.Object",
                 true, __cl));
         types.add(Class.forName("io.pelbenor.data.history.endpoint.DataReplay",
                 true, __cl));
         this.types = Collections.unmodifiableSet(types);
         final Set stereotypes = new HashSet();
         // Path.class is a class literal, so only the two type names need Class.forName.
         stereotypes.add(Path.class);
         this.stereotypes = Collections.unmodifiableSet(stereotypes);
      }
      catch (final Throwable undeclared$) {
         throw rethrow$(undeclared$);
      }
   }

   public String getIdentifier() {
      return "42ae08247c1e7a95cfbd4a9daf8147aa22b1ddc7";
   }

   public Object get() {
      return this;
   }

   public DataReplay create(final CreationalContext ctx) {
      final DataReplay instance = new DataReplay();
      try {
         final InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
         // The dependency is obtained through a child of ctx, so it is created under the same
         // creational context as the endpoint.
         final CreationalContextImpl dataReplayService_creationalContext = CreationalContextImpl.child(injectProvider1, ctx);
         final Object dataReplayService_injectedReference = injectProvider1.get(dataReplayService_creationalContext);
         Reflections.writeField(io.pelbenor.data.history.endpoint.DataReplay.class, "dataReplayService", instance, dataReplayService_injectedReference);
      }
      catch (final RuntimeException e) {
         // Names the dependency type and the target field, so a failed lookup shows which
         // injection broke.
         throw new RuntimeException("Error injecting " + "io.pelbenor.data.history.service.DataReplayService" + " " + "io.pelbenor.data.history.endpoint.DataReplay" + "." + "dataReplayService", e);
      }
      return instance;
   }

   public DataReplay get(final CreationalContext ctx) {
      final ArcContainer container = Arc.container();
      // A fresh creational context is made on each call; the context uses it only if it has to
      // create the instance.
      final CreationalContextImpl creationalContext = new CreationalContextImpl(this);
      // No client proxy is involved, because Singleton is not a normal scope, so callers hold the
      // DataReplay instance directly.
      return (DataReplay)container.getActiveContext(Singleton.class).get(this, creationalContext);
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return Singleton.class;
   }

   public Set getStereotypes() {
      return this.stereotypes;
   }

   public Class getBeanClass() {
      return DataReplay.class;
   }

   // Rethrows any throwable unchecked, so checked exceptions pass through undeclared
   private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
      throw (T)thrown;
   }
}
