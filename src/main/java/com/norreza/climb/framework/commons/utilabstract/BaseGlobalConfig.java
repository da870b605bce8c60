/*
 * Holds mutable static defaults shared by the whole process: the run mode (debug at start), a
 * redisExpire of 1800, and a default password.
 */
package com.norreza.climb.framework.commons.utilabstract;

import com.norreza.climb.framework.commons.util.GlobalConfigUtil;

public abstract class BaseGlobalConfig {
    public static GlobalConfigUtil.RunModelType modelType=GlobalConfigUtil.RunModelType.debug;
    public static long redisExpire=1800;
    //默认密码
    public static String defaultPassWord="123456";
}
