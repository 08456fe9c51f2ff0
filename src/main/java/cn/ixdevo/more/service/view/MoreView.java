package cn.ixdevo.more.service.view;

import cn.ixdevo.more.service.View;

/**
 * Description：更多
 */

public interface MoreView extends View {
    /**
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * @param isSuc 更新个人信息是否成功
     */
    void onUpdatePersonInfo(boolean isSuc);

    /**
     * Reports whether the password update succeeded, the way isSuc does for personal info.
     */
    void onUpdatePassword(boolean isSuc);
}
