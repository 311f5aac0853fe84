package com.example.tool;

/**
 * 天气列表
 */
public class WeatherListObject {
}
