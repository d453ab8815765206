// Stands in for PictureSelector v2's com.luck.picture.lib.listener.OnResultCallbackListener (not served here).
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
