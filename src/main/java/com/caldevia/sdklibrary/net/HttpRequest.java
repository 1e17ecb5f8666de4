/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.caldevia.sdklibrary.net;

public class HttpRequest {
}
