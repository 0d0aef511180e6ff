/*
 * Static fields shared across the app that hold a longitude, latitude, city name and street, plus
 * an isUpdate flag; they start at 0, empty and false.
 */
package com.norsarix.utils;

public class LocationConfig {
   public static double longitude = 0; //经度
    public static double latitude  = 0; //纬度

    public static String  cityName = "";
    public static String  street   = "";

    public static  boolean isUpdate = false;

}
