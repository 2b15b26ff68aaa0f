/*
 * Single-method interface converting one SourceValue into a MappedValue.
 */
package app.core;

public interface Mapper2 {
    MappedValue map(SourceValue source);
}
