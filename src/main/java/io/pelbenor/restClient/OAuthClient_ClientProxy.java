/*
 * Forwards OAuthClient calls to the instance held by the active application context, so one proxy
 * can be injected everywhere while the real client is created on first use.
 */
package io.pelbenor.restClient;

import com.google.gson.JsonObject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.CreationalContextImpl;

public class OAuthClient_ClientProxy extends OAuthClient implements ClientProxy
{
  
   private final OAuthClient_Bean bean;
  private final InjectableContext context;
  
   
  public OAuthClient_ClientProxy(OAuthClient_Bean bean) {
    this.bean = bean;
    this.context = Arc.container().getActiveContext(bean.getScope());
  }
  
   
  private OAuthClient resolveDelegate() {
    OAuthClient_Bean bean = this.bean;
    InjectableContext context = this.context;
    // An existing instance is reused; only when the context has none is a creational context made
    // so one can be created.
    OAuthClient result = (OAuthClient) context.get(bean);
    if (result == null) {
      CreationalContextImpl creationalContext = new CreationalContextImpl(bean);
      result = (OAuthClient) context.get(bean, creationalContext);
    }
    return result;
  }
  
  @Override
  public JsonObject getAccessToken(String clientIdIn, String clientSecretIn) throws NetworkException, OAuthException
  {
    // The null check covers calls made from the OAuthClient constructor, before bean is assigned;
    // those run the superclass method directly.
    if (bean != null) {
      return resolveDelegate().getAccessToken(clientIdIn, clientSecretIn);
    }
    else {
      return super.getAccessToken(clientIdIn, clientSecretIn);
    }
  }
  
  @Override
  public String toString() {
    if (bean != null) {
      return resolveDelegate().toString();
    }
    else {
      return super.toString();
    }
  }
  
  
  public java.lang.Object arc_contextualInstance() {
    return resolveDelegate();
  }
  
  
  public InjectableBean arc_bean() {
    return bean;
  }
}
