/*
 * Generic listener for an operation keyed by its request: a success result, a failure carrying
 * client or service exceptions, and integer progress.
 */
package application.dzh.com.aliyunoss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface Callback<Request, Result> {
    void onSuccess(Request request, Result result);

    void onFailure(Request request, ClientException clientExcepion, ServiceException serviceException);

    void onProgress(int progress);
}
