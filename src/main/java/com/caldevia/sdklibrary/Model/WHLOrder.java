package com.caldevia.sdklibrary.Model;

/**
 * 订单类
 */
public class WHLOrder {

}
