package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * Location2Object 的列表项
 */
public class Location2Bean implements Serializable {

}
