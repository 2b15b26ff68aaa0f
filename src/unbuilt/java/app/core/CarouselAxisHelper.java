/*
 * Supplies container bounds and padding along one axis for a carousel layout manager, with the
 * axis picked by id. Id 1 passes 0 to the base class and every other id passes 1. Each method
 * takes the case 0 branch for id 0 and the default branch for any other id. All values are read
 * from the layout manager at call time, so they follow its current state.
 */
package app.core;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselAxisHelper extends CarouselOrientationBase {
    public final int id;
    public final CarouselLayoutManager layoutManager;

    public CarouselAxisHelper(CarouselLayoutManager carouselLayoutManager, int i) {
        // An id other than 0 or 1 passes 1 here, like id 0, yet takes the default branches below,
        // like id 1.
        super(i == 1 ? 0 : 1);
        this.id = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override // app.core.CarouselOrientationBase
    public final int containerEnd() {
        switch (this.id) {
            case 0:
                return this.layoutManager.o;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.o - carouselLayoutManager.D();
        }
    }

    @Override // app.core.CarouselOrientationBase
    public final int containerStart() {
        switch (this.id) {
            case 0:
                return this.layoutManager.E();
            default:
                return 0;
        }
    }

    @Override // app.core.CarouselOrientationBase
    public final int containerStartPadding() {
        switch (this.id) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.n - carouselLayoutManager.F();
            default:
                return this.layoutManager.n;
        }
    }

    @Override // app.core.CarouselOrientationBase
    public final int containerEndPadding() {
        switch (this.id) {
            case 0:
                return 0;
            default:
                return this.layoutManager.G();
        }
    }

    @Override // app.core.CarouselOrientationBase
    public final int focusOffset() {
        switch (this.id) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                // For any id other than 0, the offset is n when F0() is true and 0 otherwise; id 0
                // always yields 0.
                return carouselLayoutManager.F0() ? carouselLayoutManager.n : 0;
        }
    }
}
