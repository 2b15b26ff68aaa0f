/*
 * Kinds of AI-answer failure, five fixed constants reported by name.
 */
package app.core;

/**
 * What failed in an AI dialog answer; AiPaywallTracker.reportFailure sends its name with the failure event.
 */
public enum AiAnswerError {
    CantGetMessage,
    CantGetStt,
    CantSendMessage,
    CantGetHint,
    NetworkError
}
