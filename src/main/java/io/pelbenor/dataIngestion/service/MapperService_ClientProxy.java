package io.pelbenor.dataIngestion.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

/**
 * Client proxy for MapperService forwarding each call to the current contextual instance.
 */
public class MapperService_ClientProxy
  extends MapperService
  implements ClientProxy
{
  private final MapperService_Bean bean;
  private final InjectableContext context;
  
  public MapperService_ClientProxy(MapperService_Bean paramMapperService_Bean)
  {
    this.bean = paramMapperService_Bean;
    // Captured once, so the application scope must be active at proxy construction.
    this.context = Arc.container().getActiveContext(paramMapperService_Bean.getScope());
  }
  
  /**
   * Looks up the existing instance and creates one only if absent.
   */
  private MapperService arc$delegate()
  {
    MapperService_Bean localMapperService_Bean = this.bean;
    InjectableContext localInjectableContext = this.context;
    Object localInstance;
    
    localInstance = localInjectableContext.get(localMapperService_Bean);
    if (null == localInstance)
    {
      CreationalContextImpl localCreationalContextImpl = new CreationalContextImpl(localMapperService_Bean);
      localInstance = localInjectableContext.get(localMapperService_Bean, localCreationalContextImpl);
    }
    return (MapperService)localInstance;
  }
  
  public Object arc_contextualInstance()
  {
    return arc$delegate();
  }
  
  public InjectableBean arc_bean()
  {
    return this.bean;
  }
  
  /**
   * A null bean means plain subclass use, so the superclass body runs instead.
   */
  public JsonArray mapXml(JsonObject paramJsonObject)
  {
    if (this.bean != null) {
      return arc$delegate().mapXml(paramJsonObject);
    }
    return super.mapXml(paramJsonObject);
  }
  
  public String toString()
  {
    if (this.bean != null) {
      return arc$delegate().toString();
    }
    return super.toString();
  }
  
  public JsonArray map(JsonArray paramJsonArray)
  {
    if (this.bean != null) {
      return arc$delegate().map(paramJsonArray);
    }
    return super.map(paramJsonArray);
  }
}
