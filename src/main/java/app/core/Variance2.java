package app.core;

/**
 * Three variance kinds as enum constants: invariant, in, and out.
 */
public enum Variance2
{
    INVARIANT, 
    IN, 
    OUT;
}
