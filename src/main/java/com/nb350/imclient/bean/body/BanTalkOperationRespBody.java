package com.nb350.imclient.bean.body;

public class BanTalkOperationRespBody extends BaseBody {

    /**
     * result is a String. Compare it with text such as "1", not an int.
     */
    public String result;  //操作结果 默认-1:禁言失败 0:网络错误 1:禁言成功 2:房间禁言已开启 3:房间禁言已取消 4:用户禁言成功 5:用户取消禁言成功 6:该操作已失效 7:余额不足(兑换后) 8:收费禁言已开启 9:该房间不允许发言 10:VM后台接口异常 11:个人禁言不能重复设置 12:房间禁言不能重复设置

}
