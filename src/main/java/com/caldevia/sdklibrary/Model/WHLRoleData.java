/*
 * Declares no fields or methods; IAnalytics passes it to its role callbacks.
 */
package com.caldevia.sdklibrary.Model;

public class WHLRoleData {

}
