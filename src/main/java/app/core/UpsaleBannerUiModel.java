package app.core;

/**
 * The upsale banner row (DialogItemBinder's TYPE_UPSALE_BANNER). Equality and hashing depend only on
 * the wrapped model.
 */
public final class UpsaleBannerUiModel implements ListeningModel {
    public final ImageTextModel model;

    public UpsaleBannerUiModel(ImageTextModel model) {
        this.model = model;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UpsaleBannerUiModel) && this.model.equals(((UpsaleBannerUiModel) obj).model);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "UpsaleBannerModel(model=" + this.model + ")";
    }
}
