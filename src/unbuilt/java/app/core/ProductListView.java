package app.core;

import java.util.List;

public interface ProductListView {
    void showMessage(String dialog);

    void setCallback(Tagged3 paymentCallback);

    void setProducts(List products);
}
