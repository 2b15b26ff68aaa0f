package app.core;

/**
 * Callback that receives a single ResultData through onResult.
 */
public interface ResultListener {
    void onResult(ResultData result);
}
