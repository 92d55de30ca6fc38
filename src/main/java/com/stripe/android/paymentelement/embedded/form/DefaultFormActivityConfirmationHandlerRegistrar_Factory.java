/*
 * Dagger factory that builds a DefaultFormActivityConfirmationHandlerRegistrar from a
 * ConfirmationHandler provider.
 */
package com.stripe.android.paymentelement.embedded.form;

import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DefaultFormActivityConfirmationHandlerRegistrar_Factory implements Factory<DefaultFormActivityConfirmationHandlerRegistrar> {
  private final Provider<ConfirmationHandler> confirmationHandlerProvider;

  public DefaultFormActivityConfirmationHandlerRegistrar_Factory(
      Provider<ConfirmationHandler> confirmationHandlerProvider) {
    this.confirmationHandlerProvider = confirmationHandlerProvider;
  }

  @Override
  public DefaultFormActivityConfirmationHandlerRegistrar get() {
    // Pulls a handler from the provider and constructs a new registrar on every call, so this
    // factory adds no caching of its own.
    return newInstance(confirmationHandlerProvider.get());
  }

  public static DefaultFormActivityConfirmationHandlerRegistrar_Factory create(
      javax.inject.Provider<ConfirmationHandler> confirmationHandlerProvider) {
    // Wraps a javax.inject.Provider with Providers.asDaggerProvider so it fits the field's Dagger
    // Provider type.
    return new DefaultFormActivityConfirmationHandlerRegistrar_Factory(Providers.asDaggerProvider(confirmationHandlerProvider));
  }

  public static DefaultFormActivityConfirmationHandlerRegistrar_Factory create(
      Provider<ConfirmationHandler> confirmationHandlerProvider) {
    return new DefaultFormActivityConfirmationHandlerRegistrar_Factory(confirmationHandlerProvider);
  }

  /**
   * Direct construction path that needs no provider, for when a ConfirmationHandler is already at
   * hand; get routes through it too.
   */
  public static DefaultFormActivityConfirmationHandlerRegistrar newInstance(
      ConfirmationHandler confirmationHandler) {
    return new DefaultFormActivityConfirmationHandlerRegistrar(confirmationHandler);
  }
}
