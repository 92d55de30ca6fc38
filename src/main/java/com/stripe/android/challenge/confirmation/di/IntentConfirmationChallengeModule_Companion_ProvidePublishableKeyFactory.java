/*
 * Supplies a Function0 that yields a publishable key, derived from IntentConfirmationChallengeArgs
 * by the companion module's providePublishableKey. get() fetches the args from the stored provider
 * on each call and passes them to the static providePublishableKey. That method delegates to the
 * module and rejects a null result.
 */
package com.stripe.android.challenge.confirmation.di;

import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeArgs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlin.jvm.functions.Function0;

public final class IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory implements Factory<Function0<String>> {
  private final Provider<IntentConfirmationChallengeArgs> argsProvider;

  public IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory(
      Provider<IntentConfirmationChallengeArgs> argsProvider) {
    this.argsProvider = argsProvider;
  }

  @Override
  public Function0<String> get() {
    return providePublishableKey(argsProvider.get());
  }

  /**
   * The javax.inject overload adapts its provider with Providers.asDaggerProvider, so both create
   * overloads end up storing the same dagger Provider type.
   */
  public static IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory create(
      javax.inject.Provider<IntentConfirmationChallengeArgs> argsProvider) {
    return new IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory(Providers.asDaggerProvider(argsProvider));
  }

  public static IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory create(
      Provider<IntentConfirmationChallengeArgs> argsProvider) {
    return new IntentConfirmationChallengeModule_Companion_ProvidePublishableKeyFactory(argsProvider);
  }

  public static Function0<String> providePublishableKey(IntentConfirmationChallengeArgs args) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands back null.
    return Preconditions.checkNotNullFromProvides(IntentConfirmationChallengeModule.Companion.providePublishableKey(args));
  }
}
