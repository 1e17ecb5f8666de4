/*
 * Statistics contract that takes an app key on init and info strings on submission.
 */
package com.caldevia.sdklibrary.Inter;

public interface ISDKStatistics {

    /**
     * 初始化统计分析
     */
    void init(String appKey);

    /**
     * 提交角色信息
     */
    void submitData(String info);

}
