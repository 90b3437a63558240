/*
 * Subclasses MapperService so that it can be injected in its place, and forwards each call to the
 * instance held by the application-scoped context, which creates it on first use.
 */
package io.pelbenor.dataIngestion.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class MapperService_ClientProxy
  extends MapperService
  implements ClientProxy
{
  private final MapperService_Bean bean;
  private final InjectableContext context;
  
  public MapperService_ClientProxy(MapperService_Bean bean)
  {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }
  
  /**
   * Reuses the instance the context already holds, and only asks it to create one, with a new
   * creational context, when none exists.
   */
  private MapperService arc$delegate()
  {
    MapperService_Bean bean = this.bean;
    InjectableContext context = this.context;
    Object instance;
    
    instance = context.get(bean);
    if (null == instance)
    {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      instance = context.get(bean, creationalContext);
    }
    return (MapperService)instance;
  }
  
  public Object arc_contextualInstance()
  {
    return arc$delegate();
  }
  
  public InjectableBean arc_bean()
  {
    return this.bean;
  }
  
  public JsonArray mapXml(JsonObject sourceData)
  {
    // bean is still null while the superclass constructor runs, so calls made then use the
    // inherited method on the proxy itself.
    if (this.bean != null) {
      return arc$delegate().mapXml(sourceData);
    }
    return super.mapXml(sourceData);
  }
  
  public String toString()
  {
    if (this.bean != null) {
      return arc$delegate().toString();
    }
    return super.toString();
  }
  
  public JsonArray map(JsonArray records)
  {
    if (this.bean != null) {
      return arc$delegate().map(records);
    }
    return super.map(records);
  }
}
