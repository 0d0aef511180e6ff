package com.norsarix.mvp.view;

/**
 * Marker interface extended by every contract's view.
 */
public interface IView {
}
