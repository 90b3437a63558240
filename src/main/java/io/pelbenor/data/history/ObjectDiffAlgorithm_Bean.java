/*
 * Registers ObjectDiffAlgorithm as an application-scoped bean with no injected dependencies, so
 * create just calls the no-argument constructor. The get method returns one lazily built client
 * proxy, which looks up the instance from the active context on each call. The type set fixed in
 * the constructor lists the class and Object.
 */
package io.pelbenor.data.history;

import io.quarkus.arc.InjectableBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ObjectDiffAlgorithm_Bean implements InjectableBean, Supplier {

   private final Set types;
   /**
    * Volatile so that other threads see the proxy once it is written. It is built on first
    * request, not in the constructor.
    */
   private volatile ObjectDiffAlgorithm_ClientProxy proxy;

   private ObjectDiffAlgorithm_ClientProxy proxy() {
      // A single read of the field keeps the null check and the return consistent.
      ObjectDiffAlgorithm_ClientProxy proxy = this.proxy;
      if (proxy == null) {
         this.proxy = proxy = new ObjectDiffAlgorithm_ClientProxy(this);
      }
      return proxy;
   }

   public ObjectDiffAlgorithm_Bean() {
      try {
         final ClassLoader __cl = Thread.currentThread().getContextClassLoader();
         final Set types = new HashSet();
         types.add(Class.forName("io.pelbenor.data.history.ObjectDiffAlgorithm",
                 true, __cl));
         types.add(Class.forName("java.lang.Object",
                 true, __cl));
         // Read-only, so getTypes cannot be used to change the registered types.
         this.types = Collections.unmodifiableSet(types);
      }
      catch (final Throwable undeclared$) {
         // Checked failures from class loading pass through unwrapped.
         throw rethrow$(undeclared$);
      }
   }

   public String getIdentifier() {
      return "9efad4a80f32acdd8376f9e320d40a53982624b5";
   }

   public Object get() {
      return this;
   }

   public ObjectDiffAlgorithm create(final CreationalContext ctx) {
      // Nothing is injected, so creation has no dependency step that could fail.
      return new ObjectDiffAlgorithm();
   }

   public ObjectDiffAlgorithm get(final CreationalContext ctx) {
      // The ctx argument is unused; the proxy stands in for the instance.
      return this.proxy();
   }

   public Set getTypes() {
      return this.types;
   }

   public Class getScope() {
      return ApplicationScoped.class;
   }

   public Class getBeanClass() {
      return ObjectDiffAlgorithm.class;
   }

   // Rethrows any throwable unchecked, so checked exceptions pass through undeclared
   private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
      // Unchecked cast erased at runtime, so the original throwable propagates unchanged.
      throw (T)thrown;
   }
}
