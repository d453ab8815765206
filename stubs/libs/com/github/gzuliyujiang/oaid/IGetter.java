// Stands in for Android_CN_OAID's com.github.gzuliyujiang.oaid.IGetter (not served here).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
