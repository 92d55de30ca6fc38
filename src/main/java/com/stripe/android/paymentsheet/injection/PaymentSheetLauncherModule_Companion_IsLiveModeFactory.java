/*
 * Dagger factory that supplies the payment sheet launcher's live-mode check as a
 * Function0<Boolean>, produced by PaymentSheetLauncherModule.Companion.isLiveMode from a
 * PaymentConfiguration provider.
 */
package com.stripe.android.paymentsheet.injection;

import com.stripe.android.PaymentConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlin.jvm.functions.Function0;

public final class PaymentSheetLauncherModule_Companion_IsLiveModeFactory implements Factory<Function0<Boolean>> {
  private final Provider<PaymentConfiguration> paymentConfigurationProvider;

  public PaymentSheetLauncherModule_Companion_IsLiveModeFactory(
      Provider<PaymentConfiguration> paymentConfigurationProvider) {
    this.paymentConfigurationProvider = paymentConfigurationProvider;
  }

  @Override
  public kotlin.jvm.functions.Function0<Boolean> get() {
    // Hands the stored provider itself to the module method rather than resolving a
    // PaymentConfiguration first.
    return isLiveMode(paymentConfigurationProvider);
  }

  /**
   * Adapts a javax.inject.Provider through Providers.asDaggerProvider, so both create overloads
   * end up holding a Dagger Provider.
   */
  public static PaymentSheetLauncherModule_Companion_IsLiveModeFactory create(
      javax.inject.Provider<PaymentConfiguration> paymentConfigurationProvider) {
    return new PaymentSheetLauncherModule_Companion_IsLiveModeFactory(Providers.asDaggerProvider(paymentConfigurationProvider));
  }

  public static PaymentSheetLauncherModule_Companion_IsLiveModeFactory create(
      Provider<PaymentConfiguration> paymentConfigurationProvider) {
    return new PaymentSheetLauncherModule_Companion_IsLiveModeFactory(paymentConfigurationProvider);
  }

  /**
   * checkNotNullFromProvides throws when the module method returns null, so a null live-mode
   * function never reaches the caller.
   */
  public static kotlin.jvm.functions.Function0<Boolean> isLiveMode(
      javax.inject.Provider<PaymentConfiguration> paymentConfiguration) {
    return Preconditions.checkNotNullFromProvides(PaymentSheetLauncherModule.Companion.isLiveMode(paymentConfiguration));
  }
}
