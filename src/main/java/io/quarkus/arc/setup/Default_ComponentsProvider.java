/*
 * Builds the bean registry for the dependency-injection container. getComponents creates one map
 * from string identifiers to InjectableBean instances and lets addBeans1 and then addBeans2 fill
 * it. It then passes the map's values to a new Components object, along with empty observer,
 * context and interceptor collections. Beans without dependencies are constructed directly. Every
 * other bean receives the already stored beans it needs, each looked up by identifier and cast to
 * Supplier. The two fill methods share only that map, and the order of puts within and across them
 * is what lets each lookup find its target.
 */
package io.quarkus.arc.setup;

import io.pelbenor.Microservice_Bean;
import io.pelbenor.configuration.AIPlatformConfig_Bean;
import io.pelbenor.dashboard.endpoint.Dashboard_Bean;
import io.pelbenor.dashboard.service.ModelTrafficService_Bean;
import io.pelbenor.data.history.ObjectDiffAlgorithm_Bean;
import io.pelbenor.data.history.endpoint.DataReplay_Bean;
import io.pelbenor.data.history.service.DataReplayService_Bean;
import io.pelbenor.dataIngestion.endpoint.DataMapper_Bean;
import io.pelbenor.dataIngestion.service.IngestionService_Bean;
import io.pelbenor.dataIngestion.service.MapperService_Bean;
import io.pelbenor.dataScience.dl4j.AIPlatformDataSetIteratorFactory_Bean;
import io.pelbenor.dataScience.dl4j.AIPlatformDataSetLoader_Bean;
import io.pelbenor.dataScience.endpoint.AIModelPackaging_Bean;
import io.pelbenor.dataScience.endpoint.LiveModel_Bean;
import io.pelbenor.dataScience.endpoint.ModelDataSet_Bean;
import io.pelbenor.dataScience.endpoint.RemoteModel_Bean;
import io.pelbenor.dataScience.endpoint.TrainModel_Bean;
import io.pelbenor.dataScience.service.AIModelService_Bean;
import io.pelbenor.dataScience.service.ModelDataSetService_Bean;
import io.pelbenor.dataScience.service.PackagingService_Bean;
import io.pelbenor.infrastructure.Http_Bean;
import io.pelbenor.infrastructure.MongoDBJsonStore_Bean;
import io.pelbenor.preprocess.AITrafficAgent_Bean;
import io.pelbenor.preprocess.AITrafficContainer_Bean;
import io.pelbenor.preprocess.SecurityTokenContainer_Bean;
import io.pelbenor.preprocess.SecurityTokenProcessor_Bean;
import io.pelbenor.restClient.DataBricksClient_Bean;
import io.pelbenor.restClient.OAuthClient_Bean;
import io.pelbenor.security.OAuthAuthenticate_Bean;
import io.netty.channel.EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean;
import io.netty.channel.EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.ActivateRequestContextInterceptor_Bean;
import io.quarkus.arc.impl.LockInterceptor_Bean;
import io.quarkus.arc.runtime.CommandLineArgumentsProducer_Bean;
import io.quarkus.arc.runtime.CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean;
import io.quarkus.arc.runtime.LifecycleEventRunner_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean;
import io.smallrye.config.inject.ConfigProducer_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean;
import io.vertx.core.Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import showcase.endpoint.AviationDataIngestion_Bean;
import showcase.endpoint.TrainAviationAIModel_Bean;
import showcase.service.AviationDataIngestionService_Bean;

/**
 * Keeps no state between calls, so each call to getComponents creates a fresh, independent set of
 * bean objects.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

  /**
   * The returned bean collection is whatever the map holds after both fill methods run; if an
   * identifier is put twice, only the last bean stored under it remains.
   */
  @Override
  public Components getComponents() {
    Map<String, InjectableBean<?>> beans = new HashMap<>();
    // addBeans1 must run before addBeans2, because addBeans2 reads beans that only addBeans1
    // stores, such as the AITrafficContainer_Bean, DataReplayService_Bean and
    // SecurityTokenContainer_Bean instances. If the order were swapped, those get calls would
    // return null, and the null would be passed to constructors as the dependency.
    addBeans1(beans);
    addBeans2(beans);

    // No observer methods, custom contexts or interceptor bindings are registered, so these two
    // lists and the raw interceptor map below stay empty; the interceptor classes appear only as
    // ordinary beans at the end of addBeans2.
    List<InjectableObserverMethod<?>> observers = new ArrayList<>();
    List<InjectableContext> contexts = new ArrayList<>();
    Map interceptors = new HashMap<>();

    // values() is a view of the HashMap, so iteration follows the hashing of the identifier
    // strings, not the order in which beans were put.
    Collection<InjectableBean<?>> allBeans = beans.values();
    return new Components(allBeans, observers, contexts, interceptors);
  }

  /**
   * Stores beans in dependency order: each constructor's arguments are fetched from the map just
   * before it is called, so every identifier read must already have been put. For example,
   * MongoDBJsonStore_Bean reads the AIPlatformConfig_Bean and SecurityTokenContainer_Bean entries,
   * both stored above it, and AIModelService_Bean later reads the store, the iterator factory, the
   * data set service and the packaging service, all stored earlier.
   */
  private void addBeans1(Map<String, InjectableBean<?>> beans) {
      // These eight beans take no constructor arguments, so they can be stored first; later get
      // calls refer to them by exactly these identifier strings, so renaming a key means changing
      // every lookup of it too.
      beans.put("9efad4a80f32acdd8376f9e320d40a53982624b5", new ObjectDiffAlgorithm_Bean());
      beans.put("9260aa608251c44230eeb9b234f605844a7622bf", new CurrentVertxRequest_Bean());
      beans.put("64cd4dad4f02b53662e6c06d41b7432fe7bc6fbe", new CommandLineArgumentsProducer_Bean());
      beans.put("9668042d4e9a29d5b4421f8667371f65e67c4c7a", new RouterProducer_Bean());
      beans.put("89d2a47e4b6c78d557609b8a20124c8435976d06", new Http_Bean());
      beans.put("bea4318a6f2b0d71e0898eb2bef25cd5560b90dd", new ConfigProducer_Bean());
      beans.put("b2d9927a4f308334eee36709d8b13f6ab3b870b1", new AITrafficContainer_Bean());
      beans.put("60277a85330a8f16e174aadd71dd49b70d1b7e54", new SecurityTokenContainer_Bean());
      // The producer-method bean needs its declaring ConfigProducer_Bean as a Supplier, so the
      // declaring bean has to be stored before this lookup.
      Object configProducer = beans.get("bea4318a6f2b0d71e0898eb2bef25cd5560b90dd");
      // The raw Supplier cast throws ClassCastException if the stored object does not implement
      // Supplier; a null from a missing key passes the cast unchanged.
      beans.put("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89", new ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean((Supplier) configProducer));
      Object oauthHttp = beans.get("89d2a47e4b6c78d557609b8a20124c8435976d06");
      beans.put("d4762f9710febe233066a6cf38f9898d6267999b", new OAuthClient_Bean((Supplier) oauthHttp));
      // Both arguments read the same identifier, so AIPlatformConfig_Bean receives the single
      // string config-property producer bean twice, once for each of its two injection points.
      Object firstConfigProperty = beans.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
      Object secondConfigProperty = beans.get("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89");
      beans.put("2949b3d67385bd6a44933cfed3543c08c3d07d12", new AIPlatformConfig_Bean((Supplier) firstConfigProperty,(Supplier) secondConfigProperty));
      Object storeConfig = beans.get("2949b3d67385bd6a44933cfed3543c08c3d07d12");
      Object storeTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // The store bean depends on the config bean and the token container; it is then read by many
      // later beans (loader, REST client, services and endpoints), so it must stay above all of
      // them.
      beans.put("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9", new MongoDBJsonStore_Bean((Supplier) storeConfig,(Supplier) storeTokens));
      Object loaderStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      Object loaderTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // The loader needs the store just created; it is the first link in the chain store → loader
      // → iterator factory → AIModelService_Bean.
      beans.put("fe6a6d8f330adc8009c04c37cd2dfd9cc1f3b35b", new AIPlatformDataSetLoader_Bean((Supplier) loaderStore,(Supplier) loaderTokens));
      Object dataBricksHttp = beans.get("89d2a47e4b6c78d557609b8a20124c8435976d06");
      Object dataBricksStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      // This client reads the Http_Bean entry, which is also given to OAuthClient_Bean, together
      // with the store.
      beans.put("bf2f152d8a4a5f3939fa6de3c3de8ed4de493a63", new DataBricksClient_Bean((Supplier) dataBricksHttp,(Supplier) dataBricksStore));
      Object dataSetServiceStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      beans.put("a36d57ed634ead2f2192ce3a610c853f63be71f1", new ModelDataSetService_Bean((Supplier) dataSetServiceStore));
      Object ingestionStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      beans.put("221b42556d9e7816771978c90ae2408ecf9cc879", new IngestionService_Bean((Supplier) ingestionStore));
      Object factoryLoader = beans.get("fe6a6d8f330adc8009c04c37cd2dfd9cc1f3b35b");
      Object factoryTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // The iterator factory reads the loader stored above, which is why this put has to come
      // after the loader's.
      beans.put("1abe086c940635d6815a3476667cbc7c90413d17", new AIPlatformDataSetIteratorFactory_Bean((Supplier) factoryLoader,(Supplier) factoryTokens));
      Object mapperStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      beans.put("9e08926028c615483bd04286f80be79f1283ac1f", new MapperService_Bean((Supplier) mapperStore));
      Object aviationDataSetService = beans.get("a36d57ed634ead2f2192ce3a610c853f63be71f1");
      Object aviationOAuthClient = beans.get("d4762f9710febe233066a6cf38f9898d6267999b");
      Object aviationTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // Needs the data set service, the OAuth client and the token container, all stored earlier
      // in this method.
      beans.put("2481698761f036943cd7dcc942eb8c2d84b42f7f", new AviationDataIngestionService_Bean((Supplier) aviationDataSetService,(Supplier) aviationOAuthClient,(Supplier) aviationTokens));
      Object replayStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      Object replayDiffAlgorithm = beans.get("9efad4a80f32acdd8376f9e320d40a53982624b5");
      // The replay service combines the store with ObjectDiffAlgorithm_Bean, the first bean put in
      // this method.
      beans.put("292286ea713eb4d2986fab6b49b379ed8c63efe6", new DataReplayService_Bean((Supplier) replayStore,(Supplier) replayDiffAlgorithm));
      Object packagingStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      beans.put("bf55b1865a4baa3d87542ee9a0489470db87dd5a", new PackagingService_Bean((Supplier) packagingStore));
      Object modelIteratorFactory = beans.get("1abe086c940635d6815a3476667cbc7c90413d17");
      Object modelDataSetService = beans.get("a36d57ed634ead2f2192ce3a610c853f63be71f1");
      Object modelStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      Object modelPackaging = beans.get("bf55b1865a4baa3d87542ee9a0489470db87dd5a");
      // Four dependencies, each stored earlier: the iterator factory, the data set service, the
      // store and the packaging service.
      beans.put("069f886a0453f084b89ae572ba676206b4803d2e", new AIModelService_Bean((Supplier) modelIteratorFactory,(Supplier) modelDataSetService,(Supplier) modelStore,(Supplier) modelPackaging));
      Object trafficReplay = beans.get("292286ea713eb4d2986fab6b49b379ed8c63efe6");
      Object trafficTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // The traffic service depends on the replay service, so it must follow it; Dashboard_Bean in
      // addBeans2 in turn reads this traffic service.
      beans.put("bd2590df85a1e1ac9e47e7bbd0c53024965a84fc", new ModelTrafficService_Bean((Supplier) trafficReplay,(Supplier) trafficTokens));
      Object processorTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      beans.put("b99dc4158e61c1f16ccb3a25dddbe79a99b2d15c", new SecurityTokenProcessor_Bean((Supplier) processorTokens));
      Object trainAviationIngestion = beans.get("2481698761f036943cd7dcc942eb8c2d84b42f7f");
      Object trainAviationPackaging = beans.get("bf55b1865a4baa3d87542ee9a0489470db87dd5a");
      Object trainAviationModelService = beans.get("069f886a0453f084b89ae572ba676206b4803d2e");
      // Depends on the aviation ingestion service, the packaging service and the model service, so
      // it can only be built after all three.
      beans.put("32b2713f613ebd6b68ebf5ed8c606b291859ef15", new TrainAviationAIModel_Bean((Supplier) trainAviationIngestion,(Supplier) trainAviationPackaging,(Supplier) trainAviationModelService));
      Object dataSetEndpointService = beans.get("a36d57ed634ead2f2192ce3a610c853f63be71f1");
      Object dataSetEndpointStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      Object dataSetEndpointTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // The endpoint reads the data set service and the store directly, plus the token container.
      beans.put("aa7ed08d79ff5d1de9bf454ded5c6de8bf967c1e", new ModelDataSet_Bean((Supplier) dataSetEndpointService,(Supplier) dataSetEndpointStore,(Supplier) dataSetEndpointTokens));
      Object authOAuthClient = beans.get("d4762f9710febe233066a6cf38f9898d6267999b");
      Object authTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      beans.put("c31b740406f85119818355d257971e14551c8fd9", new OAuthAuthenticate_Bean((Supplier) authOAuthClient,(Supplier) authTokens));
      Object microserviceConfig = beans.get("2949b3d67385bd6a44933cfed3543c08c3d07d12");
      // Microservice_Bean shares the same AIPlatformConfig_Bean instance as the store, because
      // both read the same key.
      beans.put("cf5a4ebcdad18258eeaf4d6f4d346d8c7689995a", new Microservice_Bean((Supplier) microserviceConfig));
      Object dataReplayService = beans.get("292286ea713eb4d2986fab6b49b379ed8c63efe6");
      beans.put("42ae08247c1e7a95cfbd4a9daf8147aa22b1ddc7", new DataReplay_Bean((Supplier) dataReplayService));
      Object remoteDataBricks = beans.get("bf2f152d8a4a5f3939fa6de3c3de8ed4de493a63");
      Object remoteDataSetService = beans.get("a36d57ed634ead2f2192ce3a610c853f63be71f1");
      Object remotePackaging = beans.get("bf55b1865a4baa3d87542ee9a0489470db87dd5a");
      // The last bean here draws on three services stored earlier; nothing in addBeans1 reads it
      // afterwards.
      beans.put("9cf55e82dc62569a74a7f962da9a10494aee8930", new RemoteModel_Bean((Supplier) remoteDataBricks,(Supplier) remoteDataSetService,(Supplier) remotePackaging));
  }

  /**
   * Precondition: the map already holds every bean from addBeans1. Several lookups here target
   * those entries, and any that are absent yield null.
   */
  private void addBeans2(Map<String, InjectableBean<?>> beans) {
      Object agentTraffic = beans.get("b2d9927a4f308334eee36709d8b13f6ab3b870b1");
      Object agentReplay = beans.get("292286ea713eb4d2986fab6b49b379ed8c63efe6");
      Object agentTokens = beans.get("60277a85330a8f16e174aadd71dd49b70d1b7e54");
      // The traffic agent combines the traffic container, the replay service and the token
      // container, all stored by addBeans1.
      beans.put("154da97fcd71a130597ad73689fe30873f298f88", new AITrafficAgent_Bean((Supplier) agentTraffic,(Supplier) agentReplay,(Supplier) agentTokens));
      Object dashboardTrafficService = beans.get("bd2590df85a1e1ac9e47e7bbd0c53024965a84fc");
      // The dashboard depends only on the traffic service stored by addBeans1.
      beans.put("b7d5974bff46d413ea95b218467e4975123d9240", new Dashboard_Bean((Supplier) dashboardTrafficService));
      Object mapperIngestion = beans.get("221b42556d9e7816771978c90ae2408ecf9cc879");
      Object mapperService = beans.get("9e08926028c615483bd04286f80be79f1283ac1f");
      // DataMapper_Bean is given the ingestion and mapper services, both created from the shared
      // store in addBeans1.
      beans.put("8e9ddc78659ddb158bc07278c8e8dc4904f080e4", new DataMapper_Bean((Supplier) mapperIngestion,(Supplier) mapperService));
      Object aviationIngestionService = beans.get("2481698761f036943cd7dcc942eb8c2d84b42f7f");
      beans.put("070b50de3ef6d0bde87415e27716f4b10907e8fb", new AviationDataIngestion_Bean((Supplier) aviationIngestionService));
      Object packagingEndpointService = beans.get("bf55b1865a4baa3d87542ee9a0489470db87dd5a");
      beans.put("7cd7d7dfd96b9a524718e46f75fddfb5d34f1b11", new AIModelPackaging_Bean((Supplier) packagingEndpointService));
      // Has no dependencies, so its position within this method does not matter.
      beans.put("12fc2402a40566a35aaf6bd0cacea9be4bc27e02", new LifecycleEventRunner_Bean());
      Object liveModelService = beans.get("069f886a0453f084b89ae572ba676206b4803d2e");
      Object liveTraffic = beans.get("b2d9927a4f308334eee36709d8b13f6ab3b870b1");
      Object liveStore = beans.get("141abc2d1da369e3dc1e99c6edacf3bd114c0fd9");
      // The live-model endpoint reads the model service, the traffic container and the store, so
      // several endpoints share the same container instance.
      beans.put("57dd7a21938068e57c5ad6a03f5b4d42d32c6a2f", new LiveModel_Bean((Supplier) liveModelService,(Supplier) liveTraffic,(Supplier) liveStore));
      Object trainTraffic = beans.get("b2d9927a4f308334eee36709d8b13f6ab3b870b1");
      Object trainModelService = beans.get("069f886a0453f084b89ae572ba676206b4803d2e");
      beans.put("3ca350048cf4a270a4668a5c8e6783566882b9d5", new TrainModel_Bean((Supplier) trainTraffic,(Supplier) trainModelService));
      Object routerProducer = beans.get("9668042d4e9a29d5b4421f8667371f65e67c4c7a");
      // Each producer-method bean wraps its declaring bean (router, command-line and
      // current-request producers), which addBeans1 stored first.
      beans.put("2f4cbcc73234827699a8552d22b09a89e86fc75b", new RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean((Supplier) routerProducer));
      Object commandLineProducer = beans.get("64cd4dad4f02b53662e6c06d41b7432fe7bc6fbe");
      beans.put("f447fdf257d3038385b5feaae4eab95076bb7b59", new CommandLineArgumentsProducer_ProducerMethod_getCommandLineArgs_fcffb0711c3031ac5af6b7cdefb4d990a1f6c810_Bean((Supplier) commandLineProducer));
      Object currentRequestProducer = beans.get("9260aa608251c44230eeb9b234f605844a7622bf");
      beans.put("829d4c411ba464dc4404d780931853771c3a2740", new CurrentVertxRequest_ProducerMethod_getCurrent_6dc23d16d53ba5c34e1e7b6f54290fd7b9aebd76_Bean((Supplier) currentRequestProducer));
      // These synthetic beans and the two interceptor beans below take no arguments and are read
      // by no lookup in this class, so they can come last.
      beans.put("7c31d5064e6d5db248fafa10f188ca6323f3f983", new Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean());
      beans.put("6ef9dd9271a740aaa271e8a1efa2231088d015f4", new EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean());
      beans.put("e0d9529bd8e82f33c3bbdde0861773027f3f2e0a", new EventLoopGroup_e0d9529bd8e82f33c3bbdde0861773027f3f2e0a_Synthetic_Bean());
      beans.put("265f70500b5c319107189b4d187fe5f30f2cb0f4", new LockInterceptor_Bean());
      beans.put("dbf1993ec212e2fe67e79bbe5aaa6fa38a029def", new ActivateRequestContextInterceptor_Bean());
  }
}
