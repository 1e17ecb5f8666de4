package com.caldevia.sdklibrary;

/**
 * Plugin categories. Ordinals follow declaration order, so inserting a value shifts later ones.
 */
public enum PluginType {
	DEFAULT,
	USER,//登录-插件类型
	PAY,//支付-插件类型
	STATISTICS,//统计-插件类型
	ANALYTICS;		
}
