package lib.jsbridge.core.callback;

/**
 * Receives the answer of a JS function called from native code, or the answer native code gives
 * back to a page.
 */
public interface JsCallback {
    void onResult(String result);
}
