/*
 * Callback contract for a preview detail screen. The loaded PreviewTestEntity arrives together
 * with an int retype, two separate submit paths each return a ReturnMsg, PrepMessageEntity has its
 * own method, and failures go to onError.
 */
package cn.ixdevo.phomework.service.view;

import cn.ixdevo.appsupport.interfaces.entity.common.ReturnMsg;
import cn.ixdevo.appsupport.interfaces.entity.homework.PreviewTestEntity;
import cn.ixdevo.phomework.service.interfaces.model.PrepMessageEntity;

public interface PrepDetailView extends View {


    void onGetPrepDetailSuccess(PreviewTestEntity previewTestEntity, int retype);

    void onSubmitSuccess(ReturnMsg t);

    void onSubmitZlSuccess(ReturnMsg t);

    void onError(String msg);


    void onGetMessageSuccess(PrepMessageEntity prepMessageEntity);
}
