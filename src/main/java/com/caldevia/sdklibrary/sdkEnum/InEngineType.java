/*
 * Lists the three engine kinds the SDK distinguishes: UE, Unity and Cocos.
 */
package com.caldevia.sdklibrary.sdkEnum;

public enum InEngineType {
	ENGINE_TYPE_UE,
	ENGINE_TYPE_UNITY,
	ENGINE_TYPE_COCOS
}
