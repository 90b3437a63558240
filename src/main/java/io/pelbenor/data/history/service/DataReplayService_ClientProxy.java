package io.pelbenor.data.history.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.pelbenor.dataIngestion.service.ChainNotFoundException;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

import java.util.List;

/**
 * Client proxy for DataReplayService; every business method resolves the current contextual
 * instance and forwards to it.
 */
public class DataReplayService_ClientProxy
  extends DataReplayService
  implements ClientProxy
{
  private final DataReplayService_Bean bean;
  private final InjectableContext context;
  
  /**
   * The context is captured once at construction, so the application scope must be active when the
   * proxy is first built.
   */
  public DataReplayService_ClientProxy(DataReplayService_Bean paramDataReplayService_Bean)
  {
    this.bean = paramDataReplayService_Bean;
    this.context = Arc.container().getActiveContext(paramDataReplayService_Bean.getScope());
  }
  
  /**
   * Looks up the existing instance first and only creates one when the context has none, so
   * repeated calls share a single instance.
   */
  private DataReplayService arc$delegate()
  {
    DataReplayService_Bean localDataReplayService_Bean = this.bean;
    InjectableContext localInjectableContext = this.context;
    Object localInstance;
    
    localInstance = localInjectableContext.get(localDataReplayService_Bean);
    if (null == localInstance)
    {
      CreationalContextImpl localCreationalContextImpl = new CreationalContextImpl(localDataReplayService_Bean);
      localInstance = localInjectableContext.get(localDataReplayService_Bean, localCreationalContextImpl);
    }
    return (DataReplayService)localInstance;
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
   * The bean is null only when this object runs as a plain subclass instance, in which case the
   * superclass body runs directly.
   */
  public void addToDiffChain(String paramString1, String paramString2, JsonObject paramJsonObject)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(paramString1, paramString2,paramJsonObject);
    } else {
      super.addToDiffChain(paramString1, paramString2,paramJsonObject);
    }
  }
  
  public String generateDiffChain(JsonArray paramJsonArray)
  {
    if (this.bean != null) {
      return arc$delegate().generateDiffChain(paramJsonArray);
    }
    return super.generateDiffChain(paramJsonArray);
  }
  
  public void addToDiffChain(String paramString1, String paramString2, JsonArray paramJsonArray)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(paramString1, paramString2,paramJsonArray);
    } else {
      super.addToDiffChain(paramString1, paramString2,paramJsonArray);
    }
  }
  
  /**
   * toString is forwarded too, so the output reflects the real instance, not the proxy.
   */
  public String toString()
  {
    if (this.bean != null) {
      return arc$delegate().toString();
    }
    return super.toString();
  }
  
  public String generateDiffChain(JsonObject paramJsonObject)
  {
    if (this.bean != null) {
      return arc$delegate().generateDiffChain(paramJsonObject);
    }
    return super.generateDiffChain(paramJsonObject);
  }
  
  public void addToDiffChain(String paramString, JsonObject paramJsonObject)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(paramString, paramJsonObject);
    } else {
      super.addToDiffChain(paramString, paramJsonObject);
    }
  }
  
  public void addToDiffChain(String paramString, JsonArray paramJsonArray)
  {
    if (this.bean != null) {
      arc$delegate().addToDiffChain(paramString, paramJsonArray);
    } else {
      super.addToDiffChain(paramString, paramJsonArray);
    }
  }
  
  /**
   * ChainNotFoundException from the delegate propagates unchanged to the caller.
   */
  public List replayDiffChain(String paramString)
    throws ChainNotFoundException
  {
    if (this.bean != null) {
      return arc$delegate().replayDiffChain(paramString);
    }
    return super.replayDiffChain(paramString);
  }
}
