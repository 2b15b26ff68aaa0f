package app.core;

/** A page of the constructor's sentence exercise (ConstructorSentenceModel). */
public interface SentenceModel {
}
