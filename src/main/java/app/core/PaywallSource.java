/*
 * An enum of three constants with no fields or behaviour.
 */
package app.core;

public enum PaywallSource {
    GiftView,
    FirstDayFinalOffer,
    PaywallChallenge
}
