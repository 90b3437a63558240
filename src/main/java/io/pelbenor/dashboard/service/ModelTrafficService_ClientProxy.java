/*
 * Forwards each ModelTrafficService call to the real instance, which it looks up from the context
 * captured when the proxy was built. If no bean was supplied, each method runs the inherited body
 * instead.
 */
package io.pelbenor.dashboard.service;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.Map;

public class ModelTrafficService_ClientProxy extends ModelTrafficService implements ClientProxy {

   private final ModelTrafficService_Bean bean;
   private final InjectableContext context;

   public ModelTrafficService_ClientProxy(final ModelTrafficService_Bean bean) {
      this.bean = bean;
      // The context is fetched once here and reused by every delegated call, so the application
      // context must be active when the proxy is constructed.
      this.context = Arc.container().getActiveContext(bean.getScope());
   }

   private ModelTrafficService arc$delegate() {
      final ModelTrafficService_Bean bean = this.bean;
      final InjectableContext context = this.context;
      // Tries an existing instance first and supplies a new creational context only when none
      // exists, so the context can create one through the bean.
      Object instance$ = context.get(bean);
      if (instance$ == null) {
         final CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
         instance$ = context.get(bean, creationalContext);
      }
      return (ModelTrafficService)instance$;
   }

   public Object arc_contextualInstance() {
      return this.arc$delegate();
   }

   public InjectableBean arc_bean() {
      return this.bean;
   }

   public Map getModelTraffic() {
      // With no bean, the proxy behaves as a plain ModelTrafficService.
      if (this.bean != null) {
         return this.arc$delegate().getModelTraffic();
      }
      return super.getModelTraffic();
   }

   public String toString() {
      if (this.bean != null) {
         return this.arc$delegate().toString();
      }
      return super.toString();
   }
}
