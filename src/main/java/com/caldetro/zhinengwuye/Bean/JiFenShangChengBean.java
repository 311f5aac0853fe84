package com.caldetro.zhinengwuye.Bean;

/**
 * 积分商城
 */
public class JiFenShangChengBean {
}
