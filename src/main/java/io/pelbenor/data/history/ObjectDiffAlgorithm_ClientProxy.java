/*
 * Stands in for ObjectDiffAlgorithm. The diff, merge and toString methods each fetch the current
 * instance from the context captured at construction and forward the call with the same arguments
 * in the same order. Only when the proxy has no bean do they run the inherited methods.
 */
package io.pelbenor.data.history;

import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class ObjectDiffAlgorithm_ClientProxy extends ObjectDiffAlgorithm implements ClientProxy {

   private final ObjectDiffAlgorithm_Bean bean;
   private final InjectableContext context;

   public ObjectDiffAlgorithm_ClientProxy(final ObjectDiffAlgorithm_Bean bean) {
      this.bean = bean;
      // The scope's active context is captured here, so the application context must be active
      // when the proxy is built.
      this.context = Arc.container().getActiveContext(bean.getScope());
   }

   private ObjectDiffAlgorithm arc$delegate() {
      final ObjectDiffAlgorithm_Bean bean = this.bean;
      final InjectableContext context = this.context;
      // Returns an existing instance if there is one; otherwise it passes a new creational context
      // so the context can create it.
      Object instance$ = context.get(bean);
      if (instance$ == null) {
         final CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
         instance$ = context.get(bean, creationalContext);
      }
      return (ObjectDiffAlgorithm)instance$;
   }

   public Object arc_contextualInstance() {
      return this.arc$delegate();
   }

   public InjectableBean arc_bean() {
      return this.bean;
   }

   public String toString() {
      if (this.bean != null) {
         return this.arc$delegate().toString();
      }
      return super.toString();
   }

   public JsonObject merge(final JsonObject patch, final JsonObject original) {
      if (this.bean != null) {
         // The patch comes first and the original second, exactly as received.
         return this.arc$delegate().merge(patch, original);
      }
      return super.merge(patch, original);
   }

   public JsonObject diff(final JsonObject modifiedObject, final JsonObject originalObject) {
      if (this.bean != null) {
         // The modified object comes first and the original second, matching the delegate's
         // parameter order.
         return this.arc$delegate().diff(modifiedObject, originalObject);
      }
      return super.diff(modifiedObject, originalObject);
   }
}
