/*
 * Produces a Retrofit Converter.Factory. get() resolves a Gson instance and passes it to
 * provideConverterFactory on the RestApiModule object held by this factory. That method applies
 * the null check.
 */
package ru.brivavia.internal.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RestApiModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  /**
   * Module object captured at construction; every converter factory comes from its
   * provideConverterFactory method.
   */
  private final RestApiModule module;

  private final Provider<Gson> gsonProvider;

  public RestApiModule_ProvideConverterFactoryFactory(RestApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // Gson is looked up on each call, so whether converters share one Gson depends on that
    // binding's scope.
    return provideConverterFactory(module, gsonProvider.get());
  }

  public static RestApiModule_ProvideConverterFactoryFactory create(RestApiModule module,
      Provider<Gson> gsonProvider) {
    return new RestApiModule_ProvideConverterFactoryFactory(module, gsonProvider);
  }

  public static Converter.Factory provideConverterFactory(RestApiModule instance, Gson gson) {
    // A null return from the module causes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideConverterFactory(gson));
  }
}
