/*
 * Dagger factory that supplies the Link controller's live-mode check as a Function0<Boolean>,
 * built by LinkControllerModule.Companion.isLiveMode from a PaymentConfiguration provider.
 */
package com.stripe.android.link.injection;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlin.jvm.functions.Function0;

public final class LinkControllerModule_Companion_IsLiveModeFactory implements Factory<Function0<Boolean>> {
  private final Provider<PaymentConfiguration> paymentConfigurationProvider;

  public LinkControllerModule_Companion_IsLiveModeFactory(
      Provider<PaymentConfiguration> paymentConfigurationProvider) {
    this.paymentConfigurationProvider = paymentConfigurationProvider;
  }

  @Override
  public kotlin.jvm.functions.Function0<Boolean> get() {
    // Passes the stored provider itself, not a value taken from it, to the module method.
    return isLiveMode(paymentConfigurationProvider);
  }

  /**
   * Accepts a javax.inject.Provider and wraps it with Providers.asDaggerProvider, so both create
   * overloads store the same provider type.
   */
  public static LinkControllerModule_Companion_IsLiveModeFactory create(
      javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider) {
    return new LinkControllerModule_Companion_IsLiveModeFactory(Providers.asDaggerProvider(paymentConfigurationProvider));
  }

  public static LinkControllerModule_Companion_IsLiveModeFactory create(
      Provider<PaymentConfiguration> paymentConfigurationProvider) {
    return new LinkControllerModule_Companion_IsLiveModeFactory(paymentConfigurationProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so neither this method nor
   * get ever yields null.
   */
  public static kotlin.jvm.functions.Function0<Boolean> isLiveMode(
      javax.inject.Provider<PaymentConfiguration> paymentConfiguration) {
    return Preconditions.checkNotNullFromProvides(LinkControllerModule.Companion.isLiveMode(paymentConfiguration));
  }
}
