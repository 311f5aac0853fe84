package com.example.tool;

/**
 * 天气
 */
public class Weather {
}
