/*
 * Maps each consent category to its consent signals: STORAGE carries two signals and DMA carries
 * one.
 */
package app.core;

public enum ConsentType {
    STORAGE(ConsentSignal.AD_STORAGE, ConsentSignal.ANALYTICS_STORAGE),
    DMA(ConsentSignal.AD_USER_DATA);

    public final ConsentSignal[] consentTypes;

    ConsentType(ConsentSignal... consentTypes) {
        this.consentTypes = consentTypes;
    }
}
