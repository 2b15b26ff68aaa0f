package app.core;

/**
 * Maps a {@link DisposableLink} to its projection, turning a star projection into an out-projection.
 */
public final class OutVarianceProjector extends TypeTransformer {
    @Override
    public final TypeProjection project(FunctionDescriptor type) {
        DisposableLink typeProjection = type instanceof DisposableLink ? (DisposableLink) type : null;
        if (typeProjection == null) {
            return null;
        }
        // A star projection becomes an out-projection of the same type; other projections pass
        // through unchanged.
        return typeProjection.getProjection().isStar() ? new TypeProjectionImpl(typeProjection.getProjection().getType(), TypeVariance2.OUT_VARIANCE) : typeProjection.getProjection();
    }
}
