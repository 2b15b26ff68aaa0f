package app.core;

public interface Marker12 extends IterableMarker {
}
