/*
 * Kotlin function object that flags sidecar display features to drop: any whose type is not 1 or
 * whose bounds have zero width or height.
 */
package app.core;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

    public final class FoldFeatureFilter extends FunctionBase implements Function1 {

        public static final FoldFeatureFilter INSTANCE = new FoldFeatureFilter(1);

        public FoldFeatureFilter(int i) {
            super(i);
        }

        public final Boolean isInvalidFeature(SidecarDisplayFeature sidecarDisplayFeature) {
            // E.g. type 1 with a 0-by-900 rect gives true; type 1 with a 20-by-900 rect gives
            // false.
            return Boolean.valueOf(sidecarDisplayFeature.getType() != 1 || sidecarDisplayFeature.getRect().width() == 0 || sidecarDisplayFeature.getRect().height() == 0);
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object obj) {
            return isInvalidFeature((SidecarDisplayFeature) obj);
        }
    }
