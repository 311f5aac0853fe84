/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.caldetro.zhinengwuye.Bean;

public class JiJinXiangQingBean {

}
