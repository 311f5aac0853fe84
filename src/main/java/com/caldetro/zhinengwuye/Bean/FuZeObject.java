/*
 * Holds contact fields as public Strings, with no methods or checks.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 负责人
 */
public class FuZeObject
{
    public String id;
    public String principal;
    public String tel;
    public String bumen;
    public String zhiwu;
    public String avater;
}
