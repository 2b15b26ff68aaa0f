/*
 * Three layer modes, automatic, hardware and software, each made with a no-argument constructor.
 */
package app.core;

public enum LayerType {
    AUTOMATIC, HARDWARE, SOFTWARE;

    LayerType() {
    }
}
