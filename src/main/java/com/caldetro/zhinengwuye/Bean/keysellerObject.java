/*
 * Holds one public sellerid string, null until assigned, with no methods.
 */
package com.caldetro.zhinengwuye.Bean;

public class keysellerObject {
    public String sellerid;
}
