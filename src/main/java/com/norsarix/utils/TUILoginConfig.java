package com.norsarix.utils;

/**
 * IM login options; TUIUtils hands out a new one per call. No caller sets any option.
 */
public class TUILoginConfig {
}
