/*
 * Declares an empty public class with no state or behavior.
 */
package com.norsarix.home.view;

public class TeletextNavigationView {
}
