package com.caldevia.sdklibrary;

/**
 * Parameter type of IGameService; it carries no data of its own yet.
 */
public class PayResult {
}
