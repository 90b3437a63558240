/*
 * Registers ModelTrafficService with the Quarkus ArC container as an application-scoped bean,
 * reporting its types, scope and class. Callers receive a shared client proxy rather than the
 * instance itself. The create method builds a ModelTrafficService and fills its dataReplayService
 * and securityTokenContainer fields by reflection, in that order, from the two provider suppliers
 * given to the constructor. The proxy resolves the real instance through the active application
 * context, which calls create when it needs a new one.
 */
package io.pelbenor.dashboard.service;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Reflections;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ModelTrafficService_Bean implements InjectableBean, Supplier {

   /**
    * Unmodifiable set of the two bean types that the constructor loads.
    */
   private final Set types;
   /**
    * Volatile so that a proxy written by one thread is visible to others. No lock is taken, so
    * concurrent first calls may each build a proxy.
    */
   private volatile ModelTrafficService_ClientProxy proxy;
   private final Supplier injectProviderSupplier1;
   private final Supplier injectProviderSupplier2;

   private ModelTrafficService_ClientProxy proxy() {
      // The field is read once into a local, so the null check and the return see the same value.
      ModelTrafficService_ClientProxy proxy = this.proxy;
      if (proxy == null) {
         this.proxy = proxy = new ModelTrafficService_ClientProxy(this);
      }
      return proxy;
   }

   public ModelTrafficService_Bean(final Supplier injectProviderSupplier1, final Supplier injectProviderSupplier2) {
      try {
         // The context class loader resolves the type names, and the true flag makes Class.forName
         // initialize each class.
         final ClassLoader __cl = Thread.currentThread().getContextClassLoader();
         this.injectProviderSupplier1 = injectProviderSupplier1;
         this.injectProviderSupplier2 = injectProviderSupplier2;
         final Set types = new HashSet();
         types.add(Class.forName("io.pelbenor.dashboard.service.ModelTrafficService",
                 true, __cl));
         types.add(Class.forName("java.lang.Object",
                 true, __cl));
         // Wrapped so that callers of getTypes cannot alter the bean's type set.
         this.types = Collections.unmodifiableSet(types);
      }
      catch (final Throwable undeclared$) {
         // A loading failure such as ClassNotFoundException is rethrown as it is, without
         // wrapping.
         throw rethrow$(undeclared$);
      }
   }

   public String getIdentifier() {
      // Fixed string that the container uses to tell this bean apart; every call returns the same
      // value.
      return "bd2590df85a1e1ac9e47e7bbd0c53024965a84fc";
   }

   public Object get() {
      return this;
   }

   public ModelTrafficService create(final CreationalContext ctx) {
      final ModelTrafficService instance = new ModelTrafficService();
      try {
         // The supplier is read at creation time, not in the constructor, so the provider is
         // looked up only when an instance is built.
         final InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
         final CreationalContextImpl dataReplayService_creationalContext = CreationalContextImpl.child(injectProvider1, ctx);
         final Object dataReplayService_injectedReference = injectProvider1.get(dataReplayService_creationalContext);
         // The field is set by name through reflection, since the instance comes from the
         // no-argument constructor.
         Reflections.writeField(io.pelbenor.dashboard.service.ModelTrafficService.class, "dataReplayService", instance, dataReplayService_injectedReference);
      }
      catch (final RuntimeException e) {
         // Wraps the failure with the dependency type and the target field, for example "Error
         // injecting io.pelbenor.data.history.service.DataReplayService
         // io.pelbenor.dashboard.service.ModelTrafficService.dataReplayService".
         throw new RuntimeException("Error injecting " + "io.pelbenor.data.history.service.DataReplayService" + " " + "io.pelbenor.dashboard.service.ModelTrafficService" + "." + "dataReplayService", e);
      }
      // Runs only after the first injection succeeded, so a failure there leaves
      // securityTokenContainer unset and no instance is returned.
      try {
         final InjectableReferenceProvider injectProvider2 = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
         final CreationalContextImpl securityTokenContainer_creationalContext = CreationalContextImpl.child(injectProvider2, ctx);
         final Object securityTokenContainer_injectedReference = injectProvider2.get(securityTokenContainer_creationalContext);
         Reflections.writeField(io.pelbenor.dashboard.service.ModelTrafficService.class, "securityTokenContainer", instance, securityTokenContainer_injectedReference);
      }
      catch (final RuntimeException e) {
         throw new RuntimeException("Error injecting " + "io.pelbenor.preprocess.SecurityTokenContainer" + " " + "io.pelbenor.dashboard.service.ModelTrafficService" + "." + "securityTokenContainer", e);
      }
      return instance;
   }

   public ModelTrafficService get(final CreationalContext ctx) {
      // Ignores ctx and always hands back the shared proxy.
      return this.proxy();
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Class getBeanClass() {
      return ModelTrafficService.class;
   }

   // Rethrows any throwable unchecked, so checked exceptions pass through undeclared
   private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable leaves unchanged. The
      // RuntimeException return type lets callers write throw rethrow$(...).
      throw (T)thrown;
   }
}
