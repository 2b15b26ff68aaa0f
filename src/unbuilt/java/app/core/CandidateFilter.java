/*
 * Single-method test of whether a candidate matches a class entry.
 */
package app.core;

public interface CandidateFilter {
    boolean matches(ClassEntry classEntry, Candidate candidate);
}
