package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * Serializable complaint record with public String fields. Each may be null when absent, and the
 * inline comments mark their meaning.
 */
public class nem_complainmain implements Serializable{

    public String Content;//内容
    public String CreateDate;//创建时间
    public String LivingName;//小区名字
    public String MemberID;//创建人id
    public String Status;//状态
    public String Title;//名字

    public String imgs;//图片
    public String livingid;//小区id
    public String lxphone;//联系人
    public String num;//电话
    public String uname;//修改人
}
