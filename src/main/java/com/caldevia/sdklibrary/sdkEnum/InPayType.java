package com.caldevia.sdklibrary.sdkEnum;

public enum InPayType {
	PayTypeAliPay,				//支付宝（商户支付宝、原生接口）
	PayTypeWXPay,				//微信 原生
	PayTypeWXH5,				//微信 H5
	PayTypeAliPayH5,			//支付宝 H5
	PayTypeThirdParty,			//第三方 聚合
	PayTypeGooglePay,			//谷歌支付
	/**
	 * Reserved value, not a payment channel.
	 */
	PayTypeUndefined			//保留值
}
