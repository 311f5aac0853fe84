/*
 * Declares an empty class with no fields or methods; instances hold nothing.
 */
package com.caldetro.zhinengwuye.Bean;

public class LiCai2Bean {

}
