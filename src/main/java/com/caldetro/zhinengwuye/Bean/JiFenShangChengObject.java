package com.caldetro.zhinengwuye.Bean;

/**
 * 积分商城列表
 */
public class JiFenShangChengObject {
}
