/*
 * Single-method contract computing a value from a context and a float fraction.
 */
package app.core;

public interface FloatEvaluator {
   Object evaluate(EvaluationContext context, float fraction);
}
